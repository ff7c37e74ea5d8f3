// Stand-in for the java.nio.file backport's LinkOption.
package java8.nio.file;

public enum LinkOption {
    NOFOLLOW_LINKS
}
