package app.util;

import android.app.Activity;

/**
 * Helpers for the activity that holds a window's content.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * The top activity that owns the window: an embedded child activity hands over to its parent.
     */
    public static Activity resolveActivity(Activity activity) {
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }
}
