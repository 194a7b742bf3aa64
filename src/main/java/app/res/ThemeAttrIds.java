package app.res;

/**
 * Holds two theme attribute ids, assigned in a static initializer.
 */
public abstract class ThemeAttrIds {
    public static final int primaryAttr;
    public static final int secondaryAttr;

    static {
        primaryAttr = 2130772040;
        secondaryAttr = 2130772042;
    }
}
