/*
 * Shows a window of a parent immutable list, from position offset up to offset plus length minus
 * one, and shares the parent's backing array rather than copying it.
 */
package vision.logging;

final class ImmutableSubList extends ImmutableList {
    final ImmutableList parent;
    final transient int offset;
    final transient int length;

    ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, this.length);
        ImmutableList immutableList = this.parent;
        int i3 = this.offset;
        // Nested windows fold onto the parent after the bounds are checked against this window's
        // length: with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return immutableList.subList(i + i3, i3 + i2);
    }

    @Override
    final int endIndex() {
        // Both bounds are absolute positions in the shared internal array, counted from the
        // parent's own start.
        return this.parent.startIndex() + this.offset + this.length;
    }

    @Override
    final int startIndex() {
        return this.parent.startIndex() + this.offset;
    }

    @Override
    final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length, "index");
        return this.parent.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
