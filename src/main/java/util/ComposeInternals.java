package util;

/** String helpers the compiled code calls for its concatenations. */
public final class ComposeInternals {
    private ComposeInternals() {}

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String concatWithSuffix(String start, int value, char suffix) {
        return start + value + suffix;
    }
}
