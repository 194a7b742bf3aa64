package app.res;

/**
 * Holds two view ids, assigned in a static initializer.
 */
public abstract class ViewResIds {
    public static final int firstViewId;
    public static final int secondViewId;

    static {
        firstViewId = 2131297013;
        secondViewId = 2131297766;
    }
}
