package androidx.core.view.accessibility;

/**
 * Abstract and empty, so it cannot be instantiated and holds nothing.
 */
public abstract class Ooooo0o_2 {
}
