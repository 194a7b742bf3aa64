package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * The progress line of an audio message, drawn into its parent view: a track, the played part,
 * the buffered part and a thumb that the user drags to seek.
 */
public class SeekBar {

    /** Told when the user drags the thumb. */
    public interface SeekBarDelegate {
        void onSeekBarDrag(float progress);

        default void onSeekBarContinuousDrag(float progress) {
        }

        default void onSeekBarPressed() {
            SeekBarDelegateHelper.onSeekBarPressed(this);
        }

        default void onSeekBarReleased() {
            SeekBarDelegateHelper.onSeekBarReleased(this);
        }

        default boolean isSeekBarDragAllowed() {
            return SeekBarDelegateHelper.isSeekEnabled(this);
        }

        default boolean reverseWaveform() {
            return false;
        }
    }

    protected final View parentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private SeekBarDelegate delegate;
    private int width;
    private int height;
    private float progress;
    private float bufferedProgress;
    private boolean pressed;
    private float alpha = 1f;
    private int backgroundColor = 0xff888888;
    private int cacheColor = 0xffaaaaaa;
    private int circleColor = 0xffffffff;
    private int progressColor = 0xffffffff;
    private int backgroundSelectedColor = 0xff888888;

    public SeekBar(View parent) {
        parentView = parent;
    }

    public void setDelegate(SeekBarDelegate value) {
        delegate = value;
    }

    /** A link to a time in the message; this bar shows none. */
    public void onTimestampUpdate(URLSpanNoUnderline link) {
    }

    public void setColors(int background, int cache, int progress, int circle, int selected) {
        backgroundColor = background;
        cacheColor = cache;
        progressColor = progress;
        circleColor = circle;
        backgroundSelectedColor = selected;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(1, value));
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setBufferedProgress(float value) {
        bufferedProgress = value;
    }

    public boolean isDragging() {
        return pressed;
    }

    /** Handles a touch of the bar at (x, y) in its own coordinates; true while it is being dragged. */
    public boolean onTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (x < 0 || x > width || y < 0 || y > height || (delegate != null && !delegate.isSeekBarDragAllowed())) {
                return false;
            }
            pressed = true;
            if (delegate != null) {
                delegate.onSeekBarPressed();
            }
            setProgress(x / Math.max(1, width));
            return true;
        }
        if (!pressed) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            setProgress(x / Math.max(1, width));
            if (delegate != null) {
                delegate.onSeekBarContinuousDrag(progress);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (delegate != null) {
                if (action == MotionEvent.ACTION_UP) {
                    delegate.onSeekBarDrag(progress);
                }
                delegate.onSeekBarReleased();
            }
            return true;
        }
        return false;
    }

    public void draw(Canvas canvas) {
        float lineHeight = AndroidUtilities.dp(2);
        float cy = height / 2f;
        int a = (int) (255 * alpha);
        rect.set(0, cy - lineHeight / 2, width, cy + lineHeight / 2);
        paint.setColor(pressed ? backgroundSelectedColor : backgroundColor);
        paint.setAlpha(a);
        canvas.drawRoundRect(rect, lineHeight, lineHeight, paint);
        if (bufferedProgress > 0) {
            rect.right = width * bufferedProgress;
            paint.setColor(cacheColor);
            paint.setAlpha(a);
            canvas.drawRoundRect(rect, lineHeight, lineHeight, paint);
        }
        rect.right = width * progress;
        paint.setColor(progressColor);
        paint.setAlpha(a);
        canvas.drawRoundRect(rect, lineHeight, lineHeight, paint);
        paint.setColor(circleColor);
        paint.setAlpha(a);
        canvas.drawCircle(width * progress, cy, AndroidUtilities.dp(pressed ? 8 : 6), paint);
    }
}
