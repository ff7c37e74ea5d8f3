/*
 * Exercises SftpFileChannel against a live SftpEngine on a temporary file; each test gets a fresh
 * engine, closed afterwards.
 */
package app.sftp;

import static org.junit.Assert.*;
import static sftpclient.SftpEngine.OpenMode.*;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.*;
import java.nio.file.*;
import net.schmizz.sshj.sftp.SFTPException;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import sftpclient.SftpEngine;

public class SftpFileChannelTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  SftpEngine engine;
  Path f;
  /**
   * 3 << 19 = 1,572,864 bytes of i % 251. 251 is odd, so the pattern doesn't repeat on
   * power-of-two boundaries and data from a wrong offset shows up.
   */
  static final byte[] D = new byte[3 << 19];
  static { for (int i = 0; i < D.length; i++) D[i] = (byte) (i % 251); }

  @Before public void start() throws IOException { engine = new SftpEngine(); f = tmp.getRoot().toPath().resolve("f"); }
  @After public void end() throws IOException { engine.close(); }

  SftpFileChannel open(boolean append, SftpEngine.OpenMode... m) throws IOException {
    return new SftpFileChannel(engine.open(f.toString(), m), append);
  }

  int at(SftpFileChannel c, long n) throws IOException {
    ByteBuffer b = ByteBuffer.allocate(1);
    // position returns the channel, so it chains into a one-byte read, which must read exactly one
    // byte.
    assertEquals(1, c.position(n).read(b));
    return b.get(0);
  }

  @Test public void writeReadWholeAndEnd() throws IOException {
    SftpFileChannel c = open(false, WRITE, CREAT, TRUNC);
    assertEquals(D.length, c.write(ByteBuffer.wrap(D)));
    c.close();
    c = open(false, READ);
    // Nine spare bytes make the loop stop at end of file rather than on a full buffer.
    ByteBuffer b = ByteBuffer.allocate(D.length + 9);
    while (c.read(b) > 0) {}
    assertEquals(D.length, b.position());
    assertArrayEquals(D, java.util.Arrays.copyOf(b.array(), D.length));
    // At end of file a read returns -1, but a buffer with no room returns 0.
    assertEquals(-1, c.read(b));
    assertEquals(0, c.read(ByteBuffer.allocate(0)));
  }

  @Test public void position() throws IOException {
    Files.write(f, D);
    SftpFileChannel c = open(false, READ);
    // Covers a backward seek (1000 to 500) and an offset near the end; each one-byte read moves
    // the position up by one.
    for (long n : new long[] {7, 1000, 500, 1_400_000}) {
      assertEquals(D[(int) n], at(c, n));
      assertEquals(n + 1, c.position());
    }
  }

  @Test public void readAfterWrite() throws IOException {
    Files.write(f, D);
    SftpFileChannel c = open(false, READ, WRITE);
    assertEquals(0, at(c, 0));
    // The slice starts at array offset 1, so bytes -2 and -3 land at positions 1 and 2, and
    // position 3 keeps its original 3.
    c.position(1).write(ByteBuffer.wrap(new byte[] {-1, -2, -3}, 1, 2).slice());
    assertEquals(3, at(c, 3));
    assertEquals(-2, at(c, 1));
    // A direct buffer has no backing array; the absolute put leaves position 0 and one byte
    // remaining.
    c.position(0).write(ByteBuffer.allocateDirect(1).put(0, (byte) -4));
    assertEquals(-4, at(c, 0));
  }

  @Test public void append() throws IOException {
    Files.write(f, "abc".getBytes());
    SftpFileChannel c = open(true, WRITE, APPEND);
    c.position(1).write(ByteBuffer.wrap("de".getBytes()));
    // In append mode the write goes to the end despite position(1): "abc" plus "de" leaves
    // position 5.
    assertEquals(5, c.position());
    assertEquals("abcde", new String(Files.readAllBytes(f)));
    assertThrows(NonReadableChannelException.class, () -> c.read(ByteBuffer.allocate(1)));
  }

  @Test public void sizeTruncate() throws IOException {
    Files.write(f, new byte[100]);
    SftpFileChannel c = open(false, READ, WRITE);
    c.position(80);
    assertEquals(100, c.size());
    // Truncating below the position moves it from 80 down to 40; truncating to 1000 doesn't grow
    // the file.
    assertEquals(40, c.truncate(40).position());
    c.truncate(40).truncate(1000);
    assertEquals(40, c.size());
    assertEquals(40, Files.size(f));
    assertThrows(IllegalArgumentException.class, () -> c.truncate(-1));
  }

  @Test public void close() throws IOException {
    SftpFileChannel c = open(false, WRITE, CREAT);
    c.close();
    assertFalse(c.isOpen());
    assertThrows(ClosedChannelException.class, () -> c.read(ByteBuffer.allocate(1)));
    assertThrows(ClosedChannelException.class, () -> c.write(ByteBuffer.allocate(1)));
    assertThrows(ClosedChannelException.class, () -> c.position(1));
    assertThrows(ClosedChannelException.class, c::size);
    // A second close is allowed.
    c.close();
  }

  @Test public void errors() throws IOException {
    Files.write(f, D);
    SftpFileChannel c = open(false, WRITE);
    // A server-side failure is thrown as SFTPException and leaves the channel open.
    assertEquals(4, assertThrows(SFTPException.class, () -> c.read(ByteBuffer.allocate(1))).getStatusCode());
    assertTrue(c.isOpen());
    Thread.currentThread().interrupt();
    // A pending interrupt makes the next call throw ClosedByInterruptException and close the
    // channel, so later calls get ClosedChannelException.
    assertThrows(ClosedByInterruptException.class, c::size);
    assertFalse(c.isOpen());
    assertThrows(ClosedChannelException.class, c::size);
  }
}
