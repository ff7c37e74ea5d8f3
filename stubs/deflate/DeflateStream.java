// Stand-in for commons-compress's bzip2 input stream, under another name.
package deflate;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public class DeflateStream extends BZip2CompressorInputStream {

    public DeflateStream(final InputStream in, final boolean decompressConcatenated) throws IOException {
        super(in, decompressConcatenated);
    }
}
