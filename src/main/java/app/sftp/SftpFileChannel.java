/*
 * Presents a remote SFTP file as a seekable byte channel. Its position lives locally in offset,
 * guarded by positionLock, and the open flag is guarded by closeLock. Reads are served by the
 * inner ReadAhead, which holds up to one 1 MiB chunk and keeps one further READ in flight. Writes
 * go straight to the server at offset and then drop the buffered chunk. In append mode an FSTAT
 * fetches the remote size before a position is reported or a write is made.
 */
package app.sftp;

import app.files.SeekableChannel;
import app.util.ByteReader;
import concurrent.Promise;
import net.schmizz.sshj.sftp.SFTPException;
import nio.SeekableFile;
import sftpclient.PacketType;
import sftpclient.RemoteFile;
import sftpclient.Request;
import sftpclient.Response;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NonReadableChannelException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SftpFileChannel implements SeekableChannel, SeekableFile {
  public final RemoteFile file;
  /**
   * When true, writes land at the current remote end of file, position() reports that size,
   * position(long) is ignored and reads throw.
   */
  public final boolean append;

  public final Object positionLock = new Object();
  /**
   * Outside append mode this keeps the invariant offset + readAhead.buffer.remaining() ==
   * readAhead.chunkOffset.
   */
  public long offset;
  public final ReadAhead readAhead;

  public final Object closeLock = new Object();
  public boolean open = true;

  public SftpFileChannel(RemoteFile file, boolean append) {
    this.file = file;
    this.append = append;
    readAhead = new ReadAhead();
  }

  @Override
  public void implCloseChannel(boolean async) throws ClosedChannelException {
    checkOpen();
  }

  @Override
  public void close() throws SFTPException {
    synchronized (closeLock) {
      if (!open) {
        return;
      }

      try {
        file.close();
      }
      catch (SFTPException e) {
        // A status code of 4 is swallowed so the channel still becomes closed; any other failure
        // propagates and leaves open true.
        if (e.getStatusCode() != 4) {
          throw e;
        }
      }
      open = false;
    }
  }

  public void checkOpen() throws ClosedChannelException {
    synchronized (closeLock) {
      if (!open) {
        throw new ClosedChannelException();
      }
    }
  }

  /**
   * Returns the exception rather than throwing it. Status code 11 marks the channel closed and
   * maps to AsynchronousCloseException. An InterruptedException anywhere in the cause chain maps
   * to ClosedByInterruptException. Anything else comes back unchanged.
   */
  public IOException translateException(IOException e) {
    if (e instanceof SFTPException && ((SFTPException) e).getStatusCode() == 11) {
      synchronized (closeLock) {
        open = false;
      }
      AsynchronousCloseException ace = new AsynchronousCloseException();
      ace.initCause(e);
      return ace;
    }

    Throwable cause = e;
    while (!(cause instanceof InterruptedException)) {
      cause = cause.getCause();
      if (cause == null) {
        return e;
      }
    }

    ByteReader.onInterrupted(this);

    ClosedByInterruptException cbie = new ClosedByInterruptException();
    cbie.initCause(e);
    return cbie;
  }

  @Override
  public boolean isOpen() {
    synchronized (closeLock) {
      return open;
    }
  }

  @Override
  public long position() throws ClosedChannelException {
    checkOpen();
    synchronized (positionLock) {
      if (append) {
        // In append mode the position is the current remote size, which costs a round trip.
        offset = fetchRemoteSize();
      }
      return offset;
    }
  }

  @Override
  public SeekableFile position(long newPosition) throws ClosedChannelException {
    checkOpen();
    if (append) {
      return this;
    }
    synchronized (positionLock) {
      // This must run before offset is overwritten, because reposition measures the seek from the
      // old position.
      readAhead.reposition(offset, newPosition);
      offset = newPosition;
    }
    return this;
  }

  @Override
  public int read(ByteBuffer destination) throws ClosedChannelException {
    Intrinsics.checkNotNullParameter(destination, "destination");
    checkOpen();
    if (append) {
      throw new NonReadableChannelException();
    }
    // An empty destination returns 0 without touching the network, which keeps -1 free to mean end
    // of file.
    if (destination.remaining() == 0) {
      return 0;
    }

    synchronized (positionLock) {
      int n = readAhead.readInto(destination);
      if (n != -1) {
        offset += n;
      }
      return n;
    }
  }

  @Override
  public long size() throws ClosedChannelException {
    checkOpen();
    return fetchRemoteSize();
  }

  @Override
  public SeekableFile truncate(long size) throws IOException {
    checkOpen();
    if (!(size >= 0)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    synchronized (positionLock) {
      // Truncation only shrinks: a size at or above the remote size changes nothing. For example,
      // offset 100 truncated to 40 leaves offset 40, and reads refetch from there.
      if (size < fetchRemoteSize()) {
        try {
          file.setLength(size);
        }
        catch (IOException e) {
          throw translateException(e);
        }
        offset = Math.min(offset, size);
        readAhead.discard(offset);
      }
    }
    return this;
  }

  @Override
  public int write(ByteBuffer source) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    checkOpen();
    int len = source.remaining();
    if (len == 0) {
      return 0;
    }
    synchronized (positionLock) {
      if (append) {
        offset = fetchRemoteSize();
      }
      try {
        // A copy serves sliced, read-only and direct buffers alike.
        byte[] bytes = new byte[len];
        // Reading through a duplicate leaves the caller's position alone until the write succeeds,
        // so a failed write consumes nothing.
        source.duplicate().get(bytes);
        file.write(offset, bytes, 0, len);
      }
      catch (IOException e) {
        throw translateException(e);
      }
      source.position(source.limit());
      offset += len;
      readAhead.discard(offset);
    }
    return len;
  }

  public long fetchRemoteSize() {
    try {
      Promise<Response, SFTPException> promise = file.requester.request(file.newRequest(PacketType.FSTAT));
      // This waits up to the 30 s read-ahead timeout. IOExceptions are translated and rethrown
      // unchecked, so size and position declare only ClosedChannelException.
      Response response = promise.retrieve(readAhead.timeoutMs, TimeUnit.MILLISECONDS);
      response.ensurePacketType(PacketType.ATTRS);
      return response.readAttributes().size;
    }
    catch (IOException e) {
      throw sneakyThrow(translateException(e));
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // Reads the file in chunks and requests the next chunk ahead of time.
  public final class ReadAhead {
    public final int bufferSize = 1048576;
    public final ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
    /**
     * This is the file offset just past the buffered bytes, where the next READ starts. The buffer
     * stays in read mode, and a limit of 0 means it is empty.
     */
    public long chunkOffset;
    public final long timeoutMs = 30_000;
    public final Object lock = new Object();
    /**
     * At most one prefetched READ for chunkOffset, guarded by lock; null when none is outstanding.
     */
    public Promise<Response, SFTPException> pending;

    public ReadAhead()  {
      Intrinsics.checkNotNullExpressionValue(file.requester, "getRequester(file)");
      buffer.limit(0);
    }

    public int readInto(ByteBuffer buf) {
      try {
        // The buffer is refilled only when drained. It takes the prefetched response if there is
        // one, and otherwise requests the chunk now.
        if (!buffer.hasRemaining()) {
          boolean moreDataReturned = false;
          Promise<Response, SFTPException> p;
          synchronized (lock) {
            p = pending;
            if (p != null) {
              pending = null;
            }
          }
          if (p == null) {
            p = requestChunk();
          }

          Response r;
          try {
            r = p.retrieve(timeoutMs, TimeUnit.MILLISECONDS);
          }
          catch (IOException e) {
            throw translateException(e);
          }

          if (r.type == PacketType.STATUS) {
            int code = r.readStatusCode();
            // 3 marks the end of the file
            if (code != 3) {
              r.throwStatus(code);
            }
          }
          else if (r.type == PacketType.DATA) {
            int len = r.readLength();
            if (len != 0) {
              moreDataReturned = true;
              buffer.clear();
              // A reply longer than the buffer is cut. chunkOffset advances only by the bytes
              // kept, so the rest is requested again.
              if (len > buffer.remaining()) {
                len = buffer.remaining();
              }
              buffer.put(r.array, r.readPosition, len);
              buffer.flip();
              chunkOffset += len;

              // If the prefetch request fails, the error is printed and pending stays null, so the
              // next refill asks synchronously.
              synchronized (lock) {
                Promise<Response, SFTPException> nextPromise;
                try {
                  nextPromise = requestChunk();
                }
                catch (IOException e) {
                  e.printStackTrace();
                  nextPromise = null;
                }
                pending = nextPromise;
              }
            }
          }
          else {
            throw new SFTPException("Unexpected packet type " + r.type);
          }

          if (!moreDataReturned) {
            return -1;
          }
        }

        int len = buf.remaining();
        if (len > buffer.remaining()) {
          len = buffer.remaining();
        }

        // ByteBuffer.put(ByteBuffer) overflows when the source has more remaining than the
        // destination, so the limit is narrowed to len for the copy and then restored.
        int limit = buffer.limit();
        buffer.limit(buffer.position() + len);
        buf.put(buffer);
        buffer.limit(limit);

        return len;
      }
      catch (IOException e) {
        throw sneakyThrow(e);
      }
    }

    public Promise<Response, SFTPException> requestChunk() throws IOException {
      try {
        Request request = file.newRequest(PacketType.READ);
        request.putLong(chunkOffset);
        request.putInt(bufferSize);
        return file.requester.request(request);
      }
      catch (IOException e) {
        throw translateException(e);
      }
    }

    // Drops the buffered and prefetched bytes, so the next read fetches from position. A seek
    // outside the buffer needs this, and so do a write and a truncate, which may make them stale.
    public void discard(long position) {
      synchronized (lock) {
        pending = null;
      }
      buffer.limit(0);
      chunkOffset = position;
    }

    public void reposition(long oldPosition, long newPosition) {
      if (newPosition == oldPosition) {
        return;
      }

      // For example, with buffer position 10, limit 500 and old position 1000, a seek to 1200
      // gives 210 and the buffer is reused. A seek to 900 gives -90, so the buffer is discarded. A
      // result equal to the limit is allowed because chunkOffset already points there.
      long pos = newPosition - oldPosition + buffer.position();
      if (0 <= pos && pos <= buffer.limit()) {
        buffer.position((int) pos);
      }
      else {
        discard(newPosition);
      }
    }
  }
}
