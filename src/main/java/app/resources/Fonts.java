/*
 * Holds integer ids for three font variants in mutable static fields.
 */
package app.resources;

public abstract class Fonts {
    public static int nunito = 2131230720;
    public static int nunito_bold = 2131230721;
    public static int nunito_semibold = 2131230722;
}
