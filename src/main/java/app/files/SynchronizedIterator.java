/*
 * Runs each hasNext and next of a wrapped iterator while holding the owning stream's lock, so
 * iteration cannot interleave with that stream's close. remove is not supported.
 */
package app.files;

import java8.nio.file.Path;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SynchronizedIterator
        implements Iterator, KMappedMarker {

    public final Iterator<Path> iterator;
    public final FilteredDirectoryStream owner;

    public SynchronizedIterator(FilteredDirectoryStream owner, final Iterator<? extends Path> iterator) {
        this.owner = owner;
        this.iterator = (Iterator<Path>) iterator;
    }

    @Override
    public boolean hasNext() {
        synchronized (owner.lock) { return iterator.hasNext(); }
    }

    @Override
    public Object next() {
        synchronized (owner.lock) { return iterator.next(); }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
