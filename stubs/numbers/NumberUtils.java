// Stand-in for the byte utility library's little-endian number reads, under another name.
package numbers;

public class NumberUtils {

    /** Reads {@code length} bytes at {@code offset} as a little-endian number. */
    public static long readLong(byte[] bytes, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | (bytes[offset + i] & 0xffL);
        }
        return value;
    }
}
