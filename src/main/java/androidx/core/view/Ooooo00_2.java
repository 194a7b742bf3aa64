package androidx.core.view;

/**
 * Abstract and empty, so it cannot be instantiated and holds nothing.
 */
public abstract class Ooooo00_2 {
}
