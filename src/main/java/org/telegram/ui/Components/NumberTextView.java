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

    public void setNumber(int number, boolean animated) {
        currentNumber = number;
        text = String.valueOf(number);
        requestLayout();
        invalidate();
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
