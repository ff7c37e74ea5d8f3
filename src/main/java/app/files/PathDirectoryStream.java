/*
 * A filtered directory stream over an in-memory list of paths. It has nothing to release, so it
 * passes a null closeable and close only marks it closed.
 */
package app.files;

import java8.nio.file.DirectoryStream;
import java8.nio.file.Path;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PathDirectoryStream
        extends FilteredDirectoryStream {

    public PathDirectoryStream(final List<? extends Path> paths,
                               final DirectoryStream.Filter<? super Path> filter) {
        super(checkedIterator(paths), null, filter);
    }

    private static Iterator<? extends Path> checkedIterator(final List<? extends Path> paths) {
        Intrinsics.checkNotNullParameter(paths, "paths");
        return paths.iterator();
    }

}
