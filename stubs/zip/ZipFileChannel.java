// Stand-in for the zip reader's FileChannel archive; commons-compress's ZipFile reads its central directory.
package zip;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.GeneralPurposeBit;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.archivers.zip.ZipInternals;

public final class ZipFileChannel implements Closeable {

    /** A dummy byte given to a nowrap Inflater after an entry's deflated data. */
    public static final byte[] TRAILER_BYTES = new byte[1];

    public final SeekableByteChannel channel;
    /** The file's entries, in the central directory's order. */
    public final List<ChannelEntry> entries = new ArrayList<>();

    public ZipFileChannel(final File file, final String encoding) throws IOException {
        try (ZipFile zipFile = ZipFile.builder().setFile(file).setCharset(encoding)
                .setIgnoreLocalFileHeader(true).get()) {
            for (final var entry : Collections.list(zipFile.getEntries())) {
                entries.add(new ChannelEntry(entry));
            }
        }
        channel = FileChannel.open(file.toPath());
    }

    /** Sets the entry's dataOffset from the name and extra field lengths in its local header. */
    public void resolveDataOffset(final ZipArchiveEntry entry) throws IOException {
        final long header = entry.getLocalHeaderOffset();
        final byte[] lengths = new byte[4];
        new DataInputStream(new ChannelStream(header + 26, 4)).readFully(lengths);
        final ByteBuffer buffer = ByteBuffer.wrap(lengths).order(ByteOrder.LITTLE_ENDIAN);
        entry.dataOffset = header + 30 + Short.toUnsignedInt(buffer.getShort())
                + Short.toUnsignedInt(buffer.getShort());
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    /** An entry of the file, with its local header offset and implode parameters. */
    public static final class ChannelEntry extends ZipArchiveEntry {

        ChannelEntry(final org.apache.commons.compress.archivers.zip.ZipArchiveEntry entry) throws ZipException {
            super(entry);
            setLocalHeaderOffset(entry.getLocalHeaderOffset());
            dataOffset = entry.getDataOffset();
            final GeneralPurposeBit bits = getGeneralPurposeBit();
            info = new ZipEntryInfo(ZipInternals.dictionarySize(bits), ZipInternals.shannonFanoTrees(bits));
        }
    }

    /** The size bytes of the channel from offset. */
    public class ChannelStream extends InputStream {

        private long position;
        private final long end;

        public ChannelStream(final long offset, final long size) {
            position = offset;
            end = offset + size;
        }

        int read(final ByteBuffer buffer, final long at) throws IOException {
            synchronized (channel) {
                channel.position(at);
                return channel.read(buffer);
            }
        }

        @Override
        public int read() throws IOException {
            final byte[] b = new byte[1];
            return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
        }

        @Override
        public int read(final byte[] b, final int off, final int len) throws IOException {
            if (position >= end) {
                return -1;
            }
            final int n = read(ByteBuffer.wrap(b, off, (int) Math.min(len, end - position)), position);
            if (n < 0) {
                throw new EOFException();
            }
            position += n;
            return n;
        }
    }

    /** A ChannelStream that reads a FileChannel at a position, leaving the channel's own alone. */
    public class FileChannelStream extends ChannelStream {

        public FileChannelStream(final long offset, final long size) {
            super(offset, size);
        }

        @Override
        int read(final ByteBuffer buffer, final long at) throws IOException {
            return ((FileChannel) channel).read(buffer, at);
        }
    }

    /** A stored entry's data, as it is. */
    public static final class StoredStream extends FilterInputStream {

        public StoredStream(final InputStream in) {
            super(in);
        }
    }
}
