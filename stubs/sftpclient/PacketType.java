// Stand-in for an SFTP client's packet types (SFTP version 3 numbers), under another name.
package sftpclient;

public enum PacketType {
    INIT(1), VERSION(2), OPEN(3), CLOSE(4), READ(5), WRITE(6), FSTAT(8), FSETSTAT(10),
    STATUS(101), HANDLE(102), DATA(103), ATTRS(105);

    public final int code;

    PacketType(int code) {
        this.code = code;
    }

    public static PacketType of(int code) {
        for (PacketType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
