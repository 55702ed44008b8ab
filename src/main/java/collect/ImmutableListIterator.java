/*
 * Wraps another ListIterator and forwards every move and index query to it, so position and bounds
 * behave exactly as in the wrapped iterator. The three mutating methods always throw
 * UnsupportedOperationException, which keeps an ImmutableList unchanged even through its
 * iterators.
 */
package collect;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
public final class ImmutableListIterator<E> implements ListIterator<E> {
    private final ListIterator<E> iterator;

    /**
     * Package-private, so only ImmutableList creates these, around its own AbstractList iterator.
     */
    ImmutableListIterator(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public E previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(E element) {
        throw new UnsupportedOperationException();
    }
}
