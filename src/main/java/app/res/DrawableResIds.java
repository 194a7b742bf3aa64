/*
 * Holds one drawable resource id, assigned in a static initializer.
 */
package app.res;

public abstract class DrawableResIds {
    public static final int iconRes;

    static {
        iconRes = 2131233482;
    }
}
