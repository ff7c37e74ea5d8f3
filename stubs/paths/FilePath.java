// Stand-in for the file system library's file path: a path that keeps the URI it was made from.
package paths;

import java.net.URI;

import g7.FsPath;

public class FilePath implements FsPath {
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
