/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package androidx.credentials.provider.utils;

public abstract class OoooO0_2 {
    public static void OooO00o() {
    }
}
