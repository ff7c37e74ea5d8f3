// Stand-in for the java.nio.file backport's Path.
package java8.nio.file;

import java.net.URI;

public interface Path {
    URI toUri();
}
