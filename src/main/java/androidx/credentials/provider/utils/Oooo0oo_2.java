/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package androidx.credentials.provider.utils;

public abstract class Oooo0oo_2 {
    public static void OooO00o() {
    }
}
