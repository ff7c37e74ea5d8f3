// Stand-in for the file system library's path type.
package g7;

import java.net.URI;

public interface FsPath {
    URI toUri();
}
