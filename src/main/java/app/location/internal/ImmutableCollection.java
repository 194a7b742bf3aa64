/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException. toArray is
 * built on subclass hooks that either expose a backing array range or copy elements out one array
 * slot at a time.
 */
package app.location.internal;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableCollection() {
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // For a non-empty collection, the zero-length array forces a newly sized array. An empty
        // collection gets the shared EMPTY_ARRAY back.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();
        int otherSize = other.length;
        // When the caller's array is too short and a backing array exists, the slice is copied
        // directly in the caller's array type. For example, size 3 with a start of 2 copies
        // internal[2..5).
        if (otherSize < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), (Class<? extends Object[]>) other.getClass());
            }
            // Without a backing array, a new array of the caller's component type and the exact
            // size is made for copyIntoArray to fill.
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (otherSize > size) {
            // A larger caller array gets a null just after the last element, so the caller can see
            // where the data ends.
            other[size] = null;
        }
        copyIntoArray(other, 0);
        return other;
    }

    /**
     * Writes the elements starting at index i and returns the index after the last element
     * written.
     */
    abstract int copyIntoArray(Object[] objArr, int i);

    abstract int internalArrayEnd();

    abstract int internalArrayStart();

    abstract boolean isPartialView();

    public abstract ImmutableList asList();

    abstract Object[] internalArray();
}
