/*
 * Abstract unmodifiable collection. Every mutator is final and throws
 * UnsupportedOperationException. Subclasses supply size, contains, iteration and copyInto, and
 * toArray uses copyInto to fill either the caller's array or a new one of the right size.
 */
package vision.logging;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class FrozenCollection extends AbstractCollection implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    FrozenCollection() {
    }

    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Subclasses write their elements into dst starting at offset. toArray always calls it with
     * offset 0.
     */
    abstract int copyInto(Object[] dst, int offset);

    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null here, so toArray allocates a new array. A subclass that returns a backing array
     * must also override getStartIndex and getEndIndex, which throw here.
     */
    Object[] internalArray() {
        return null;
    }

    int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] other) {
        // Forces a NullPointerException for a null argument before any other work.
        other.getClass();
        int size = size();
        int length = other.length;
        // The array is too small, so a new one of exactly size elements and the same component
        // type is made. For example, toArray() passes the empty array and size 3 yields a new
        // Object[3].
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), other.getClass());
            }
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (length > size) {
            // Nulls the slot just past the last element, following the Collection.toArray
            // contract. For example, size 2 in an array of length 5 sets index 2 to null.
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    public abstract boolean contains(Object o);
}
