package androidx.credentials;

/**
 * Abstract and empty, so it cannot be instantiated and holds nothing.
 */
public abstract class OoooOoo_2 {
}
