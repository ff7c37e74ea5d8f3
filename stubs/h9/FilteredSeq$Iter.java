// Stand-in for the Kotlin runtime's iterator of a filtering sequence.
package h9;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteredSeq$Iter<T> implements Iterator<T> {
    public final FilteredSeq<T> seq;
    public final Iterator<T> iterator;
    /** -1 unknown, 0 done, 1 next item ready. */
    public int state = -1;
    public T next;

    public FilteredSeq$Iter(FilteredSeq<T> seq) {
        this.seq = seq;
        this.iterator = seq.sequence.iterator();
    }

    private void calcNext() {
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (Boolean.valueOf(seq.sendWhen).equals(seq.predicate.invoke(item))) {
                next = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            calcNext();
        }
        return state == 1;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T result = next;
        next = null;
        state = -1;
        return result;
    }
}
