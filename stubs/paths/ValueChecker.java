// Stand-in for the file system library's value checker interface.
package paths;

import java.io.IOException;

import reporting.Reporter;

public interface ValueChecker {
    int validate(Object value, IOException exception);

    int validateWith(Object value, Reporter reporter);
}
