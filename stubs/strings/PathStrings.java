// Stand-in for the file system library's path string helpers.
package strings;

import java.nio.file.Paths;

public final class PathStrings {
    private PathStrings() {
    }

    /** The path string without empty, "." and resolvable ".." names. */
    public static String normalize(String path) {
        return Paths.get(path).normalize().toString();
    }
}
