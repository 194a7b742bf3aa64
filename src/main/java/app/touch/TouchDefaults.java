/*
 * Supplies default results for TouchHandler.TouchCallback methods: moving past the slop cancels a
 * touch, no long press is requested, vibration is neither forced nor exempt from the haptic
 * settings, and the long-press delay is the system timeout. The touch notifications do nothing.
 * Each method takes the callback but returns the same result for any callback.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchDefaults {

    public static boolean needCancelTouchBySlopMove(TouchHandler.TouchCallback callback) {
        return true;
    }

    public static boolean forceEnableVibration(TouchHandler.TouchCallback callback) {
        return false;
    }

    public static boolean ignoreHapticFeedbackSettings(TouchHandler.TouchCallback callback, float x, float y) {
        return false;
    }

    public static void onClickTouchDown(TouchHandler.TouchCallback callback, View view, float x, float y) {
    }

    public static void onClickTouchMove(TouchHandler.TouchCallback callback, View view, float x, float y) {
    }

    public static void onClickTouchUp(TouchHandler.TouchCallback callback, View view, float x, float y) {
    }

    public static void onClickAt(TouchHandler.TouchCallback callback, View view, float x, float y) {
    }

    public static boolean needLongPress(TouchHandler.TouchCallback callback, float x, float y) {
        return false;
    }

    /**
     * The platform long-press timeout is in milliseconds, the unit that View.postDelayed uses in
     * TouchHandler.
     */
    public static long getLongPressDuration(TouchHandler.TouchCallback callback) {
        return ViewConfiguration.getLongPressTimeout();
    }

    /**
     * False makes a long press that comes due set LONG_PRESS_CANCELED instead of starting.
     */
    public static boolean onLongPressRequestedAt(TouchHandler.TouchCallback callback, View view, float x, float y) {
        return false;
    }

    public static void onLongPressMove(TouchHandler.TouchCallback callback, View view, MotionEvent event, float x, float y, float previousX, float previousY) {
    }

    public static void onLongPressCancelled(TouchHandler.TouchCallback callback, View view, float x, float y) {
    }
}
