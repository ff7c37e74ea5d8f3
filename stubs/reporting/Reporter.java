// Stand-in for the file system library's reporter type.
package reporting;

public interface Reporter {
}
