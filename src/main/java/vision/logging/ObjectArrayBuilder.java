package vision.logging;

import java.util.Arrays;

/**
 * Appends non-null elements to a backing array that starts at 4 slots. Only the first size slots
 * hold elements.
 */
abstract class ObjectArrayBuilder extends ArrayBase {
    Object[] elements = new Object[4];
    int size = 0;
    boolean shared;

    ObjectArrayBuilder(int capacity) {
        super();
    }

    // Grows by about half (or to a power of two when that is not enough);
    // a shared array is copied before it is written to.
    private final void ensureCapacity(int minCapacity) {
        Object[] current = this.elements;
        int length = current.length;
        if (length < minCapacity) {
            // From length 4 to a minimum of 5: 4 + 2 + 1 = 7.
            int newCapacity = length + (length >> 1) + 1;
            if (newCapacity < minCapacity) {
                int highestOneBit = Integer.highestOneBit(minCapacity - 1);
                // From length 4 to a minimum of 20: highestOneBit(19) = 16, so 32.
                newCapacity = highestOneBit + highestOneBit;
            }
            // A sum that overflowed to a negative value is capped at Integer.MAX_VALUE instead.
            this.elements = Arrays.copyOf(current, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
            // The copy is a fresh array, so it no longer needs copying before writes.
            this.shared = false;
            return;
        }
        if (this.shared) {
            this.elements = (Object[]) current.clone();
            this.shared = false;
        }
    }

    public final ObjectArrayBuilder append(Object element) {
        // Rejects null with NullPointerException before size changes, so a failed append leaves
        // the builder as it was.
        element.getClass();
        ensureCapacity(size + 1);
        Object[] array = elements;
        int index = size;
        size = index + 1;
        array[index] = element;
        return this;
    }
}
