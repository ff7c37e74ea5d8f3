// Stand-in for the java.nio.file backport's DirectoryStream: a closeable iterable of entries.
package java8.nio.file;

import java.io.Closeable;
import java.io.IOException;

public interface DirectoryStream<T> extends Closeable, Iterable<T> {

    interface Filter<T> {
        boolean accept(T entry) throws IOException;
    }
}
