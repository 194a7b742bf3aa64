/*
 * ImmutableList backed by an array in which only the first length slots count, so the array may be
 * longer than the list.
 */
package app.logging.encode;

final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty list over a zero-length array.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] array;
    private final transient int length;

    RegularImmutableList(Object[] objArr, int i) {
        this.array = objArr;
        this.length = i;
    }


    @Override
    public final Object get(int i) {
        // The bound is length, not array.length, so slots past length are never returned.
        Preconditions.checkElementIndex(i, this.length, "index");
        Object obj = this.array[i];
        // A null slot throws NullPointerException here.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    final int getEndIndex() {
        return this.length;
    }

    @Override
    final int getStartIndex() {
        return 0;
    }

    /**
     * Exposing the array with range 0 to length lets toArray copy it directly into an array of the
     * caller's type.
     */
    @Override
    final Object[] internalArray() {
        return this.array;
    }

    /**
     * Copies the elements into objArr from index i and returns the index after the last one.
     */
    @Override
    final int copyIntoArray(Object[] objArr, int i) {
        // E.g. length 3 and i 2 fill slots 2 to 4 and return 5.
        System.arraycopy(this.array, 0, objArr, i, this.length);
        return i + this.length;
    }
}
