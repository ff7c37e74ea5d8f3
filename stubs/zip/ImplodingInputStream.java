// Stand-in for the zip reader's stream that explodes an imploded entry, through commons-compress.
package zip;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.commons.compress.archivers.zip.b_2;

public final class ImplodingInputStream extends FilterInputStream {

    public ImplodingInputStream(final int dictionarySize, final int shannonFanoTrees, final InputStream in) {
        super(b_2.exploding(dictionarySize, shannonFanoTrees, in));
    }
}
