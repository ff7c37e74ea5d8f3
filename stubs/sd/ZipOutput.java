// Stand-in for commons-compress's zip output stream, under another name.
package sd;

import java.io.IOException;
import java.io.OutputStream;

import kd.ArchiveItem;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class ZipOutput extends ZipArchiveOutputStream {

    public ZipOutput(final OutputStream out) {
        super(out);
    }

    /** Writes the headers of a ZipItem, with the attributes its fields hold. */
    public void putEntry(final ArchiveItem entry) throws IOException {
        final ZipItem item = (ZipItem) entry;
        item.carry();
        putArchiveEntry(item);
    }
}
