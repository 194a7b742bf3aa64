/*
 * Declares one static method whose body is empty, so calling it does nothing.
 */
package androidx.privacysandbox.ads.adservices.measurement;

public abstract class Oooo0_2 {
    public static void OooO00o() {
    }
}
