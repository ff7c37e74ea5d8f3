// Stand-in for the Kotlin runtime's filtering sequence: the elements for which the predicate
// gives sendWhen.
package h9;

import java.util.Iterator;

import a9.UnaryFunction;

public final class FilteredSeq<T> implements Iterable<T> {
    public final Iterable<T> sequence;
    public final boolean sendWhen;
    public final UnaryFunction predicate;

    public FilteredSeq(Iterable<T> sequence, boolean sendWhen, UnaryFunction predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteredSeq$Iter<>(this);
    }
}
