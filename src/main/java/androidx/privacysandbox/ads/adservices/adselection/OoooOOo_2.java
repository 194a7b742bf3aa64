/*
 * Declares one static method whose body is empty, so calling it does nothing.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class OoooOOo_2 {
    public static void OooO00o() {
    }
}
