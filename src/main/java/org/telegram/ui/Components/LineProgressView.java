package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/** A thin bar that fills from the left as a download or upload goes on. */
public class LineProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int progressColor = Theme.getColor(Theme.key_player_progress);
    private int backColor;

    public LineProgressView(Context context) {
        super(context);
    }

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    /** The part done, from 0 to 1. */
    public void setProgress(float value, boolean animated) {
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public float getCurrentProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        if (backColor != 0) {
            paint.setColor(backColor);
            canvas.drawRect(getWidth() * progress, 0, getWidth(), h, paint);
        }
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, getWidth() * progress, h, paint);
    }
}
