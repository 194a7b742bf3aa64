/*
 * Null-tolerant equality: the same reference or two nulls are equal, a null first argument with a
 * non-null second is not, and otherwise o.equals(o2) decides.
 */
package wearable.rpc;

public abstract class ObjectsUtil
{
    public static boolean equal(final Object o, final Object o2) {
        return o == o2 || (o != null && o.equals(o2));
    }
}
