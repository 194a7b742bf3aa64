/*
 * Moves the left compound drawable of a TextView upward after every layout, so that on multi-line
 * text it sits near the first line rather than centered on the whole block. onLayout first lets
 * TextView place its text, then adjustDrawableBounds reads the resulting line count and content
 * height and rewrites the drawable's bounds.
 */
package com.lanmerex.TmExApp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class DrawableTopTextView extends TextView {

    public DrawableTopTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Shifts the first compound drawable up so it lines up with the first text line.
    private void adjustDrawableBounds() {
        // Index 0 of getCompoundDrawables is the left drawable; with none set, nothing is moved.
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) return;
        // getMaxLines caps the count, so text cut off at the limit is measured only by its visible
        // lines.
        int lines = Math.min(getLineCount(), getMaxLines());
        float r = 1 - 1 / (float) lines;
        int halfViewHeight = (getBottom() - getTop()) - getCompoundPaddingBottom() - getCompoundPaddingTop();
        // Example: 3 lines and 90px of content height give r = 2/3, 90 × 2/3 = 60, halved to a
        // shift of -30px; a single line gives r = 0 and no shift.
        int trans = (int) (-1 * (halfViewHeight * r) / 2);
        drawable.setBounds(0, trans, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + trans);
    }

    /**
     * Runs after super.onLayout, because the line count and height are only final once TextView
     * has laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        adjustDrawableBounds();
    }
}
