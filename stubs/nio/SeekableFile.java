// Stand-in for the file system library's seekable byte channel type, under another name.
package nio;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public interface SeekableFile extends SeekableByteChannel {

    @Override
    SeekableFile position(long newPosition) throws IOException;

    @Override
    SeekableFile truncate(long size) throws IOException;
}
