/*
 * Opens a zip file through one of two readers chosen by Android SDK level: a ZipFileChannel from
 * 26 on, or a java.util.zip.ZipFile built by mkZipFile below that. The constructor sets only the
 * reader for the running level. openEntry and close test the same level to pick it, so the other
 * field stays null throughout. On the channel path openEntry finds the entry's data offset, opens
 * a raw stream over its compressed bytes and wraps it in the decoder for the entry's method.
 * LegacyZipEntry copies a ZipEntry into a ZipArchiveEntry field by field.
 */
package zipreader;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.compress.archivers.zip.UnsupportedZipFeatureException;
import org.apache.commons.compress.archivers.zip.ZipInternals;
import org.apache.commons.compress.archivers.zip.ZipMethod;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.deflate64.Deflate64CompressorInputStream;

import zip.ZipArchiveEntry;
import zip.ZipEntryInfo;
import zip.InflaterStream;
import zip.ZipFileChannel;
import zip.UnshrinkingInputStream;
import zip.ExplodingInputStream;

/**
 * Reads zip entries through ZipFileChannel on API 26 and above, through java.util.zip.ZipFile below.
 */
public final class ZipArchive implements Closeable {
  /** The implementation below API 26 */
  public ZipFile zipFile;
  /** The implementation of API v26+ */
  public ZipFileChannel channelFile;

  /**
   * On SDK 26 and above, an entry that is not a ChannelEntry yields null instead of a stream.
   * Below 26 all decoding is left to ZipFile.getInputStream.
   */
  public final InputStream openEntry(ZipArchiveEntry entry) throws IOException {
    final InputStream s;
    if(Build.VERSION.SDK_INT >= 26) {
      final ZipFileChannel channel = this.channelFile;
      if (entry instanceof ZipFileChannel.ChannelEntry) {
        long dataOffset, size;

        ZipInternals.checkRequestedFeatures(entry);
        dataOffset = entry.dataOffset;
        // A value of -1 means the offset is not yet known; after resolveDataOffset the entry's
        // dataOffset field is read again.
        if(dataOffset == -1L) {
          channel.resolveDataOffset(entry);
          dataOffset = entry.dataOffset;
        }
        size = entry.getCompressedSize();
        final ZipFileChannel.ChannelStream cs;
        // A FileChannel gets the FileChannelStream subclass and any other channel the plain
        // ChannelStream; both are given the data offset and the compressed size.
        if(channel.channel instanceof FileChannel)
          cs = channel.new FileChannelStream(dataOffset, size);
        else
          cs = channel.new ChannelStream(dataOffset, size);

        InputStream s1 = new BufferedInputStream(cs);
        switch (ZipMethod.getMethodByCode(entry.method)) {
          case DEFLATED: {
            // Inflater(true) reads raw deflate data with no zlib header or checksum, and the bytes
            // of TRAILER_BYTES follow the entry data in the stream it is given.
            final Inflater inflater = new Inflater(true);
            s1 = new SequenceInputStream(s1, new ByteArrayInputStream(ZipFileChannel.TRAILER_BYTES));
            s1 = new InflaterStream(channel, s1, inflater, inflater);
            break;
          }
          case BZIP2:
            s1 = new BZip2CompressorInputStream(s1, false);
            break;
          case IMPLODING:
            // Imploded data can only be decoded with the dictionary size and Shannon-Fano tree
            // count stored in the entry's info.
            final ZipEntryInfo attrs = entry.info;
            s1 = new ExplodingInputStream(attrs.dictionarySize, attrs.shannonFanoTrees, s1);
            break;
          case UNSHRINKING:
            s1 = new UnshrinkingInputStream(s1);
            break;
          case ENHANCED_DEFLATED:
            s1 = new Deflate64CompressorInputStream(s1);
            break;
          case STORED:
            s1 = new ZipFileChannel.StoredStream(s1);
            break;
          default:
            // Any method code not handled above ends in UnsupportedZipFeatureException.
            throw new UnsupportedZipFeatureException(ZipMethod.getMethodByCode(entry.method), entry);
        }
        s = s1;
      } else
        s = null;
    } else {
      final ZipFile file = this.zipFile;
      s = file.getInputStream(entry);
    }
    return s;
  }

  private static ZipFile mkZipFile(File zipFile, String encoding) throws IOException {
    final ZipFile file;
    // From SDK 24 the charset comes from encoding and falls back to the platform default when the
    // name is unsupported; lower levels ignore encoding.
    if(Build.VERSION.SDK_INT >= 24) {
      Charset cs;
      try {
        cs = Charset.forName(encoding);
      } catch(UnsupportedCharsetException ignored) {
        cs = Charset.defaultCharset();
      }
      file = new ZipFile(zipFile, cs);
    } else {
      file = new ZipFile(zipFile);
    }
    return file;
  }

  /**
   * Initializes the instance with the file that needs to be opened.
   */
  public ZipArchive(File zipFile, String encoding) throws IOException {
    if(Build.VERSION.SDK_INT >= 26) {
      this.channelFile = new ZipFileChannel(zipFile, encoding);
      this.zipFile = null;
    } else {
      this.channelFile = null;
      this.zipFile = mkZipFile(zipFile, encoding);
    }
  }

  @Override
  public void close() throws IOException {
    // Closes only the reader this SDK level created, since the other field is null.
    if(Build.VERSION.SDK_INT >= 26) {
      final ZipFileChannel channel = this.channelFile;
      channel.close();
    } else {
      final ZipFile file = this.zipFile;
      file.close();
    }
  }

  /**
   * Entry copied field by field from a {@link ZipEntry}, used when the direct conversion fails.
   * @see java.util.zip.ZipEntry
   */
  public static final class LegacyZipEntry extends ZipArchiveEntry {

    public LegacyZipEntry(ZipEntry zipEntry) {
      super(zipEntry.getName());

      setTime(zipEntry.getTime());
      initDefaults();
      // ZipEntry offers last-modified, access and creation FileTimes only from API 26, so lower
      // levels keep just the value from setTime.
      if(Build.VERSION.SDK_INT >= 26) {
        setLastModifiedTime(zipEntry.getLastModifiedTime());
        setLastAccessTime(zipEntry.getLastAccessTime());
        setCreationTime(zipEntry.getCreationTime());
      }
      final long crc = zipEntry.getCrc();
      // A CRC is copied only when it fits an unsigned 32-bit value, which skips the -1 ZipEntry
      // reports for unknown. Size is likewise copied only when non-negative, while compressed size
      // and method are copied unchecked.
      if(0 <= crc && crc < 0x1_0000_0000L) {
        setCrc(zipEntry.getCrc());
      }
      final long size = zipEntry.getSize();
      if(size >= 0) {
        setSize(size);
      }
      setCompressedSize(zipEntry.getCompressedSize());
      setMethod(zipEntry.getMethod());

      setComment(zipEntry.getComment());
    }
  }

}
