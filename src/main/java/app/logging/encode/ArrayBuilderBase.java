/*
 * Collects non-null elements into a growable Object array that subclasses hand off when they
 * build. contentsShared marks the array as handed out, so the next add copies it first and the
 * handed-out array is left unchanged.
 */
package app.logging.encode;

import java.util.Arrays;

abstract class ArrayBuilderBase extends ImmutableBase {

    boolean contentsShared;
    Object[] contents;
    int size;

    ArrayBuilderBase(int capacity) {
        this.contents = new Object[4];
        this.size = 0;
    }

    /**
     * Grows by half plus one. If that is still too short, it grows to twice the highest power of
     * two below capacity; e.g. length 4 and capacity 20 give 7, which is short, and
     * highestOneBit(19)=16 then gives 32. A negative result from int overflow is clamped to
     * Integer.MAX_VALUE.
     */
    private final void ensureCapacity(int capacity) {
        Object[] oldArray = this.contents;
        if (oldArray.length < capacity) {
            int newCapacity = oldArray.length + (oldArray.length >> 1) + 1;
            if (newCapacity < capacity) {
                int highestOneBit = Integer.highestOneBit(capacity - 1);
                newCapacity = highestOneBit + highestOneBit;
            }
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }
            this.contents = Arrays.copyOf(oldArray, newCapacity);
            this.contentsShared = false;
            return;
        }
        // There is room, but the array was handed out, so it is cloned before the caller writes
        // into it.
        if (this.contentsShared) {
            this.contents = (Object[]) oldArray.clone();
            this.contentsShared = false;
        }
    }

    public final ArrayBuilderBase add(Object element) {
        // A null element throws before size or contents change.
        if (element != null) {
            ensureCapacity(this.size + 1);
            Object[] objArr = this.contents;
            int i = this.size;
            this.size = i + 1;
            objArr[i] = element;
            return this;
        }
        throw new NullPointerException();
    }
}
