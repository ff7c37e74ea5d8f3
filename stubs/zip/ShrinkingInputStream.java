// Stand-in for the zip reader's stream that unshrinks a shrunk entry, through commons-compress.
package zip;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.b_2;

public final class ShrinkingInputStream extends FilterInputStream {

    public ShrinkingInputStream(final InputStream in) {
        super(b_2.unshrinking(in));
    }
}
