/*
 * Window of size elements, starting at offset, inside a parent ImmutableList. It shares the
 * parent's storage instead of copying it.
 */
package app.location.internal;

final class SubList extends ImmutableList {
    final ImmutableList list;
    final transient int offset;
    final transient int size;

    SubList(ImmutableList list, int offset, int size) {
        this.list = list;
        this.offset = offset;
        this.size = size;
    }

    @Override
    final boolean isPartialView() {
        return true;
    }

    @Override
    final int internalArrayEnd() {
        // Offsets add up through the parent. For example, a parent starting at 0 with offset 2 and
        // size 3 maps to the internal range [2, 5).
        return this.list.internalArrayStart() + this.offset + this.size;
    }

    @Override
    final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }

    @Override
    final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // The range is checked against this view's size before rebasing, so a sublist cannot
        // extend past the window.
        RangeChecks.checkRange(fromIndex, toIndex, this.size);
        ImmutableList immutableList = this.list;
        int i = this.offset;
        // The request is shifted onto the parent list. For example, subList(1, 3) on a view at
        // offset 2 asks the parent for [3, 5).
        return immutableList.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final Object get(int index) {
        // Checking against size before adding offset stops an index from reaching parent elements
        // outside the window.
        RangeChecks.checkElementIndex(index, this.size, "index");
        return this.list.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
