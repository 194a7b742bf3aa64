package app.drawable;

import android.app.Activity;
import android.content.res.TypedArray;

/** Skinned attributes of an activity's theme. */
public final class SkinAttrs {
    /** The resource of the theme's window background, or 0. */
    public static int getWindowBackgroundResId(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
