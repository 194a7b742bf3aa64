package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * A short note that appears at the bottom of a screen (over its container) and goes after a
 * while: an optional icon, a text and an optional button.
 */
public class Bulletin {

    public static final int DURATION_SHORT = 1500;
    public static final int DURATION_LONG = 2750;
    public static final int DURATION_PROLONG = 5000;

    private static Bulletin visibleBulletin;

    private final FrameLayout containerLayout;
    private final LinearLayout layout;
    private int duration = DURATION_LONG;
    private boolean showing;
    private final Runnable hideRunnable = this::hide;

    Bulletin(FrameLayout container, int iconRes, CharSequence text, CharSequence buttonText, Runnable onButtonClick, int backgroundColor, int textColor) {
        containerLayout = container;
        Context context = container.getContext();
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(10), AndroidUtilities.dp(12), AndroidUtilities.dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(10));
        background.setColor(backgroundColor);
        layout.setBackground(background);
        if (iconRes != 0) {
            RLottieImageView icon = new RLottieImageView(context);
            icon.setAnimation(iconRes, 28, 28);
            icon.playAnimation();
            layout.addView(icon, LayoutHelper.createLinear(28, 28, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));
        }
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(textColor);
        textView.setText(text);
        layout.addView(textView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));
        if (!TextUtils.isEmpty(buttonText)) {
            TextView button = new TextView(context);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            button.setTypeface(AndroidUtilities.bold());
            button.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4));
            button.setText(buttonText);
            button.setPadding(AndroidUtilities.dp(12), 0, 0, 0);
            button.setOnClickListener(v -> {
                if (onButtonClick != null) {
                    onButtonClick.run();
                }
                hide();
            });
            layout.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
    }

    /** Puts a still icon before the text. */
    void setIcon(android.graphics.drawable.Drawable drawable) {
        android.widget.ImageView icon = new android.widget.ImageView(layout.getContext());
        icon.setImageDrawable(drawable);
        layout.addView(icon, 0, LayoutHelper.createLinear(28, 28, Gravity.CENTER_VERTICAL, 0, 0, 10, 0));
    }

    public static Bulletin getVisibleBulletin() {
        return visibleBulletin;
    }

    public Bulletin setDuration(int value) {
        duration = value;
        return this;
    }

    public Bulletin hideAfterBottomSheet(boolean value) {
        return this;
    }

    public boolean isShowing() {
        return showing;
    }

    public View getLayout() {
        return layout;
    }

    /** Shows the note over its container (in place of the one shown before) for its duration. */
    public Bulletin show() {
        return show(false);
    }

    /** As {@link #show()}, at the top of the container when top is true, else at its bottom. */
    public Bulletin show(boolean top) {
        if (showing) {
            return this;
        }
        if (visibleBulletin != null && visibleBulletin != this) {
            visibleBulletin.hide();
        }
        visibleBulletin = this;
        showing = true;
        containerLayout.addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM, 8, top ? 8 : 0, 8, top ? 0 : 8));
        if (duration >= 0) {
            AndroidUtilities.runOnUIThread(hideRunnable, duration);
        }
        return this;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        AndroidUtilities.cancelRunOnUIThread(hideRunnable);
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        if (visibleBulletin == this) {
            visibleBulletin = null;
        }
    }
}
