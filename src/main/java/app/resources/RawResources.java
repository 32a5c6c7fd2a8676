/*
 * Holds integer ids for three raw assets; values skip 2131623937 and 2131623938.
 */
package app.resources;

public abstract class RawResources {
    public static int confetti = 2131623936;
    public static int image_generation = 2131623939;
    public static int keep = 2131623940;
}
