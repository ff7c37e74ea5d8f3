/*
 * Holds one archive entry's metadata decoded from a fixed-layout binary header. parseHeader reads
 * a magic, inode, mode word, size, three timestamps and device numbers at fixed offsets, then
 * matches the magic and type code against the ids from FormatIds and EntryTypes. It also keeps a
 * 512-byte tail copy with its zero-byte count in the nested Header. Equality and hashing rest only
 * on serial, which parseHeader fills from the inode. setName reads entryType, so it gives the
 * right directory suffix only after the type is set.
 */
package tar;

import app.util.ByteReader;

import formats.EntryTypes;
import formats.FormatIds;

import numbers.NumberUtils;

import archive.ArchiveEntry;

import java.util.Date;

public class TarEntry implements ArchiveEntry {

  public static class Header {
    /**
     * Copy of the 512 bytes that follow offset 164 of the header buffer.
     */
    public final byte[] data = new byte[512];
    public int format;
    public int device;
    public int inode;
    /**
     * Count read at offset 160; bounds the zero byte scan.
     */
    public int entries;
    /**
     * Number of zero bytes among the first {@code entries} bytes of data.
     */
    public int zeroCount;
  }

  public String name;
  /** UNKNOWN is kept when the mode bits match no known type. */
  public int entryType = EntryTypes.UNKNOWN;

  /**
   * Each constant is one bit of the 12-bit value kept in mode; octal 0755 is 493, which is
   * USER_READ, USER_WRITE, USER_EXEC, GROUP_READ, GROUP_EXEC, WORLD_READ and WORLD_EXEC combined.
   */
  public enum Permission {
    SETUID(2048),
    SETGUI(1024),
    STICKY(512),
    USER_READ(256),
    USER_WRITE(128),
    USER_EXEC(64),
    GROUP_READ(32),
    GROUP_WRITE(16),
    GROUP_EXEC(8),
    WORLD_READ(4),
    WORLD_WRITE(2),
    WORLD_EXEC(1);

    public int bits;

    Permission(int bits) {
      this.bits = bits;
    }

  }

  public int mode;
  public long size;
  public long modTime;
  public long accessTime;
  public long changeTime;
  public int deviceMajor;
  public int deviceMinor;
  public int serial;
  public String rawName;
  public final Header header = new Header();

  public TarEntry() {
  }

  @Override
  public Date getLastAccessDate() {
    return new Date(this.accessTime);
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Parse an entry's header information from a header buffer.
   *
   * @param header The tar entry header buffer to get information from.
   */
  public static TarEntry parseHeader(byte[] header) {
    TarEntry entry = new TarEntry();
    final Header h = entry.header;

    // The first format whose magic equals the int at offset 0 is kept; format stays 0 when none
    // matches.
    final int magic = ByteReader.readInt(header, 0);
    final int[] formats = FormatIds.formats();
    h.format = 0;
    for (final int format : formats) {
      final int m = FormatIds.magicOf(format);
      if (m == magic) {
        h.format = format;
        break;
      }
    }
    h.device = ByteReader.readInt(header, 12);
    entry.serial = h.inode = ByteReader.readInt(header, 20);

    final int mode_short = ByteReader.readUnsignedShort(header, 32);
    // The top four bits of the 16-bit value at offset 32 give the type code and the low twelve the
    // permissions, so 0x41ED yields type code 4 and mode 0x1ED, which is octal 0755.
    final int mode_type = (mode_short >> 12) & 0b1111;
    final int[] types = EntryTypes.types();
    int matched_type = EntryTypes.UNKNOWN;
    // There is no break, so the last matching type wins. If none matches, the type stays UNKNOWN.
    for (int type : types) {
      if (mode_type == EntryTypes.modeCodeOf(type)) {
        matched_type = type;
      }
    }
    entry.entryType = matched_type;
    entry.mode = mode_short & 0xfff;

    entry.size = NumberUtils.readLong(header, 40, 8);
    // Each time is the first int times 1000 plus the next int divided by 1000 with truncation, so
    // 10 and 2500000 give 10000 + 2500 = 12500.
    entry.modTime = ByteReader.readInt(header, 56) * 1000L + ByteReader.readInt(header, 60) / 1000;
    entry.accessTime = ByteReader.readInt(header, 48) * 1000L + ByteReader.readInt(header, 52) / 1000;
    entry.changeTime = ByteReader.readInt(header, 64) * 1000L + ByteReader.readInt(header, 68) / 1000;

    entry.deviceMajor = ByteReader.readInt(header, 144);
    entry.deviceMinor = ByteReader.readInt(header, 148);
    h.entries = ByteReader.readInt(header, 160);

    h.zeroCount = 0;
    int zeroBoundary = 0;
    // Only the first min(entries, 512) bytes after offset 164 are counted, and a zero or negative
    // entries leaves the count at 0. The header array needs at least 676 bytes, or the copy below
    // throws.
    while (zeroBoundary < 512 && zeroBoundary < h.entries) {
      if (header[164 + zeroBoundary] == 0) {
        ++h.zeroCount;
      }
      ++zeroBoundary;
    }

    System.arraycopy(header, 164, h.data, 0, 512);

    return entry;
  }

  @Override
  public int hashCode() {
    // Uses the same serial that equals compares, so equal entries share a hash code.
    return this.serial;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    // Requires the exact class, so no subclass instance ever equals a TarEntry.
    if ((obj == null) || !(obj.getClass().equals(TarEntry.class))) {
      return false;
    }

    TarEntry rhs = ((TarEntry) obj);

    if (rhs.header == null) {
      return false;
    }

    return this.serial == rhs.serial;
  }

  @Override
  public long getSize() {
    // Directories report -1 whatever size the header held.
    return isDirectory() ? -1L : this.size;
  }

  @Override
  public String toString() {
    return this.name;
  }

  @Override
  public boolean isDirectory() {
    return this.entryType == EntryTypes.DIRECTORY;
  }

  /**
   * rawName keeps the argument unchanged. name gets a trailing slash for directories and loses one
   * leading "./", so "./dir" as a directory becomes "dir/". Null stays null.
   */
  public final void setName(String name) {
    this.rawName = name;
    String _name = name;
    if (name != null) {
      if (isDirectory() && !name.endsWith("/")) {
        _name = name + "/";
      }
      if (_name.startsWith("./")) {
        _name = _name.substring(2);
      }
    }
    this.name = _name;
  }

}
