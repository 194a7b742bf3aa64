/*
 * Each method wraps a primitive in a newly constructed wrapper object, so every call returns a
 * distinct instance even for equal values.
 */
package app.boxing;

public abstract class PrimitiveBoxing {

    public static Object boxBoolean(boolean value) {
        return new Boolean(value);
    }

    public static Object boxInt(int value) {
        return new Integer(value);
    }

    public static Object boxLong(long value) {
        return new Long(value);
    }

    public static Object boxFloat(float value) {
        return new Float(value);
    }

    public static Object boxDouble(double value) {
        return new Double(value);
    }

}
