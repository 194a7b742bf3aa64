/*
 * Wraps the first length slots of an array as an immutable list, and reports that range to
 * sublists through startIndex, endIndex and internalArray.
 */
package vision.logging;

final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty list backed by a zero-length array.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] elements;
    private final transient int length;

    RegularImmutableList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    final int copyIntoArray(Object[] objArr, int i) {
        System.arraycopy(this.elements, 0, objArr, i, this.length);
        // Returns the next free index in the target: copying three elements to position 2 returns
        // 5.
        return i + this.length;
    }

    @Override
    final int endIndex() {
        return this.length;
    }

    @Override
    final int startIndex() {
        return 0;
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length, "index");
        Object obj = this.elements[i];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
