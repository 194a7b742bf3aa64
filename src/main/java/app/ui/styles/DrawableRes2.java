/*
 * Holds seven int constants in an abstract class that cannot be instantiated directly; readers
 * inline the values at compile time.
 */
package app.ui.styles;

public abstract class DrawableRes2 {

    public static final int drawableId01 = 2131230925;
    public static final int drawableId02 = 2131230926;
    public static final int drawableId03 = 2131230928;
    public static final int drawableId04 = 2131231405;
    public static final int drawableId05 = 2131231850;
    public static final int drawableId06 = 2131231410;
    public static final int drawableId07 = 2131231851;

}
