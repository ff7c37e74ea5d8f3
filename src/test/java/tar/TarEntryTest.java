/*
 * Checks TarEntry.parseHeader on 676-byte headers built from little-endian fields. It covers the
 * decoded format, type, mode, size and times, how names are normalised for directories, and
 * equality by serial number.
 */
package tar;

import static org.junit.Assert.*;

import org.junit.Test;

public class TarEntryTest {

  /**
   * Writes the low n bytes of v little-endian at off; for example, put(b, 20, 77, 4) stores 77, 0,
   * 0, 0.
   */
  static byte[] put(byte[] b, int off, long v, int n) {
    for (int i = 0; i < n; i++) b[off + i] = (byte) (v >> 8 * i);
    return b;
  }

  static byte[] hdr(int type, int mode) {
    return put(put(put(new byte[676], 0, type, 4), 20, 77, 4), 32, mode, 2);
  }

  static TarEntry parse(int type, int mode) {
    return TarEntry.parseHeader(hdr(type, mode));
  }

  @Test
  public void parsesHeader() {
    byte[] b = hdr(2, 0x81A4);
    put(b, 40, 5_000_000_000L, 8);
    put(b, 48, 10, 4);
    put(b, 52, 500_000, 4);
    put(b, 56, 20, 4);
    put(b, 60, 999, 4);
    put(b, 64, 30, 4);
    put(b, 68, 1000, 4);
    put(b, 160, 4, 4);
    b[165] = 1;
    TarEntry e = TarEntry.parseHeader(b);
    assertEquals(2, e.header.format);
    assertEquals(77, e.serial);
    assertEquals(4, e.entryType);
    // Only the low 12 bits of the mode are kept, so 0x81A4 gives 0x1A4.
    assertEquals(0x1A4, e.mode);
    // Five billion needs more than 32 bits, so all 8 size bytes must be read.
    assertEquals(5_000_000_000L, e.getSize());
    // Each time is the seconds field times 1000 plus the next field divided by 1000, truncated. So
    // 10 and 500000 give 10500, 20 and 999 give 20000, and 30 and 1000 give 30001.
    assertEquals(10_500, e.accessTime);
    assertEquals(20_000, e.modTime);
    assertEquals(30_001, e.changeTime);
    assertEquals(10_500, e.getLastAccessDate().getTime());
    assertEquals(3, e.header.zeroCount);
    // data[1] is the byte at 165, so data begins at offset 164.
    assertEquals(1, e.header.data[1]);
    // unknown segment and mode type
    e = parse(9, 0x01FF);
    assertEquals(0, e.header.format);
    assertEquals(9, e.entryType);
    assertEquals(0, e.header.zeroCount);
  }

  @Test
  public void directoryNames() {
    TarEntry d = parse(2, 0x41ED);
    assertTrue(d.isDirectory());
    assertEquals(-1, d.getSize());
    d.setName("./dir");
    assertEquals("dir/", d.getName());
    // rawName keeps the name as given. getName drops the leading ./ and adds a slash for a
    // directory, without doubling one already there.
    assertEquals("./dir", d.rawName);
    d.setName("./a/");
    assertEquals("a/", d.getName());
    TarEntry f = parse(2, 0xA1FF);
    assertEquals(5, f.entryType);
    f.setName("./f");
    assertEquals("f", f.getName());
  }

  @Test
  public void equalsBySerial() {
    TarEntry a = parse(2, 0x81A4), b = parse(3, 0x41ED);
    // The type and mode differ but the serial is the same, so the entries are equal and hash to
    // the serial, 77.
    assertEquals(a, b);
    assertEquals(77, a.hashCode());
    b.serial = 5;
    assertNotEquals(a, b);
    TarEntry sub = new TarEntry() {};
    sub.serial = 77;
    // The same serial in an anonymous subclass is still unequal, so equality also requires the
    // same class.
    assertNotEquals(a, sub);
  }
}
