// Stand-in for the file system library's link options, like java.nio.file.LinkOption.
package g7;

public enum PathLinkOption {
    NOFOLLOW_LINKS
}
