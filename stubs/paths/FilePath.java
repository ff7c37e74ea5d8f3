// Stand-in for the file system library's file path: a path that keeps the URI it was made from.
package paths;

import java.net.URI;

import java8.nio.file.Path;

public class FilePath implements Path {
    public final URI uri;

    public FilePath(URI uri) {
        this.uri = uri;
    }

    @Override
    public URI toUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilePath && uri.equals(((FilePath) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
