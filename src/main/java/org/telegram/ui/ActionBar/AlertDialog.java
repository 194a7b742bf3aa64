package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieImageView;

/**
 * The app's dialog: an optional picture on a coloured band at the top, a title, a message or a
 * view of the caller, and up to three buttons; or (ALERT_TYPE_SPINNER) a small box with a spinner
 * while something loads.
 */
public class AlertDialog extends Dialog {

    public static final int ALERT_TYPE_MESSAGE = 0;
    public static final int ALERT_TYPE_SPINNER = 3;

    private final int progressViewStyle;
    private final Theme.ResourcesProvider resourcesProvider;
    private CharSequence title;
    private CharSequence message;
    private View customView;
    private int topAnimationId;
    private int topAnimationSize;
    private int topBackgroundColor;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private CharSequence neutralButtonText;
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener neutralButtonListener;
    private final TextView[] buttons = new TextView[3];
    private boolean canCancel = true;
    private int additionalHorizontalPadding;
    private final Runnable showRunnable = this::show;

    /** Builds an alert dialog step by step. */
    public static class Builder {
        private final AlertDialog alertDialog;

        public Builder(Context context) {
            this(context, 0, null);
        }

        public Builder(Context context, Theme.ResourcesProvider resourcesProvider) {
            this(context, 0, resourcesProvider);
        }

        public Builder(Context context, int progressViewStyle, Theme.ResourcesProvider resourcesProvider) {
            alertDialog = new AlertDialog(context, progressViewStyle, resourcesProvider);
        }

        public Context getContext() {
            return alertDialog.getContext();
        }

        public Builder setTitle(CharSequence title) {
            alertDialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertDialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            alertDialog.customView = view;
            return this;
        }

        public Builder setTopAnimation(int resId, int size, boolean autoRepeat, int backgroundColor) {
            alertDialog.topAnimationId = resId;
            alertDialog.topAnimationSize = size;
            alertDialog.topBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.positiveButtonText = text;
            alertDialog.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.negativeButtonText = text;
            alertDialog.negativeButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertDialog.neutralButtonText = text;
            alertDialog.neutralButtonListener = listener;
            return this;
        }

        public Builder setAdditionalHorizontalPadding(int padding) {
            alertDialog.additionalHorizontalPadding = padding;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            alertDialog.setOnDismissListener(listener);
            return this;
        }

        public AlertDialog create() {
            return alertDialog;
        }

        public AlertDialog show() {
            alertDialog.show();
            return alertDialog;
        }
    }

    public AlertDialog(Context context, int progressStyle) {
        this(context, progressStyle, null);
    }

    public AlertDialog(Context context, int progressStyle, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        progressViewStyle = progressStyle;
        this.resourcesProvider = resourcesProvider;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(10));
        background.setColor(getThemedColor(Theme.key_dialogBackground));
        if (progressViewStyle == ALERT_TYPE_SPINNER) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackground(background);
            ProgressBar progressBar = new ProgressBar(getContext());
            frame.addView(progressBar, LayoutHelper.createFrame(44, 44, Gravity.CENTER));
            setContentView(frame, new ViewGroup.LayoutParams(AndroidUtilities.dp(86), AndroidUtilities.dp(86)));
            setCancelable(canCancel);
            return;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(background);
        if (topAnimationId != 0) {
            FrameLayout top = new FrameLayout(getContext());
            GradientDrawable topBackground = new GradientDrawable();
            float r = AndroidUtilities.dp(10);
            topBackground.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            topBackground.setColor(topBackgroundColor);
            top.setBackground(topBackground);
            RLottieImageView imageView = new RLottieImageView(getContext());
            imageView.setAnimation(topAnimationId, topAnimationSize, topAnimationSize);
            imageView.playAnimation();
            top.addView(imageView, LayoutHelper.createFrame(topAnimationSize, topAnimationSize, Gravity.CENTER));
            layout.addView(top, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 122));
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleView.setTypeface(AndroidUtilities.bold());
            titleView.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
            titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
            layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 24, 19, 24, 0));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(getContext());
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageView.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
            layout.addView(messageView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 24, 12, 24, 0));
        }
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            layout.addView(customView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 8, 0, 0));
        }
        LinearLayout buttonsLayout = new LinearLayout(getContext());
        buttonsLayout.setGravity(Gravity.RIGHT);
        addButton(buttonsLayout, 2, neutralButtonText, neutralButtonListener, DialogInterface.BUTTON_NEUTRAL);
        addButton(buttonsLayout, 1, negativeButtonText, negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttonsLayout, 0, positiveButtonText, positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        layout.addView(buttonsLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 52, 8, 8, 8, 8));
        int width = Math.min(AndroidUtilities.displaySize.x - AndroidUtilities.dp(48), AndroidUtilities.dp(340)) - additionalHorizontalPadding * 2;
        setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(canCancel);
    }

    private void addButton(LinearLayout parent, int index, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        if (text == null) {
            return;
        }
        TextView button = new TextView(getContext());
        button.setText(text.toString().toUpperCase());
        button.setTypeface(AndroidUtilities.bold());
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTextColor(getThemedColor(Theme.key_dialogButton));
        button.setGravity(Gravity.CENTER);
        button.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        button.setBackground(Theme.createSelectorDrawable(getThemedColor(Theme.key_dialogButtonSelector), 2));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
        buttons[index] = button;
        parent.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 36, Gravity.CENTER_VERTICAL, 4, 0, 4, 0));
    }

    /** The button of DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, once shown. */
    public View getButton(int type) {
        switch (type) {
            case DialogInterface.BUTTON_POSITIVE:
                return buttons[0];
            case DialogInterface.BUTTON_NEGATIVE:
                return buttons[1];
            case DialogInterface.BUTTON_NEUTRAL:
                return buttons[2];
            default:
                return null;
        }
    }

    public void setCanCancel(boolean value) {
        canCancel = value;
        setCancelable(value);
    }

    public void setTitle(CharSequence text) {
        title = text;
    }

    public void setMessage(CharSequence text) {
        message = text;
    }

    /** Shows the dialog after a delay, unless it is dismissed before. */
    public void showDelayed(long delay) {
        AndroidUtilities.cancelRunOnUIThread(showRunnable);
        AndroidUtilities.runOnUIThread(showRunnable, delay);
    }

    @Override
    public void dismiss() {
        AndroidUtilities.cancelRunOnUIThread(showRunnable);
        super.dismiss();
    }
}
