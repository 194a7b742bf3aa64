package org.telegram.ui.Components.blur3.capture;

/** Gathers what a blurred capture depends on, so an unchanged capture need not be blurred again. */
public interface IBlur3Hash {

    void add(long value);

    default void add(int value) {
        add((long) value);
    }

    default void add(float[] values) {
        for (float value : values) {
            addF(value);
        }
    }

    default void addF(float value) {
        add(Float.floatToIntBits(value));
    }

    /** Marks the capture as one that cannot be hashed: it is blurred again each time. */
    void unsupported();
}
