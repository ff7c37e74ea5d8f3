// Stand-in for the Kotlin runtime's support of enums kept as numbers, 0 standing for none.
package enums;

public final class EnumSupport {
    private EnumSupport() {
    }

    /** The values 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static void requireValue(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
    }
}
