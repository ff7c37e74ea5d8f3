// Stand-in for the zip reader's stream that explodes an imploded entry, through commons-compress.
package zip;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.ZipInternals;

public final class ExplodingInputStream extends FilterInputStream {

    public ExplodingInputStream(final int dictionarySize, final int shannonFanoTrees, final InputStream in) {
        super(ZipInternals.exploding(dictionarySize, shannonFanoTrees, in));
    }
}
