/*
 * Writes zip archives whose first entry carries the JarMarker extra field, which marks the output
 * as a JAR. The second constructor also sets the encoding used for entry names.
 */
package app.zip;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class ZipWriter
        extends ZipArchiveOutputStream {

    public boolean headerWritten = false;

    public ZipWriter(final OutputStream pOut) {
        super(pOut);
    }


    public ZipWriter(final OutputStream out, final String encodingIn) {
        super(out);
        setEncoding(encodingIn);
    }

    @Override
    public void putArchiveEntry(final ZipArchiveEntry pArchiveEntry)
            throws IOException {
        // Only the first entry written gets the JarMarker as its first extra field.
        if (!headerWritten) {
            pArchiveEntry
                    .addAsFirstExtraField(JarMarker.getInstance());
            // The flag is set before super.putArchiveEntry runs, so if that call fails, the next
            // entry still does not get the marker.
            headerWritten = true;
        }
        super.putArchiveEntry(pArchiveEntry);
    }

}
