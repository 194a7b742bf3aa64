package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The bubble behind a message: rounded, in the colour of sent or received messages. */
public class MessageDrawable extends Drawable {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_MEDIA = 1;
    public static final int TYPE_PREVIEW = 2;

    /** The path a bubble was last drawn with, kept between draws of the same bounds. */
    public static class PathDrawParams {
        final Path path = new Path();
        final Rect lastRect = new Rect();
        int lastRadius = -1;
        boolean lastTopNear;
        boolean lastBottomNear;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final boolean isOut;
    private final int currentType;
    private final Theme.ResourcesProvider resourcesProvider;
    private int topY;
    private int backgroundHeight;
    private boolean topNear;
    private boolean bottomNear;
    private int radius;
    private int currentAlpha = 255;

    public MessageDrawable(int type, boolean out, boolean selected, Theme.ResourcesProvider resourcesProvider) {
        currentType = type;
        isOut = out;
        this.resourcesProvider = resourcesProvider;
    }

    public void setTop(int top, int backgroundWidth, int height, boolean topNear, boolean bottomNear) {
        topY = top;
        backgroundHeight = height;
        this.topNear = topNear;
        this.bottomNear = bottomNear;
    }

    public void setRoundRadius(int value) {
        radius = value;
    }

    public boolean isOut() {
        return isOut;
    }

    @Override
    public void draw(Canvas canvas) {
        drawCached(canvas, null);
    }

    /** Draws the bubble, reusing the params' path while the bounds, the radius and the near flags stay the same. */
    public void drawCached(Canvas canvas, PathDrawParams params) {
        Rect bounds = getBounds();
        Path path;
        if (params != null && params.lastRect.equals(bounds) && params.lastRadius == radius
                && params.lastTopNear == topNear && params.lastBottomNear == bottomNear) {
            path = params.path;
        } else {
            path = params != null ? params.path : new Path();
            path.reset();
            rect.set(bounds);
            float small = Math.min(radius, 6);
            float tl = isOut || !topNear ? radius : small;
            float bl = isOut || !bottomNear ? radius : small;
            float tr = !isOut || !topNear ? radius : small;
            float br = !isOut || !bottomNear ? radius : small;
            path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
            if (params != null) {
                params.lastRect.set(bounds);
                params.lastRadius = radius;
                params.lastTopNear = topNear;
                params.lastBottomNear = bottomNear;
            }
        }
        paint.setColor(Theme.getColor(isOut ? Theme.key_chat_outBubble : Theme.key_chat_inBubble, resourcesProvider));
        paint.setAlpha(paint.getAlpha() * currentAlpha / 255);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        currentAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return currentAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
