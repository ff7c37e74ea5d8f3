// Stand-in for an SFTP client's request packet, under another name: type, id, then the fields.
package sftpclient;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class Request {
    public final PacketType type;
    public final int id;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public Request(PacketType type, int id) {
        this.type = type;
        this.id = id;
        bytes.write(type.code);
        putInt(id);
    }

    private Request put(long value, int size) {
        for (int shift = 8 * (size - 1); shift >= 0; shift -= 8) {
            bytes.write((int) (value >>> shift));
        }
        return this;
    }

    public Request putInt(int value) {
        return put(value, 4);
    }

    public Request putLong(long value) {
        return put(value, 8);
    }

    public Request putString(byte[] value, int offset, int length) {
        putInt(length);
        bytes.write(value, offset, length);
        return this;
    }

    public Request putString(byte[] value) {
        return putString(value, 0, value.length);
    }

    public Request putString(String value) {
        return putString(value.getBytes(StandardCharsets.UTF_8));
    }
}
