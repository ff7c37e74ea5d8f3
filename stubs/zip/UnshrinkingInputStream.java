// Stand-in for the zip reader's stream that unshrinks a shrunk entry, through commons-compress.
package zip;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.ZipInternals;

public final class UnshrinkingInputStream extends FilterInputStream {

    public UnshrinkingInputStream(final InputStream in) {
        super(ZipInternals.unshrinking(in));
    }
}
