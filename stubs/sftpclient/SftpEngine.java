// Stand-in for an SFTP client's engine, under another name: SFTP 3 to a child sftp-server process.
package sftpclient;

import concurrent.Promise;
import net.schmizz.sshj.sftp.SFTPException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SftpEngine implements Closeable {
    // The server program, set by the system property sftp.server.
    public static final String SERVER = System.getProperty("sftp.server", "/usr/lib/openssh/sftp-server");

    // SFTP open flags, each 1 << ordinal.
    public enum OpenMode { READ, WRITE, APPEND, CREAT, TRUNC }

    private final Process process;
    private final DataOutputStream out;
    private final DataInputStream in;
    private final AtomicInteger nextId = new AtomicInteger();
    private final Map<Integer, Promise<Response, SFTPException>> pending = new ConcurrentHashMap<>();
    private volatile IOException failure;

    public SftpEngine() throws IOException {
        // sshj's SFTPEngine starts the sftp subsystem on an SSH session instead; this stub runs
        // the server program locally.
        process = new ProcessBuilder(SERVER).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        out = new DataOutputStream(new BufferedOutputStream(process.getOutputStream()));
        in = new DataInputStream(new BufferedInputStream(process.getInputStream()));
        // INIT carries the version where other packets carry an id.
        send(new Request(PacketType.INIT, 3));
        Response version = readPacket();
        if (version.type != PacketType.VERSION || version.readInt() != 3) {
            close();
            throw new SFTPException("No SFTP version 3 from " + SERVER);
        }
        Thread reader = new Thread(this::readReplies, "sftp-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public RemoteFile open(String path, OpenMode... modes) throws SFTPException {
        int flags = 0;
        for (OpenMode mode : modes) {
            flags |= 1 << mode.ordinal();
        }
        Request request = newRequest(PacketType.OPEN).putString(path).putInt(flags).putInt(0);
        Response response = request(request).retrieve(30, TimeUnit.SECONDS);
        response.ensurePacketType(PacketType.HANDLE);
        return new RemoteFile(this, response.readString());
    }

    public Request newRequest(PacketType type) {
        return new Request(type, nextId.getAndIncrement());
    }

    public Promise<Response, SFTPException> request(Request request) throws SFTPException {
        Promise<Response, SFTPException> promise = new Promise<>(SFTPException::chain);
        pending.put(request.id, promise);
        try {
            if (failure != null) {
                throw failure;
            }
            send(request);
        }
        catch (IOException e) {
            pending.remove(request.id);
            throw SFTPException.chain(e);
        }
        return promise;
    }

    private void send(Request request) throws IOException {
        synchronized (out) {
            out.writeInt(request.bytes.size());
            request.bytes.writeTo(out);
            out.flush();
        }
    }

    private Response readPacket() throws IOException {
        byte[] packet = new byte[in.readInt()];
        in.readFully(packet);
        return new Response(packet);
    }

    private void readReplies() {
        try {
            for (;;) {
                Response response = readPacket();
                Promise<Response, SFTPException> promise = pending.remove(response.readInt());
                if (promise != null) {
                    promise.deliver(response);
                }
            }
        }
        catch (IOException e) {
            failure = new SFTPException("sftp-server is gone");
            for (Integer id : pending.keySet()) {
                Promise<Response, SFTPException> promise = pending.remove(id);
                if (promise != null) {
                    promise.deliverError(failure);
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
        }
        finally {
            process.destroy();
        }
    }
}
