package app.zip;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

/**
 * Zip input stream that returns each entry as a {@link ZipEntryCopy}.
 */
public class ZipArchiveReader
        extends ZipArchiveInputStream {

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
     * @return a {@link ZipArchiveEntry} object
     */
    @Override
    public ZipArchiveEntry getNextEntry()
            throws IOException {
        // Every call returns a new ZipEntryCopy of the entry getNextZipEntry reads. When there are no
        // more entries, the result is null.
        final var e = getNextZipEntry();
        return (e != null) ? new ZipEntryCopy(e) : null;
    }
}
