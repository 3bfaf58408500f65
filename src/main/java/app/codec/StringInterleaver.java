package app.codec;

public abstract class StringInterleaver {

    // in: "abc", "12" => out: "a1b2c"
    // in: "ab", "12"  => out: "a1b2"
    // in: "a", ""     => out: "a"
    // the first input must be as long as the second or exactly one char longer
    public static String interleave(String s1, String s2) {
        int len_diff = s1.length() - s2.length();
        if (len_diff < 0 || len_diff > 1) {
            // For example, "a" with "12" gives difference -1 and is rejected.
            throw new IllegalArgumentException("Invalid input received");
        }
        // total sum of input lengths
        final int MAX_LEN = s1.length() + s2.length();
        StringBuilder s = new StringBuilder(MAX_LEN);       // empty string with given capacity
        for (int i = 0; i < s1.length(); i++) {             // keep adding one char from each input, if safe to do so
            s.append(s1.charAt(i));
            // False only on the last step when s1 is one longer. For example, "abc" with "12" at i
            // = 2 appends just 'c'.
            if (s2.length() > i) {
                s.append(s2.charAt(i));
            }
        }
        return s.toString();
    }
}
