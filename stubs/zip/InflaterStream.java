// Stand-in for the zip reader's inflating stream over an entry of a ZipFileChannel.
package zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class InflaterStream extends InflaterInputStream {

    private final Inflater toEnd;

    /** Reads in through inflater, and ends toEnd on close; owner is the channel read from. */
    public InflaterStream(final ZipFileChannel owner, final InputStream in, final Inflater inflater, final Inflater toEnd) {
        super(in, inflater);
        this.toEnd = toEnd;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            toEnd.end();
        }
    }
}
