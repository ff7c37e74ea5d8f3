/*
 * Turns a plain iterator of paths, plus an optional resource to release, into a directory stream.
 * Each iterator() call wraps the one shared entries iterator in a lazy Kotlin FilteringSequence
 * and then in a SynchronizedIterator. That wrapper holds this stream's lock while the filter runs,
 * so the filter and close never overlap. After close, a new iterator() call throws
 * IllegalStateException, while an iterator taken earlier just stops yielding entries.
 */
package app.files;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

import java8.nio.file.DirectoryIteratorException;
import java8.nio.file.DirectoryStream;
import java8.nio.file.Path;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;

public class FilteredDirectoryStream
        implements DirectoryStream<Path> {

    public final Closeable closeable;
    public final DirectoryStream.Filter<? super Path> filter;
    /**
     * Every iterator() call wraps this same iterator, so entries consumed by one returned iterator
     * are gone for the next.
     */
    public final Iterator<Path> entries;

    public final Object lock;
    public boolean closed; // guarded by lock

    public FilteredDirectoryStream(final Iterator<? extends Path> iterator,
                                   final Closeable closeable, final DirectoryStream.Filter<? super Path> filter) {
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.entries = (Iterator<Path>) iterator;
        this.closeable = closeable;
        this.filter = filter;
        lock = new Object();
    }

    @Override
    public void close()
            throws IOException {
        synchronized (lock) {
            if (!closed) {
                // The closeable may be null, as PathDirectoryStream passes, and then close only
                // marks the stream closed.
                if (closeable != null) {
                    closeable.close();
                }
                // closed is set only after closeable.close() returns, so if that throws the stream
                // stays open and a later close tries again; after a success, further calls do
                // nothing.
                closed = true;
            }
        }
    }

    @Override
    public Iterator<Path> iterator() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("This directory stream is closed");
            }
            // keeps the entries the filter accepts, none once the stream is closed
            return new SynchronizedIterator(this,
                    new FilteringSequence<>(SequencesKt.asSequence(entries), true,
                            new Function1() {
                                @Override
                                public Object invoke(Object value) {
                                    return Boolean.valueOf(
                                            invoke((Path) value));
                                }

                                public final boolean invoke(final Path it) {
                                    Intrinsics.checkNotNullParameter(it, "it");
                                    // This read of closed happens under lock, because
                                    // SynchronizedIterator holds owner.lock while the sequence
                                    // evaluates this predicate.
                                    if (closed) {
                                        return false;
                                    }
                                    try {
                                        return filter.accept(it);
                                    }
                                    catch (IOException ex) {
                                        // Filter.accept may throw IOException but Iterator methods
                                        // cannot throw checked exceptions, so it is rethrown
                                        // wrapped in the unchecked DirectoryIteratorException.
                                        throw new DirectoryIteratorException(ex);
                                    }
                                }
                            }
                    ).iterator());
        }
    }


}
