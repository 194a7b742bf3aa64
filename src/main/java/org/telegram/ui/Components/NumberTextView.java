package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** A number (a count of selected items) that the action mode shows. */
public class NumberTextView extends View {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int currentNumber;
    private String text = "0";

    public NumberTextView(Context context) {
        super(context);
        textPaint.setTextSize(AndroidUtilities.dp(18));
    }

    private String formatString;
    private String defaultString;
    private boolean animateChanges = true;

    public void setNumber(int number, boolean animated) {
        boolean changed = number != currentNumber;
        currentNumber = number;
        if (number == 0 && defaultString != null) {
            text = defaultString;
        } else if (formatString != null) {
            text = String.format(formatString, number);
        } else {
            text = String.valueOf(number);
        }
        if (animated && changed && animateChanges) {
            setAlpha(0.4f);
            animate().alpha(1f).setDuration(150).start();
        }
        requestLayout();
        invalidate();
    }

    /** Shows the number through a format (such as "%d selected") from the next setNumber. */
    public void setFormatString(String format) {
        formatString = format;
    }

    /** What shows in place of a zero, from the next setNumber. */
    public void setDefaultString(String value) {
        defaultString = value;
    }

    /** Changes of the number show at once, with no fade. */
    public void setNotAnimeEnd() {
        animateChanges = false;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setTextSize(int sizeDp) {
        textPaint.setTextSize(AndroidUtilities.dp(sizeDp));
        requestLayout();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : (int) Math.ceil(textPaint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) Math.ceil(textPaint.getFontSpacing()) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = (getMeasuredHeight() - textPaint.descent() - textPaint.ascent()) / 2f;
        canvas.drawText(text, getPaddingLeft(), y, textPaint);
    }
}
