package org.telegram.ui.Cells;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A setting that is on or off: its name and a switch. The whole row toggles it when tapped by its list. */
public class TextCheckCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final SwitchCompat checkBox;
    private boolean needDivider;

    public TextCheckCell(Context context) {
        this(context, 21, null);
    }

    public TextCheckCell(Context context, int padding, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        setWillNotDraw(false);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, padding, 14, 70, 0));
        valueTextView = new TextView(context);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
        valueTextView.setVisibility(GONE);
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, padding, 36, 70, 0));
        checkBox = new SwitchCompat(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        applySwitchColors(checkBox, resourcesProvider);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 22, 0, 22, 0));
    }

    /** Colours a switch by the theme: the checked track in the accent colour. */
    static void applySwitchColors(SwitchCompat view, Theme.ResourcesProvider resourcesProvider) {
        int[][] states = {{android.R.attr.state_checked}, {}};
        view.setTrackTintList(new ColorStateList(states, new int[]{Theme.getColor(Theme.key_switchTrackChecked, resourcesProvider), Theme.getColor(Theme.key_switchTrack, resourcesProvider)}));
        view.setThumbTintList(ColorStateList.valueOf(0xffffffff));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = valueTextView.getVisibility() == VISIBLE ? 64 : 50;
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(height) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        checkBox.setChecked(checked);
        needDivider = divider;
        requestLayout();
    }

    public void setTextAndValueAndCheck(CharSequence text, CharSequence value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        needDivider = divider;
        requestLayout();
    }

    /** An icon at the switch's knob; this switch shows none. */
    public void setCheckBoxIcon(int icon) {
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - AndroidUtilities.dp(20), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
