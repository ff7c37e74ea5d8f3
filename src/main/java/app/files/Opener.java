/*
 * Opens a path with numeric flags and returns a closeable that can also notify listeners when it
 * closes.
 */
package app.files;

import java8.nio.file.Path;

public interface Opener {
    CloseNotifier open(Path path, long flags);
}
