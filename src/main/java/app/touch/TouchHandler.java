/*
 * Turns a View's touch events into clicks and long presses, asking a TouchCallback at each step
 * whether to go on and telling it what happened. State is kept in the touchState bit mask. A down
 * inside the optional bounds starts tracking, a runnable posted on the view with a delay promotes
 * the touch to a long press, and moving past the slop, lifting or cancelling tears the state down
 * through cancelPending. The posted runnable runs on the view's thread and shares these fields
 * without locking, so events are expected on that same thread.
 */
package app.touch;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.haptics.ViewHaptics;

public class TouchHandler {
    private static final int TOUCH_MOVE = 1;
    private static final int LONG_PRESS_PENDING = 2;
    private static final int LONG_PRESSED = 4;
    private static final int LONG_PRESS_CANCELED = 8;
    // when set, no haptic feedback is given after a click
    private static final int VIBRATE = 256;
    /**
     * Bit mask of the flags above; TOUCH_MOVE means a touch is being tracked.
     */
    private int touchState;

    /**
     * Position of the down, used for the slop distance and as the long-press position.
     */
    private float downX;
    private float downY;
    /**
     * Previous position passed to onLongPressMove, updated after each long-press move.
     */
    private float lastX;
    private float lastY;
    /**
     * Rectangle a down must fall in, inclusive on every edge, checked only when boundsEnabled is
     * true.
     */
    private int boundLeft;
    private int boundTop;
    private int boundRight;
    private int boundBottom;
    private final TouchCallback callback;
    // nullable
    private Runnable longPressRunnable;
    private boolean boundsEnabled;

    public TouchHandler(TouchCallback callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(View v, MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        boolean consumed;
        switch (event.getAction()) {
            // Other actions, such as extra pointers, make no callback and report only whether a
            // touch is being tracked.
            default: return (touchState & TOUCH_MOVE) != 0;
            case MotionEvent.ACTION_DOWN:
                // Clears any leftover state first, so a down after a lost up does not leave a long
                // press queued.
                cancelPending(v, x, y);
                if (!boundsEnabled || (x >= (float) boundLeft && x <= (float) boundRight && y >= (float) boundTop && y <= (float) boundBottom)) {
                    if (callback.needClickAt(v, x, y)) {
                        touchState |= TOUCH_MOVE;
                        downX = x;
                        downY = y;
                        callback.onClickTouchDown(v, x, y);
                        if (callback.needLongPress(x, y)) {
                            scheduleLongPress(v);
                        }
                        consumed = true;
                    } else {
                        consumed = false;
                    }
                } else {
                    consumed = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((touchState & TOUCH_MOVE) != 0) {
                    callback.onClickTouchMove(v, x, y);
                    if ((touchState & LONG_PRESSED) != 0) {
                        callback.onLongPressMove(v, event, x, y, lastX, lastY);
                        lastX = x;
                        lastY = y;
                    } else if (callback.needCancelTouchBySlopMove()) {
                        // Uses the larger axis offset: a down at (10,10) and a move to (13,40)
                        // give 30.
                        final float distance = Math.max(Math.abs(downX - x), Math.abs(downY - y));
                        // With a scaled slop of 8 px the limit is 15.12 px, so the 30 px move
                        // above cancels.
                        if (distance > ViewConfiguration.get(v.getContext()).getScaledTouchSlop() * 1.89f) {
                            // Cancelling clears TOUCH_MOVE, so later moves and the up are not
                            // consumed and no click fires.
                            cancelPending(v, x, y);
                        }
                    }
                    consumed = true;
                } else {
                    consumed = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if ((touchState & TOUCH_MOVE) != 0) {
                    // A lift after a long press finishes it instead of clicking, so onClickAt is
                    // not called.
                    if ((touchState & LONG_PRESSED) != 0) {
                        callback.onLongPressFinish(v, x, y);
                        touchState &= ~LONG_PRESSED;
                    } else {
                        callback.onClickAt(v, x, y);
                        if ((touchState & VIBRATE) == 0) {
                            ViewHaptics.performFeedback(v);
                        }
                    }
                    // Ends tracking with onClickTouchUp; LONG_PRESSED was already cleared, so
                    // onLongPressFinish is not reported twice.
                    cancelPending(v, x, y);
                    consumed = true;
                } else {
                    consumed = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if ((touchState & TOUCH_MOVE) != 0) {
                    cancelPending(v, x, y);
                    consumed = true;
                } else {
                    consumed = false;
                }
                break;
        }
        return consumed | ((touchState & TOUCH_MOVE) != 0);
    }

    /**
     * Undoes state in a fixed order: remove the queued runnable, report a refused long press,
     * finish an active one, then end the touch with onClickTouchUp. Each flag is cleared as it is
     * handled, so a repeat call makes no further callbacks.
     */
    private void cancelPending(View v, float x, float y) {
        if ((touchState & LONG_PRESS_PENDING) != 0) {
            touchState &= ~ LONG_PRESS_PENDING;
            if (longPressRunnable == null) {
                // LONG_PRESS_PENDING and longPressRunnable are set and cleared together, so a
                // pending flag without a runnable is a broken state.
                throw new AssertionError();
            }
            v.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
        if ((touchState & LONG_PRESS_CANCELED) != 0) {
            touchState &= ~ LONG_PRESS_CANCELED;
            callback.onLongPressCancelled(v, x, y);
        }
        if ((touchState & LONG_PRESSED) != 0) {
            callback.onLongPressFinish(v, x, y);
            touchState &= ~ LONG_PRESSED;
        }
        if ((touchState & TOUCH_MOVE) != 0) {
            callback.onClickTouchUp(v, x, y);
            touchState &= ~ TOUCH_MOVE;
        }
    }

    /**
     * A null view schedules nothing. When the runnable fires, the callback may accept, which
     * starts the long press at the down position, or refuse, which sets LONG_PRESS_CANCELED so the
     * next cancelPending reports onLongPressCancelled.
     */
    private void scheduleLongPress(View v) {
        if (v == null) {
            return;
        }
        if (longPressRunnable != null) {
            throw new AssertionError();
        }
        touchState |= LONG_PRESS_PENDING;
        longPressRunnable = () -> {
            // Does nothing if cancelPending already cleared the pending flag.
            if ((touchState & LONG_PRESS_PENDING) != 0) {
                if (callback.onLongPressRequestedAt(v, downX, downY)) {
                    touchState  &= ~ LONG_PRESS_PENDING;
                    longPressRunnable = null;
                    finishLongPress(v, downX, downY);
                } else {
                    touchState |= LONG_PRESS_CANCELED;
                }
            }
        };
        v.postDelayed(longPressRunnable, callback.getLongPressDuration());
    }

    /**
     * Can also be called from outside to enter the long-press state directly. It seeds lastX and
     * lastY for the first onLongPressMove, gives haptic feedback and replaces the pending and
     * cancelled bits with LONG_PRESSED.
     */
    public final void finishLongPress(View v, float x, float y) {
        lastX = x;
        lastY = y;
        // When the callback asks to ignore the haptic settings, ViewHaptics is used in place of
        // the view's own long-press feedback.
        if (callback.ignoreHapticFeedbackSettings(x, y)) {
            ViewHaptics.setHapticEnabled(v, true, callback.forceEnableVibration());
        } else {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        touchState = (touchState | LONG_PRESSED) & ~ (LONG_PRESS_PENDING | LONG_PRESS_CANCELED);
        longPressRunnable = null;
    }

    /**
     * Decisions and notifications TouchHandler relies on; TouchDefaults holds defaults for all of
     * them except needClickAt and onLongPressFinish.
     */
    public interface TouchCallback {
        boolean needCancelTouchBySlopMove();
        boolean needClickAt(View v, float x, float y);
        boolean forceEnableVibration();
        boolean ignoreHapticFeedbackSettings(float x, float y);
        void onClickTouchDown(View v, float x, float y);
        void onClickTouchMove(View v, float x, float y);
        void onClickTouchUp(View v, float x, float y);
        void onClickAt(View v, float x, float y);

        boolean needLongPress(float x, float y);
        /**
         * Delay in milliseconds before the long-press runnable runs.
         */
        long getLongPressDuration();
        boolean onLongPressRequestedAt(View v, float x, float y);
        void onLongPressMove(View v, MotionEvent event, float x, float y, float lastMoveX, float lastMoveY);
        void onLongPressFinish(View v, float lastX, float lastY);
        void onLongPressCancelled(View v, float x, float y);
    }
}
