package org.telegram.ui.Stories.recorder;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** A story being made; here, how its background is drawn into a frame. */
public class StoryEntry {

    /** Draws a background to fill a frame of w by h: a bitmap is scaled to cover it, keeping its shape. */
    public static void drawBackgroundDrawable(Canvas canvas, Drawable drawable, int w, int h) {
        if (drawable == null) {
            return;
        }
        Rect old = new Rect(drawable.getBounds());
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.max(w / (float) drawable.getIntrinsicWidth(), h / (float) drawable.getIntrinsicHeight());
            int dw = (int) (drawable.getIntrinsicWidth() * scale);
            int dh = (int) (drawable.getIntrinsicHeight() * scale);
            int left = (w - dw) / 2;
            int top = (h - dh) / 2;
            drawable.setBounds(left, top, left + dw, top + dh);
        } else {
            drawable.setBounds(0, 0, w, h);
        }
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restore();
        drawable.setBounds(old);
    }
}
