// Stand-in for an SFTP client's open remote file, under another name: a handle and its requester.
package sftpclient;

import net.schmizz.sshj.sftp.SFTPException;

import java.util.concurrent.TimeUnit;

public final class RemoteFile {
    // sftp-server takes messages up to 256 KiB, so larger writes go in parts.
    private static final int MAX_WRITE = 255 * 1024;

    public final SftpEngine requester;
    private final byte[] handle;

    public RemoteFile(SftpEngine requester, byte[] handle) {
        this.requester = requester;
        this.handle = handle;
    }

    public Request newRequest(PacketType type) {
        return requester.newRequest(type).putString(handle);
    }

    private void send(Request request) throws SFTPException {
        requester.request(request).retrieve(30, TimeUnit.SECONDS).ensureStatusOk();
    }

    public void write(long fileOffset, byte[] data, int offset, int length) throws SFTPException {
        for (int done = 0; done < length; done += MAX_WRITE) {
            int n = Math.min(length - done, MAX_WRITE);
            send(newRequest(PacketType.WRITE).putLong(fileOffset + done).putString(data, offset + done, n));
        }
    }

    public void setLength(long length) throws SFTPException {
        // FSETSTAT with only the size attribute (flag 1).
        send(newRequest(PacketType.FSETSTAT).putInt(1).putLong(length));
    }

    public void close() throws SFTPException {
        send(newRequest(PacketType.CLOSE));
    }
}
