package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** Three bars that bounce while a round video plays. */
public class RoundVideoPlayingDrawable extends Drawable {

    private final View parentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private long startTime;

    public RoundVideoPlayingDrawable(View view, Theme.ResourcesProvider resourcesProvider) {
        parentView = view;
        paint.setColor(Theme.getColor(Theme.key_chat_serviceText, resourcesProvider));
    }

    public void start() {
        if (!started) {
            started = true;
            startTime = SystemClock.elapsedRealtime();
            parentView.invalidate();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void draw(Canvas canvas) {
        float t = started ? (SystemClock.elapsedRealtime() - startTime) / 300f : 0;
        float unit = AndroidUtilities.dp(2);
        int left = getBounds().left;
        int bottom = getBounds().top + AndroidUtilities.dp(10);
        for (int i = 0; i < 3; i++) {
            float h = AndroidUtilities.dp(3) + (float) ((Math.sin(t + i) + 1) / 2) * AndroidUtilities.dp(6);
            float x = left + i * unit * 1.5f;
            canvas.drawRect(x, bottom - h, x + unit, bottom, paint);
        }
        if (started) {
            parentView.invalidate();
        }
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
        return AndroidUtilities.dp(12);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(12);
    }
}
