// Stand-in for the file system library's directory stream type: a closeable iterable of entries.
package g7;

import java.io.Closeable;
import java.io.IOException;

public interface EntryStream<T> extends Closeable, Iterable<T> {

    interface EntryFilter<T> {
        boolean accept(T entry) throws IOException;
    }
}
