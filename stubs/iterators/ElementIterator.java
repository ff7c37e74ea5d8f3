// Stand-in for the Kotlin runtime's element iterator.
package iterators;

import java.util.Iterator;

public interface ElementIterator<E> extends Iterator<E> {
    boolean hasNextElement();

    @Override
    default boolean hasNext() {
        return hasNextElement();
    }
}
