/*
 * Lists every second element of an interleaved array starting at offset, so offset 0 yields keys
 * and offset 1 yields values.
 */
package vision.logging;

final class PairArrayView extends ImmutableList {
    private final transient Object[] array;
    private final transient int offset;
    private final transient int length;

    PairArrayView(Object[] objArr, int i, int i2) {
        this.array = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length, "index");
        // Element i sits at slot 2i plus offset: with offset 1, index 0 reads slot 1.
        Object obj = this.array[i + i + this.offset];
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
