// Stand-in for the dump tool's entry types and the file type codes that their modes carry.
package formats;

public class EntryTypes {

    public static final int FIFO = 1;
    public static final int CHARACTER_DEVICE = 2;
    public static final int BLOCK_DEVICE = 3;
    public static final int FILE = 4;
    public static final int LINK = 5;
    public static final int DIRECTORY = 6;
    public static final int SOCKET = 7;
    public static final int WHITEOUT = 8;
    public static final int UNKNOWN = 9;

    private static final int[] MODE_CODES = {1, 2, 6, 8, 10, 4, 12, 14, -1};

    public static int[] types() {
        return new int[] {FIFO, CHARACTER_DEVICE, BLOCK_DEVICE, FILE, LINK, DIRECTORY, SOCKET, WHITEOUT, UNKNOWN};
    }

    /** The 4-bit file type code (top bits of the 16-bit mode); -1 for unknown, which no mode has. */
    public static int modeCodeOf(int type) {
        return MODE_CODES[type - 1];
    }
}
