package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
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
 * What a list shows when it has nothing: a picture, a title, a subtitle and an optional button;
 * or, while it is loading, its progress view (the flickering rows it is given).
 */
public class StickerEmptyView extends FrameLayout {

    public static final int STICKER_TYPE_NO_CONTACTS = 0;
    public static final int STICKER_TYPE_SEARCH = 1;

    public final LinearLayout linearLayout;
    public final TextView title;
    public final TextView subtitle;
    public final ButtonTextView button;
    public BackupImageView stickerView;
    private final View progressView;
    private int stickerType;
    private boolean progressShowing;

    /** The button's text view: a new text can fade in. */
    public static class ButtonTextView extends TextView {
        public ButtonTextView(Context context) {
            super(context);
        }

        public void setText(CharSequence text, boolean animated) {
            setText(text);
            if (animated) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(200).start();
            }
        }
    }

    public StickerEmptyView(Context context, View progressView, int type) {
        this(context, progressView, type, null);
    }

    public StickerEmptyView(Context context, View progressView, int type, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.progressView = progressView;
        stickerType = type;
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        stickerView = new BackupImageView(context);
        linearLayout.addView(stickerView, LayoutHelper.createLinear(117, 117, Gravity.CENTER_HORIZONTAL));
        title = new TextView(context);
        title.setTypeface(AndroidUtilities.bold());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        linearLayout.addView(title, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 12, 0, 0));
        subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        linearLayout.addView(subtitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));
        button = new ButtonTextView(context);
        button.setTypeface(AndroidUtilities.bold());
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setGravity(Gravity.CENTER);
        button.setPadding(AndroidUtilities.dp(24), 0, AndroidUtilities.dp(24), 0);
        button.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText, resourcesProvider));
        button.setBackground(Theme.AdaptiveRipple.filledRectByKey(Theme.key_featuredStickers_addButton, 6));
        button.setVisibility(GONE);
        linearLayout.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 42, Gravity.CENTER_HORIZONTAL, 0, 16, 0, 0));
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 46, 0, 46, 30));
        setStickerType(type);
    }

    /** Takes the theme's colours again after a skin change. */
    public void refreshColor() {
        title.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        subtitle.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
    }

    /** The picture above the title; each type has a shape of its own. */
    public void setStickerType(int type) {
        stickerType = type;
        AvatarDrawable placeholder = new AvatarDrawable();
        placeholder.setAvatarType(type == STICKER_TYPE_SEARCH ? 5 : 11);
        stickerView.setImageDrawable(placeholder);
    }

    /** The picture to show in place of the type's own. */
    public void setEmptyDrawable(Drawable drawable) {
        stickerView.setImageDrawable(drawable);
    }

    public void setImageColorFilter(ColorFilter filter) {
        stickerView.setColorFilter(filter);
    }

    /** The picture's size in pixels. */
    public void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = stickerView.getLayoutParams();
        params.width = width;
        params.height = height;
        stickerView.setLayoutParams(params);
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        subtitle.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    /** Shows the loading rows instead of the empty message, or the other way round. */
    public void showProgress(boolean show, boolean animated) {
        progressShowing = show;
        linearLayout.setVisibility(show ? INVISIBLE : VISIBLE);
        if (progressView != null) {
            progressView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }

    /** Keeps the message above the keyboard. */
    public void setKeyboardHeight(int keyboardHeight, boolean animated) {
        linearLayout.setTranslationY(-keyboardHeight / 2f);
    }
}
