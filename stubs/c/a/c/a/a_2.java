// Stand-in for a shrunk string helper used by Google Play Billing's messages: length hints and concatenation.
package c.a.c.a;

public class a_2 {
    /** A length hint: the string's length plus extra. */
    public static int a(String s, int extra) {
        return s.length() + extra;
    }

    /** first + second, built with the given capacity. */
    public static String j(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /** The parts joined, built with the given capacity. */
    public static String l(int capacity, String... parts) {
        StringBuilder sb = new StringBuilder(capacity);
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
