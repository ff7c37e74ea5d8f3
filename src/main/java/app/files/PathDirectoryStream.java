package app.files;

import g7.EntryStream;
import g7.FsPath;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Directory stream over a fixed list of paths. It has no closeable, so close only marks it closed.
 */
public final class PathDirectoryStream
        extends FilteredDirectoryStream {

    public PathDirectoryStream(final List<? extends FsPath> paths,
                               final EntryStream.EntryFilter<? super FsPath> filter) {
        super(checkedIterator(paths), null, filter);
    }

    /**
     * Static so the list is checked before the superclass constructor runs.
     */
    private static Iterator<? extends FsPath> checkedIterator(final List<? extends FsPath> paths) {
        Intrinsics.checkNotNullParameter(paths, "paths");
        return paths.iterator();
    }

}
