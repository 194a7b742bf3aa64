package app.haptics;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Haptic feedback on a view: a light tap after a click, and the long-press buzz that may pass over
 * the user's and the view's haptic settings.
 */
public final class ViewHaptics {
    private ViewHaptics() {
    }

    public static boolean performFeedback(View view) {
        return view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    /**
     * Long-press feedback; ignoreGlobalSetting passes over the system's touch-feedback setting,
     * ignoreViewSetting over the view's own isHapticFeedbackEnabled.
     */
    public static boolean setHapticEnabled(View view, boolean ignoreGlobalSetting, boolean ignoreViewSetting) {
        int flags = (ignoreGlobalSetting ? HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING : 0)
                | (ignoreViewSetting ? HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING : 0);
        return view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, flags);
    }
}
