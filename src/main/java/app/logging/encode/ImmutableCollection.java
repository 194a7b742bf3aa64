/*
 * Base for read-only collections: each mutator declared here throws UnsupportedOperationException.
 * toArray is built on copyIntoArray, with a direct-copy path when a subclass exposes its backing
 * array through internalArray and the getStartIndex to getEndIndex range.
 */
package app.logging.encode;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableCollection() {
    }

    @Override
    public abstract boolean contains(Object obj);

    abstract int copyIntoArray(Object[] objArr, int i);

    /**
     * Called only when internalArray is non-null, so a subclass that returns an array must
     * override both index methods.
     */
    int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null sends toArray down the allocate-and-copy path.
     */
    Object[] internalArray() {
        return null;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        // The shared zero-length array sends any non-empty collection into the too-small branch;
        // an empty collection gets EMPTY_ARRAY itself back.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // A null array throws NullPointerException here, before anything is read.
        objArr.getClass();
        int size = size();
        int length = objArr.length;
        if (length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                // Copies the range from start to end straight from the backing array, typed like
                // the caller's array.
                return Arrays.copyOfRange(internalArray, getStartIndex(), getEndIndex(), objArr.getClass());
            }
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else if (length > size) {
            // A larger array gets null right after the last element, as the Collection contract
            // asks; e.g. size 3 in a length-5 array sets slot 3.
            objArr[size] = null;
        }
        copyIntoArray(objArr, 0);
        return objArr;
    }
}
