/*
 * A fixed-size read-only list over the first length slots of an array, with EMPTY as a shared
 * zero-length instance.
 */
package acceleration.benchmark;

final class ImmutableObjectList extends FrameFormat {
    static final FrameFormat EMPTY = new ImmutableObjectList(new Object[0], 0);
    final transient Object[] elements;
    private final transient int length;

    /**
     * Stores the given array itself, without copying it. i may be below the array's length.
     */
    ImmutableObjectList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    final int copyIntoArray(Object[] objArr, int i) {
        // Writes the elements starting at objArr[i] and returns the next free index: i=2, length=3
        // fills 2 to 4 and returns 5.
        System.arraycopy(this.elements, 0, objArr, i, this.length);
        return i + this.length;
    }

    @Override
    final int internalArrayEnd() {
        return this.length;
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length, "index");
        Object element = this.elements[i];
        // Throws NullPointerException when the slot holds null.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
