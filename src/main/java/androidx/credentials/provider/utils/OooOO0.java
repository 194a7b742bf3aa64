/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package androidx.credentials.provider.utils;

public abstract class OooOO0 {
    public static void OooO00o() {
    }
}
