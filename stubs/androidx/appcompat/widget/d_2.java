// Stand-in for the dump tool's entry types and their mode file type codes, under another name.
package androidx.appcompat.widget;

public class d_2 {

    /** Entry types, in order: fifo, character device, block device, regular file, symbolic link,
     * directory, socket, whiteout, unknown. */
    private static final int[] CODES = {1, 2, 6, 8, 10, 4, 12, 14, -1};

    public static int[] a() {
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    /** The 4-bit file type code (top bits of the 16-bit mode); -1 for unknown, which no mode has. */
    public static int b(int type) {
        return CODES[type - 1];
    }
}
