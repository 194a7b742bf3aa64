/*
 * Null-safe equality: identical references, including two nulls, match; otherwise the first
 * argument's equals decides.
 */
package acceleration.benchmark;

public abstract class ObjectUtils extends BaseSupport {
    public static boolean equal(Object objectOne, Object objectTwo) {
        return objectOne != objectTwo ? objectOne != null && objectOne.equals(objectTwo) : true;
    }
}
