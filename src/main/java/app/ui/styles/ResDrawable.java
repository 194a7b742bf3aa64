/*
 * Holds two hard-coded ints plus the delete and scale drawable ids taken from the generated R
 * class.
 */
package app.ui.styles;

public abstract class ResDrawable {

    public static final int styleId01 = 2131623956;
    public static final int styleId02 = 2131623957;

    public static final int deleteIcon = org.telegram.messenger.R.drawable.sticker_delete;
    public static final int scaleIcon = org.telegram.messenger.R.drawable.sticker_scale;
}
