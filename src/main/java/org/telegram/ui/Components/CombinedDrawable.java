package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** An icon drawn centred over a background drawable (or, when full size, filling it). */
public class CombinedDrawable extends Drawable implements Drawable.Callback {

    private final Drawable background;
    private final Drawable icon;
    private int iconWidth;
    private int iconHeight;
    private int offsetX;
    private int offsetY;
    private boolean fullSize;

    public CombinedDrawable(Drawable backgroundDrawable, Drawable iconDrawable) {
        this(backgroundDrawable, iconDrawable, 0, 0);
    }

    public CombinedDrawable(Drawable backgroundDrawable, Drawable iconDrawable, int leftOffset, int topOffset) {
        background = backgroundDrawable;
        icon = iconDrawable;
        offsetX = leftOffset;
        offsetY = topOffset;
        if (iconDrawable != null) {
            iconDrawable.setCallback(this);
        }
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    public void setIconOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setFullsize(boolean value) {
        fullSize = value;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getBackground() {
        return background;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }
        if (icon == null) {
            return;
        }
        if (fullSize) {
            icon.setBounds(bounds);
        } else {
            int w = iconWidth != 0 ? iconWidth : icon.getIntrinsicWidth();
            int h = iconHeight != 0 ? iconHeight : icon.getIntrinsicHeight();
            int x = bounds.centerX() - w / 2 + offsetX;
            int y = bounds.centerY() - h / 2 + offsetY;
            icon.setBounds(x, y, x + w, y + h);
        }
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        if (background != null) {
            background.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return background != null ? background.getIntrinsicWidth() : icon != null ? icon.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return background != null ? background.getIntrinsicHeight() : icon != null ? icon.getIntrinsicHeight() : -1;
    }

    @Override
    public boolean isStateful() {
        return background != null && background.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return background != null && background.setState(state);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
