package app.files;

import g7.FsPath;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * hasNext and next hold the owner's lock, so they never run at the same time as the owner's close.
 * remove is not supported.
 */
public final class SynchronizedIterator
        implements Iterator, KMappedMarker {

    public final Iterator<FsPath> iterator;
    public final FilteredDirectoryStream owner;

    public SynchronizedIterator(FilteredDirectoryStream owner, final Iterator<? extends FsPath> iterator) {
        this.owner = owner;
        this.iterator = (Iterator<FsPath>) iterator;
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
