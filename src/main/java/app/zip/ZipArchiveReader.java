package app.zip;

import java.io.IOException;
import java.io.InputStream;

import kd.ArchiveItem;

/**
 * Zip input stream that returns each entry as a {@link ZipEntryCopy}.
 */
public class ZipArchiveReader
        extends org.apache.commons.compress.archivers.zip.a_2 {

    public static final int DEFAULT_FLAGS
        = 0;

    public ZipArchiveReader(final InputStream inputStream) {
        // "UTF8" is the encoding used when none is given.
        super(inputStream, "UTF8");
    }


    public ZipArchiveReader(final InputStream inputStream, final String encoding) {
        super(inputStream, encoding);
    }

    /**
     * Returns a copy of the next entry, or null if there are no more entries.
     *
     * @throws java.io.IOException if an I/O error has occurred
     * @return a {@link kd.ArchiveItem} object
     */
    @Override
    public ArchiveItem e()
            throws IOException {
        // Every call returns a new ZipEntryCopy of the entry o read. When there are no more
        // entries, the result is null.
        final var e = o();
        return (e != null) ? new ZipEntryCopy(e) : null;
    }
}
