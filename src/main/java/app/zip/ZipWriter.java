package app.zip;

import java.io.IOException;
import java.io.OutputStream;

import kd.ArchiveItem;
import sd.MarkerExtra;
import sd.ZipItem;
import sd.ZipOutput;

public class ZipWriter
        extends ZipOutput {

    public boolean headerWritten = false;

    public ZipWriter(final OutputStream pOut) {
        super(pOut);
    }


    public ZipWriter(final OutputStream out, final String encodingIn) {
        super(out);
        setEncoding(encodingIn);
    }

    @Override
    public void putEntry(final ArchiveItem pArchiveEntry)
            throws IOException {
        // Only the first entry written gets MarkerExtra as its first extra field. Every entry must
        // be a ZipItem, or the cast throws ClassCastException.
        if (!headerWritten) {
            ((ZipItem) pArchiveEntry)
                    .addFirstExtra(MarkerExtra.INSTANCE);
            headerWritten = true;
        }
        super.putEntry(pArchiveEntry);
    }

}
