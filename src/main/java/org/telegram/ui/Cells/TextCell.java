package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A row that acts when tapped: an optional icon, a text and an optional value at its end. */
public class TextCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final ImageView imageView;
    private final int leftPadding;
    private boolean needDivider;

    public TextCell(Context context) {
        this(context, 23, false);
    }

    public TextCell(Context context, int left, boolean dialog) {
        this(context, left, dialog, null);
    }

    public TextCell(Context context, int left, boolean dialog, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        leftPadding = left;
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Theme.getColor(dialog ? Theme.key_dialogTextBlack : Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, left, 0, left, 0));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText, resourcesProvider));
        valueTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, left, 0, left, 0));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(dialog ? Theme.key_dialogTextGray : Theme.key_windowBackgroundWhiteGrayIcon, resourcesProvider), PorterDuff.Mode.SRC_IN));
        imageView.setVisibility(GONE);
        addView(imageView, LayoutHelper.createFrame(48, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, left - 12, 0, left - 12, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    private void setTextLeft(boolean withIcon) {
        LayoutParams params = (LayoutParams) textView.getLayoutParams();
        int left = AndroidUtilities.dp(withIcon ? 71 : leftPadding);
        if (LocaleController.isRTL) {
            params.rightMargin = left;
        } else {
            params.leftMargin = left;
        }
        textView.setLayoutParams(params);
    }

    public void setText(CharSequence text, boolean divider) {
        textView.setText(text);
        valueTextView.setText(null);
        imageView.setVisibility(GONE);
        setTextLeft(false);
        setDivider(divider);
    }

    public void setTextAndIcon(CharSequence text, int resId, boolean divider) {
        textView.setText(text);
        valueTextView.setText(null);
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        setTextLeft(true);
        setDivider(divider);
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        imageView.setVisibility(GONE);
        setTextLeft(false);
        setDivider(divider);
    }

    private void setDivider(boolean divider) {
        needDivider = divider;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setColors(int iconKey, int textKey) {
        textView.setTextColor(Theme.getColor(textKey));
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(iconKey), PorterDuff.Mode.SRC_IN));
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(imageView.getVisibility() == VISIBLE ? 68 : 20), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
