/*
 * Immutable list whose elements sit in the first size slots of an array. The array is exposed as
 * the internal range [0, size), so toArray and SubList views can copy from it directly instead of
 * calling get repeatedly.
 */
package app.location.internal;

import java.util.Objects;

final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, backed by a zero-length array with size 0.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    final transient Object[] array;
    private final transient int size;

    RegularImmutableList(Object[] array, int length) {
        this.array = array;
        this.size = length;
    }

    @Override
    final boolean isPartialView() {
        return false;
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        // Only the first size slots are copied, so any extra capacity in the array never leaks
        // out.
        System.arraycopy(this.array, 0, dst, offset, this.size);
        return offset + this.size;
    }

    @Override
    final int internalArrayEnd() {
        return this.size;
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final Object get(int index) {
        RangeChecks.checkElementIndex(index, this.size, "index");
        Object result = this.array[index];
        // A null slot fails here on read instead of being returned to the caller.
        Objects.requireNonNull(result);
        return result;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
