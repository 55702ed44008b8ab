/*
 * Backs a read-only list with an array copied from the builder's list at construction, so later
 * additions to the builder do not show. Reads come from AbstractList on top of get and size.
 * Writes fail, because AbstractList rejects them and listIterator wraps its iterator in
 * ImmutableListIterator.
 */
package collect;

import java.util.AbstractList;
import java.util.List;

/** A read-only list. */
public final class ImmutableList<E> extends AbstractList<E> implements TrackSelectionList<E> {
    private final Object[] elements;

    ImmutableList(List<E> elements) {
        this.elements = elements.toArray();
    }

    public static <E> ImmutableListBuilder<E> builder() {
        return new ImmutableListBuilder<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        // Elements only come from a List<E>, so the cast holds; an index outside 0 to size minus 1
        // throws.
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public ImmutableListIterator<E> listIterator(int index) {
        return new ImmutableListIterator<>(super.listIterator(index));
    }
}
