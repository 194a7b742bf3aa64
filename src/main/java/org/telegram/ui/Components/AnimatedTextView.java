package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

/** A line of text whose changes the view can show as a transition; here the new text stands at once. */
public class AnimatedTextView extends View {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private int gravity = Gravity.LEFT;

    public AnimatedTextView(Context context) {
        this(context, false, false, false);
    }

    public AnimatedTextView(Context context, boolean splitByWords, boolean preserveIndex, boolean startFromEnd) {
        super(context);
    }

    public void setText(CharSequence value) {
        setText(value, true);
    }

    public void setText(CharSequence value, boolean animated) {
        setText(value, animated, true);
    }

    public void setText(CharSequence value, boolean animated, boolean moveDown) {
        text = value == null ? "" : value;
        setContentDescription(text);
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextSize(float sizePx) {
        textPaint.setTextSize(sizePx);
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

    public void setGravity(int value) {
        gravity = value;
        invalidate();
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = (int) Math.ceil(textPaint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(textWidth, MeasureSpec.getSize(widthMeasureSpec)) : textWidth;
        int textHeight = (int) Math.ceil(textPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : textHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence shown = TextUtils.ellipsize(text, textPaint, available, TextUtils.TruncateAt.END);
        float width = textPaint.measureText(shown.toString());
        float x = getPaddingLeft();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (available - width) / 2f;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x += available - width;
        }
        float y = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2f;
        canvas.drawText(shown, 0, shown.length(), x, y, textPaint);
    }
}
