// Stand-in for the dump tool's segment types (TS_* of dump(8)) and the numbers marking them.
package formats;

public class FormatIds {

    public static final int TAPE = 1;
    public static final int INODE = 2;
    public static final int BITS = 3;
    public static final int ADDR = 4;
    public static final int END = 5;
    public static final int CLRI = 6;

    public static int[] formats() {
        return new int[] {TAPE, INODE, BITS, ADDR, END, CLRI};
    }

    /** The number in a header's first int that marks a segment of this type. */
    public static int magicOf(int type) {
        switch (type) {
            case TAPE: return 1;
            case INODE: return 2;
            case BITS: return 3;
            case ADDR: return 4;
            case END: return 5;
            case CLRI: return 6;
            default: throw new IllegalArgumentException("Unknown segment type: " + type);
        }
    }
}
