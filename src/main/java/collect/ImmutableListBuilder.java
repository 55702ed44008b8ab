/*
 * Gathers elements in order, duplicates and nulls included. Each build copies them into a new
 * ImmutableList, and the builder can keep growing afterwards without changing lists already built.
 */
package collect;

import java.util.ArrayList;

public final class ImmutableListBuilder<E> {
    private final ArrayList<E> elements = new ArrayList<>();

    public ImmutableListBuilder<E> add(E element) {
        elements.add(element);
        return this;
    }

    public ImmutableList<E> build() {
        return new ImmutableList<>(elements);
    }
}
