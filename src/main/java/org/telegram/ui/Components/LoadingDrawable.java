package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.telegram.messenger.AndroidUtilities;

/**
 * A shimmer over a shape (the outline of text that is loading): it pulses between its colours
 * until it is told to disappear.
 */
public class LoadingDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Path usePath;
    private int color1 = 0x1a000000;
    private int color2 = 0x33000000;
    private long start = SystemClock.elapsedRealtime();
    private long disappearStart = -1;
    private boolean appearByGradient;

    public LoadingDrawable() {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int color1, int color2) {
        setColors(color1, color2, color1, color2);
    }

    public void setColors(int color1, int color2, int strokeColor1, int strokeColor2) {
        this.color1 = color1;
        this.color2 = color2;
        strokePaint.setColor(strokeColor2);
    }

    public void setAppearByGradient(boolean value) {
        appearByGradient = value;
    }

    public void usePath(Path path) {
        usePath = path;
    }

    public void setRadiiDp(float radiusDp) {
        paint.setPathEffect(new CornerPathEffect(AndroidUtilities.dp(radiusDp)));
    }

    public void updateBounds() {
        if (usePath != null) {
            usePath.computeBounds(bounds, false);
            setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        }
    }

    public void reset() {
        start = SystemClock.elapsedRealtime();
        disappearStart = -1;
    }

    public void disappear() {
        if (disappearStart < 0) {
            disappearStart = SystemClock.elapsedRealtime();
        }
        invalidateSelf();
    }

    public void resetDisappear() {
        disappearStart = -1;
    }

    public boolean isDisappearing() {
        return disappearStart >= 0 && SystemClock.elapsedRealtime() - disappearStart < 320;
    }

    public boolean isDisappeared() {
        return disappearStart >= 0 && SystemClock.elapsedRealtime() - disappearStart >= 320;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isDisappeared()) {
            return;
        }
        float t = ((SystemClock.elapsedRealtime() - start) % 1000) / 1000f;
        float mix = (float) (0.5 + 0.5 * Math.sin(t * Math.PI * 2));
        paint.setColor(androidx.core.graphics.ColorUtils.blendARGB(color1, color2, mix));
        if (disappearStart >= 0) {
            paint.setAlpha((int) (paint.getAlpha() * (1f - (SystemClock.elapsedRealtime() - disappearStart) / 320f)));
        }
        if (usePath != null) {
            canvas.drawPath(usePath, paint);
        } else {
            bounds.set(getBounds());
            canvas.drawRoundRect(bounds, AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
        }
        invalidateSelf();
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
}
