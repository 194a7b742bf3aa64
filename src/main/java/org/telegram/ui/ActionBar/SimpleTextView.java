package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A light text view: one line of text (or a few with setMaxLines), cut with an ellipsis where it
 * does not fit, with optional drawables at its left and its right.
 */
public class SimpleTextView extends View implements Drawable.Callback {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text;
    private Layout layout;
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private int maxLines = 1;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int rightDrawableTopPadding;
    private int drawablePadding = AndroidUtilities.dp(4);
    private int lastWidth = -1;
    private boolean widthWrapContent;
    private View.OnClickListener rightDrawableOnClick;
    private boolean maybeClick;

    public SimpleTextView(Context context) {
        super(context);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public void setTextSize(int sizeDp) {
        textPaint.setTextSize(AndroidUtilities.dp(sizeDp));
        rebuild();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        rebuild();
    }

    public void setFakeBold(boolean fakeBold) {
        textPaint.setFakeBoldText(fakeBold);
        rebuild();
    }

    public void setGravity(int value) {
        gravity = value;
        invalidate();
    }

    public void setMaxLines(int value) {
        maxLines = Math.max(1, value);
        rebuild();
    }

    public void setScrollNonFitText(boolean value) {
    }

    public void setDrawablePadding(int value) {
        drawablePadding = value;
        rebuild();
    }

    public void setLeftDrawable(Drawable drawable) {
        if (leftDrawable != null) {
            leftDrawable.setCallback(null);
        }
        leftDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        rebuild();
    }

    public void setLeftDrawable(int resId) {
        setLeftDrawable(resId == 0 ? null : getContext().getResources().getDrawable(resId));
    }

    public void setRightDrawable(Drawable drawable) {
        if (rightDrawable != null) {
            rightDrawable.setCallback(null);
        }
        rightDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        rebuild();
    }

    public void setRightDrawable(int resId) {
        setRightDrawable(resId == 0 ? null : getContext().getResources().getDrawable(resId));
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    /** Where the right drawable starts, from the view's left. */
    public int getRightDrawableX() {
        return rightDrawable != null ? rightDrawable.getBounds().left : 0;
    }

    public void setRightDrawableTopPadding(int value) {
        rightDrawableTopPadding = value;
        invalidate();
    }

    public void setRightDrawableOutside(boolean value) {
    }

    /** Measures to the text's width even when the parent gives an exact one. */
    public void setWidthWrapContent(boolean value) {
        widthWrapContent = value;
        rebuild();
    }

    /** The text that does not fit fades over the given dp; here it keeps its ellipsis. */
    public void setEllipsizeByGradient(int value) {
    }

    /** A tap on the right drawable goes to this listener (and the view's own click is then a maybe-click). */
    public void setRightDrawableOnClick(View.OnClickListener listener) {
        rightDrawableOnClick = listener;
    }

    /** True when the touch that ends began on the right drawable that has a click of its own. */
    public boolean isMaybeClick() {
        return maybeClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            maybeClick = rightDrawableOnClick != null && rightDrawable != null && rightDrawable.getBounds().contains((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP && maybeClick) {
            rightDrawableOnClick.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public boolean setText(CharSequence value) {
        return setText(value, false);
    }

    /** Sets the text; an equal text is set again only when forced. Returns whether it changed. */
    public boolean setText(CharSequence value, boolean force) {
        if (!force && TextUtils.equals(text, value)) {
            return false;
        }
        text = value;
        setContentDescription(value);
        rebuild();
        return true;
    }

    public void setTextForced(CharSequence value, boolean force) {
        setText(value, true);
    }

    public CharSequence getText() {
        return text == null ? "" : text;
    }

    public int getTextWidth() {
        return layout == null ? 0 : (int) Math.ceil(layout.getLineWidth(0));
    }

    public int getTextHeight() {
        return layout == null ? (int) Math.ceil(textPaint.getFontSpacing()) : layout.getHeight();
    }

    private void rebuild() {
        lastWidth = -1;
        requestLayout();
        invalidate();
    }

    private int drawablesWidth() {
        int width = 0;
        if (leftDrawable != null) {
            width += leftDrawable.getIntrinsicWidth() + drawablePadding;
        }
        if (rightDrawable != null) {
            width += rightDrawable.getIntrinsicWidth() + drawablePadding;
        }
        return width;
    }

    private void createLayout(int width) {
        int available = Math.max(1, width - getPaddingLeft() - getPaddingRight() - drawablesWidth());
        CharSequence value = text == null ? "" : text;
        if (maxLines == 1) {
            value = TextUtils.ellipsize(value, textPaint, available, TextUtils.TruncateAt.END);
        }
        layout = StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, available)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .build();
        lastWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) Math.ceil(textPaint.measureText(getText().toString())) + drawablesWidth() + getPaddingLeft() + getPaddingRight();
        }
        if (lastWidth != width || layout == null) {
            createLayout(width);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST || widthWrapContent) {
            width = Math.min(width, getTextWidth() + drawablesWidth() + getPaddingLeft() + getPaddingRight());
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = getTextHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null || lastWidth != getMeasuredWidth()) {
            createLayout(getMeasuredWidth());
        }
        int contentWidth = getTextWidth() + drawablesWidth();
        int x = getPaddingLeft();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int space = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += space / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x += space;
        }
        int y = getPaddingTop();
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int vspace = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - layout.getHeight();
        if (vertical == Gravity.CENTER_VERTICAL) {
            y += vspace / 2;
        } else if (vertical == Gravity.BOTTOM) {
            y += vspace;
        }
        int centerY = y + layout.getHeight() / 2;
        if (leftDrawable != null) {
            int w = leftDrawable.getIntrinsicWidth(), h = leftDrawable.getIntrinsicHeight();
            leftDrawable.setBounds(x, centerY - h / 2, x + w, centerY - h / 2 + h);
            leftDrawable.draw(canvas);
            x += w + drawablePadding;
        }
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
        if (rightDrawable != null) {
            int rx = x + getTextWidth() + drawablePadding;
            int w = rightDrawable.getIntrinsicWidth(), h = rightDrawable.getIntrinsicHeight();
            int top = centerY - h / 2 + rightDrawableTopPadding;
            rightDrawable.setBounds(rx, top, rx + w, top + h);
            rightDrawable.draw(canvas);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == leftDrawable || who == rightDrawable || super.verifyDrawable(who);
    }
}
