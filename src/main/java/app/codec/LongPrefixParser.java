package app.codec;

public abstract class LongPrefixParser {
    /**
     * A 19-digit prefix above Long.MAX_VALUE still throws NumberFormatException.
     */
    public static long parseLongPrefix(String input) {
        // only the first 19 characters are parsed
        return Long.parseLong(input.length() > 19 ? input.substring(0, 19) : input);
    }
}
