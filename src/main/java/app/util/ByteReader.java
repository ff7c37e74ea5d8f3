/*
 * Static helpers only: the byte order is fixed, and there are no bounds checks beyond Java's array
 * checks.
 */
package app.util;

import java.io.IOException;
import java.nio.channels.Channel;

/**
 * Little-endian reads from byte arrays, and the channel side of an interrupted I/O call.
 */
public final class ByteReader {

    public static int readInt(byte[] bytes, int offset) {
        // Masking with 0xff stops sign extension; bytes {01,02,03,04} give 0x04030201, and a top
        // byte of 0x80 or more makes the result negative.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    public static int readUnsignedShort(byte[] bytes, int offset) {
        // Result ranges over 0..65535; bytes {0xff,0x01} give 0x01ff = 511.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8;
    }

    /**
     * Closes the channel, as the JDK closes a channel whose thread is interrupted during I/O. The
     * caller throws ClosedByInterruptException, so a failing close is not reported.
     */
    public static void onInterrupted(Channel channel) {
        try {
            channel.close();
        }
        catch (IOException ignored) {
        }
    }
}
