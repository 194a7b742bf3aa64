/*
 * Sets, clears and tests bit masks within an int; hasFlag is true when any bit of the mask is
 * present.
 */
package app.collect;

public abstract class BitFlags {

    public static int setFlag(int bitField, int bits, boolean value) {
        if (value) {
            return bitField | bits;
        } else {
            return bitField & ~bits;
        }
    }

    public static boolean hasFlag(int bitField, int bits) {
        return (bitField & bits) != 0;
    }

}
