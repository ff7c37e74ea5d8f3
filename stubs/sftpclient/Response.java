// Stand-in for an SFTP client's reply packet, under another name; status codes are SFTP's plus 2.
package sftpclient;

import net.schmizz.sshj.sftp.SFTPException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Response {
    public final PacketType type;
    public final byte[] array;
    public int readPosition = 1;

    public Response(byte[] array) {
        this.array = array;
        type = PacketType.of(array[0] & 0xff);
    }

    private long read(int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = value << 8 | (array[readPosition++] & 0xff);
        }
        return value;
    }

    public int readInt() {
        return (int) read(4);
    }

    public long readLong() {
        return read(8);
    }

    public byte[] readString() {
        int length = readInt();
        readPosition += length;
        return Arrays.copyOfRange(array, readPosition - length, readPosition);
    }

    // Reads the length of a DATA reply's bytes, which then start at readPosition.
    public int readLength() {
        return readInt();
    }

    /**
     * Only the size is read; sshj also reads owner, permissions, times and extended attributes,
     * which this stub leaves unread.
     */
    public Attributes readAttributes() {
        int flags = readInt();
        return new Attributes((flags & 1) != 0 ? readLong() : 0);
    }

    public void ensurePacketType(PacketType expected) throws SFTPException {
        if (type != expected) {
            if (type == PacketType.STATUS) {
                throwStatus(readStatusCode());
            }
            throw new SFTPException("Unexpected packet type " + type);
        }
    }

    public void ensureStatusOk() throws SFTPException {
        ensurePacketType(PacketType.STATUS);
        int code = readStatusCode();
        if (code != 2) {
            throwStatus(code);
        }
    }

    public int readStatusCode() {
        return readInt() + 2;
    }

    public void throwStatus(int code) throws SFTPException {
        throw new SFTPException(code, new String(readString(), StandardCharsets.UTF_8));
    }

    public static final class Attributes {
        public final long size;

        public Attributes(long size) {
            this.size = size;
        }
    }
}
