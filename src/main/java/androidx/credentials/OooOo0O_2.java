package androidx.credentials;

/**
 * Abstract and empty, so it cannot be instantiated and holds nothing.
 */
public abstract class OooOo0O_2 {
}
