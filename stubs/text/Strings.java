// Stand-in for the Kotlin runtime's string search with default arguments.
package text;

public final class Strings {
    private Strings() {
    }

    /** Mask bit 2 gives start 0 and bit 4 gives ignoreCase false. */
    public static int indexOfChar(String string, char c, int start, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            start = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase) {
            return string.indexOf(c, start);
        }
        char otherUpper = Character.toUpperCase(c);
        for (int i = Math.max(start, 0); i < string.length(); i++) {
            char upper = Character.toUpperCase(string.charAt(i));
            if (upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)) {
                return i;
            }
        }
        return -1;
    }
}
