package skin;

/**
 * A view, decoration or callback whose colours come from the current skin: applySkin takes them
 * again, and runs each time the skin changes.
 */
public interface DividerProvider {
    void applySkin();
}
