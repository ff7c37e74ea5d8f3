// Stand-in for commons-compress's deflate64 input stream, under another name.
package compressor;

import java.io.InputStream;

import org.apache.commons.compress.compressors.deflate64.Deflate64CompressorInputStream;

public class CompressorStream extends Deflate64CompressorInputStream {

    public CompressorStream(final InputStream in) {
        super(in);
    }
}
