package androidx.credentials;

public abstract class OooOooo_2 {

    /**
     * Empty body: calling this has no effect and returns at once.
     */
    public static void OooO00o() {
    }
}
