// Stand-in for the Kotlin runtime's sequence builders.
package h9;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class LazySeqs {

    /** A sequence over the iterator; it can be iterated only once. */
    public static <T> Iterable<T> fromIterator(Iterator<T> iterator) {
        AtomicReference<Iterator<T>> once = new AtomicReference<>(iterator);
        return () -> {
            Iterator<T> it = once.getAndSet(null);
            if (it == null) {
                throw new IllegalStateException("This sequence can be consumed only once.");
            }
            return it;
        };
    }
}
