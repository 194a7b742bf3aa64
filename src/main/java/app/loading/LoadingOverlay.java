/*
 * Shows a spinner overlay with an optional message over a ViewGroup or an activity's content view,
 * and removes it again. The show methods give the overlay the ID viewIdSubtitle and first search
 * for that ID, reusing any overlay they find rather than adding a second one. Removal finds the
 * overlay the same way, calls dismiss to stop the rotation, and then detaches it from its actual
 * parent.
 */
package app.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.util.ActivityUtils;

import app.core2.ViewIds;
import app.core2.LayoutIds;

public class LoadingOverlay extends FrameLayout {
    private final ImageView spinnerView;
    private final TextView messageView;
    private RotateAnimation spinAnimation;
    private boolean interceptTouchEvents = true;

    /**
     * Inflates the layout directly into this frame and then picks the message and spinner views
     * out of it. With isTransparentBackground set, setBackgroundResource(0) removes the panel's
     * background.
     */
    private LoadingOverlay(Context context, boolean isTransparentBackground) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.loadingOverlay, this, true);

        messageView = findViewById(ViewIds.viewIdSwitch);
        spinnerView = findViewById(ViewIds.viewIdFooter);
        if (isTransparentBackground) {
            findViewById(ViewIds.viewIdPanel).setBackgroundResource(0);
        }
        setupAnimation();
    }

    private static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Does nothing for a null or finishing activity, or when no overlay is found; otherwise it
     * stops the spin before removing the overlay from whichever parent holds it.
     */
    private static void dismissFromActivity(Activity activity, int viewId) {
        if (activity != null && !activity.isFinishing()) {
            activity = ActivityUtils.resolveActivity(activity);
            LoadingOverlay view = (LoadingOverlay) findOverlay(activity, viewId);

            if (view != null) {
                view.dismiss();
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }
    }

    /**
     * Turns the spinner a full 360 degrees about its own centre (0.5 of its width and height)
     * every 500 ms at constant speed, which is two turns per second, and repeats until the
     * animation is cleared.
     */
    private void setupAnimation() {
        spinAnimation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(500);
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    public static LoadingOverlay createOverlay(Context context, String message) {
        return createOverlayFull(context, message, false);
    }

    /**
     * Builds an overlay that fills its parent and is centred, but it has no ID and no running
     * spinner. A null or empty message becomes "", which hides the text view.
     */
    public static LoadingOverlay createOverlayFull(Context context, String message, boolean isTransparentBackground) {
        LoadingOverlay view = new LoadingOverlay(context, isTransparentBackground);
        view.setMessage(TextUtils.isEmpty(message) ? "" : message);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Removes the activity's overlay rather than showing one. Off the main thread, the removal is
     * posted to the UI thread. A null activity takes the direct branch, where dismissFromActivity
     * returns at once.
     */
    public static void showOnActivity(Activity activity) {
        if (activity != null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissFromActivity(activity, ViewIds.viewIdSubtitle);
                }
            });
        } else {
            dismissFromActivity(activity, ViewIds.viewIdSubtitle);
        }
    }

    /**
     * A viewId of 0 falls back to viewIdSubtitle, and the search covers the whole subtree under
     * android.R.id.content.
     */
    private static View findOverlay(Activity activity, int viewId) {
        return activity.findViewById(android.R.id.content).findViewById((viewId == 0 ? ViewIds.viewIdSubtitle : viewId));
    }

    /**
     * Searches the whole subtree of parent, so the overlay may sit in a descendant, and it is
     * removed from its own parent. A null parent or a missing overlay changes nothing.
     */
    public static void removeFrom(ViewGroup parent) {
        if (parent != null) {
            LoadingOverlay view = (LoadingOverlay) parent.findViewById(ViewIds.viewIdSubtitle);
            if (view != null) {
                view.dismiss();
                ViewGroup group = (ViewGroup) view.getParent();
                group.removeView(view);
            }
        }
    }

    public static LoadingOverlay showInGroup(ViewGroup parent) {
        return showInGroupWithMessage(parent, "");
    }

    public static LoadingOverlay showInActivity(Activity activity) {
        return showInActivityInternal(activity, null, false);
    }

    /**
     * A reused overlay keeps its earlier message, because message only reaches createOverlay. In
     * both cases the overlay is made visible and its spinner is restarted.
     */
    public static LoadingOverlay showInGroupWithMessage(ViewGroup parent, String message) {
        if (parent == null) {
            return null;
        }
        if (message == null) {
            message = "";
        }
        int viewId = ViewIds.viewIdSubtitle;
        LoadingOverlay view = (LoadingOverlay) parent.findViewById(viewId);

        if (view == null) {
            view = createOverlay(parent.getContext(), message);
            view.setId(viewId);
            parent.addView(view);
        }
        view.setVisibility(View.VISIBLE);
        view.startSpinning();
        return view;
    }

    /**
     * Reusing an existing overlay only replaces its message and does not restart the spinner. A
     * null message, which is what showInActivity passes, hides the text.
     */
    private static LoadingOverlay showInActivityInternal(Activity activity, String message,
                                                         boolean isTransparentBackground) {
        if (activity == null) {
            return null;
        }
        activity = ActivityUtils.resolveActivity(activity);
        LoadingOverlay view = (LoadingOverlay) findOverlay(activity, 0);

        if (view != null) {
            view.setMessage(message);
            return view;
        } else {
            view = new LoadingOverlay(activity, isTransparentBackground);
            view.setMessage(message);
            ViewGroup parent = getContentView(activity);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            view.setId(ViewIds.viewIdSubtitle);
            parent.addView(view);
            view.startSpinning();
            return view;
        }
    }

    /**
     * Only stops the rotation; the overlay stays attached until a caller removes it.
     */
    public void dismiss() {
        spinnerView.clearAnimation();
    }

    public void startSpinning() {
        spinnerView.startAnimation(spinAnimation);
    }

    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Interception is on by default, and returning true then consumes the touches that reach the
     * overlay, so the views underneath never get them. Returning false lets those touches pass
     * through.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptTouchEvents;
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvents = intercept;
    }

    public void setMessageTextColor(@ColorInt int color) {
        if (messageView != null) {
            messageView.setTextColor(color);
        }
    }
}
