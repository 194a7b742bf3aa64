package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/** The action bar's back arrow; turned by setRotation it becomes a cross (close). */
public class BackDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean alwaysClose;
    private float currentRotation;
    private int color = 0xffffffff;

    public BackDrawable(boolean close) {
        alwaysClose = close;
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    public void setColor(int value) {
        color = value;
        paint.setColor(value);
        invalidateSelf();
    }

    public void setRotatedColor(int value) {
        setColor(value);
    }

    /** 0 shows the arrow, 1 the cross. */
    public void setRotation(float rotation, boolean animated) {
        currentRotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().centerX(), cy = getBounds().centerY();
        float half = AndroidUtilities.dp(8);
        canvas.save();
        canvas.translate(cx, cy);
        if (alwaysClose || currentRotation >= 0.5f) {
            canvas.drawLine(-half * 0.8f, -half * 0.8f, half * 0.8f, half * 0.8f, paint);
            canvas.drawLine(-half * 0.8f, half * 0.8f, half * 0.8f, -half * 0.8f, paint);
        } else {
            canvas.drawLine(-half, 0, half, 0, paint);
            canvas.drawLine(-half, 0, -half * 0.2f, -half * 0.8f, paint);
            canvas.drawLine(-half, 0, -half * 0.2f, half * 0.8f, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }
}
