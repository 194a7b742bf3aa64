package app.skinsupport;

/** Resource id checks of the skin engine. */
public final class SkinResourceUtils {
    /** The id itself when it names an app or framework resource, else 0. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0 ? 0 : resId;
    }
}
