package androidx.core.view.accessibility;

/**
 * Abstract and empty, so it cannot be instantiated and holds nothing.
 */
public abstract class OoooOOo_2 {
}
