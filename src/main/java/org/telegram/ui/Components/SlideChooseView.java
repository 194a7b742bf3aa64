package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A slider over a few named options: the user drags or taps to pick one. */
public class SlideChooseView extends View {

    /** Told which option was picked, and when the finger leaves. */
    public interface Callback {
        void onOptionSelected(int index);

        default void onTouchEnd() {
            SlideChooseViewCallbackDefaults.onTouchEndDefault(this);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String[] optionsStr = new String[0];
    private int selectedIndex;
    private Callback callback;
    private int sideSize = AndroidUtilities.dp(22);

    public SlideChooseView(Context context) {
        super(context);
        textPaint.setTextSize(AndroidUtilities.dp(13));
    }

    public SlideChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(AndroidUtilities.dp(13));
    }

    public void setCallback(Callback value) {
        callback = value;
    }

    public void setOptions(int selected, String... options) {
        optionsStr = options;
        selectedIndex = Math.max(0, Math.min(selected, options.length - 1));
        invalidate();
    }

    /** The inset of the first and last option from the view's sides. */
    public void setSideSize(int size) {
        sideSize = size;
        invalidate();
    }

    public String getOption(int index) {
        return optionsStr[index];
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private float positionOf(int index) {
        int count = Math.max(1, optionsStr.length - 1);
        float left = sideSize;
        float width = getMeasuredWidth() - left * 2;
        return left + width * index / count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(74), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (optionsStr.length == 0) {
            return false;
        }
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < optionsStr.length; i++) {
            float distance = Math.abs(event.getX() - positionOf(i));
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (nearest != selectedIndex) {
                selectedIndex = nearest;
                invalidate();
                if (callback != null) {
                    callback.onOptionSelected(nearest);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (callback != null) {
                callback.onTouchEnd();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (optionsStr.length == 0) {
            return;
        }
        float cy = AndroidUtilities.dp(46);
        int active = Theme.getColor(Theme.key_switchTrackChecked);
        int inactive = Theme.getColor(Theme.key_switchTrack);
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        for (int i = 0; i < optionsStr.length; i++) {
            float x = positionOf(i);
            if (i > 0) {
                paint.setColor(i <= selectedIndex ? active : inactive);
                canvas.drawLine(positionOf(i - 1), cy, x, cy, paint);
            }
            paint.setColor(i <= selectedIndex ? active : inactive);
            canvas.drawCircle(x, cy, AndroidUtilities.dp(i == selectedIndex ? 8 : 5), paint);
            textPaint.setColor(Theme.getColor(i == selectedIndex ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteGrayText));
            float width = textPaint.measureText(optionsStr[i]);
            canvas.drawText(optionsStr[i], Math.max(0, Math.min(getMeasuredWidth() - width, x - width / 2)), AndroidUtilities.dp(24), textPaint);
        }
    }
}
