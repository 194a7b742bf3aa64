/*
 * Presents a window of a parent ImmutableList without copying elements. Offset and size select the
 * range, and each read is shifted by offset and forwarded to the parent, which keeps the backing
 * array.
 */
package app.logging.encode;

final class ImmutableSubList extends ImmutableList {
    final ImmutableList parentList;
    final transient int offset;
    final transient int size;

    ImmutableSubList(ImmutableList parentList, int offset, int size) {
        this.parentList = parentList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size);
        ImmutableList immutableList = this.parentList;
        int i = this.offset;
        return immutableList.subList(fromIndex + i, toIndex + i);
    }

    @Override
    final int internalLength() {
        return this.parentList.internalEndOffset() + this.offset + this.size;
    }

    @Override
    final int internalEndOffset() {
        return this.parentList.internalEndOffset() + this.offset;
    }

    @Override
    final Object[] internalArray() {
        return this.parentList.internalArray();
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.size, "index");
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
