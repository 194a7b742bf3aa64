package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** The seek bar of a video player, drawn into its parent view: played and buffered parts and a thumb. */
public class VideoPlayerSeekBar {

    /** Told of drags of the thumb. */
    public interface SeekBarDelegate {
        void onSeekBarDrag(float progress);

        default void onSeekBarContinuousDrag(float progress) {
        }

        default void onSeekBarDragStart() {
            SeekBarDragHelper.onDragStart(this);
        }

        default void onSeekBarDragEnd() {
            SeekBarDragHelper.onDragEnd(this);
        }

        default void onSeekBarEventCancel() {
        }
    }

    private final View parentView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarDelegate delegate;
    private int width;
    private int height;
    private float progress;
    private float bufferedProgress;
    private boolean pressed;
    private int backgroundColor = 0x5cffffff;
    private int cacheColor = 0x99ffffff;
    private int progressColor = 0xffffffff;
    private int circleColor = 0xffffffff;
    private int selectedColor = 0xffffffff;
    private int pressedBackgroundColor = 0x5cffffff;
    private int horizontalPadding;

    public VideoPlayerSeekBar(View parent) {
        parentView = parent;
    }

    public void setDelegate(SeekBarDelegate value) {
        delegate = value;
    }

    public void setColors(int background, int cache, int progressValue, int circle) {
        backgroundColor = background;
        cacheColor = cache;
        progressColor = progressValue;
        circleColor = circle;
        selectedColor = progressValue;
        pressedBackgroundColor = background;
    }

    /** As above, with the played part's colour and the track's colour while the thumb is dragged. */
    public void setColors(int background, int cache, int progressValue, int circle, int selected, int pressedBackground) {
        setColors(background, cache, progressValue, circle);
        selectedColor = selected;
        pressedBackgroundColor = pressedBackground;
    }

    /** Space left free at both ends of the track, in pixels; the thumb's centre stays within it. */
    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    private float trackWidth() {
        return Math.max(1, width - horizontalPadding * 2);
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(1, value));
        parentView.invalidate();
    }

    public void setBufferedProgress(float value) {
        bufferedProgress = Math.max(0, Math.min(1, value));
    }

    public boolean isDragging() {
        return pressed;
    }

    public boolean onTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (x < 0 || x > width || y < 0 || y > height) {
                return false;
            }
            pressed = true;
            if (delegate != null) {
                delegate.onSeekBarDragStart();
            }
            setProgress((x - horizontalPadding) / trackWidth());
            return true;
        }
        if (!pressed) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            setProgress((x - horizontalPadding) / trackWidth());
            if (delegate != null) {
                delegate.onSeekBarContinuousDrag(progress);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            pressed = false;
            if (delegate != null) {
                delegate.onSeekBarDrag(progress);
                delegate.onSeekBarDragEnd();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (delegate != null) {
                delegate.onSeekBarEventCancel();
            }
        }
        return true;
    }

    public void draw(Canvas canvas, View view) {
        float cy = height / 2f;
        float line = AndroidUtilities.dp(2);
        float left = horizontalPadding;
        float track = trackWidth();
        paint.setColor(pressed ? pressedBackgroundColor : backgroundColor);
        canvas.drawRect(left, cy - line / 2, left + track, cy + line / 2, paint);
        paint.setColor(cacheColor);
        canvas.drawRect(left, cy - line / 2, left + track * bufferedProgress, cy + line / 2, paint);
        paint.setColor(pressed ? selectedColor : progressColor);
        canvas.drawRect(left, cy - line / 2, left + track * progress, cy + line / 2, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(left + track * progress, cy, AndroidUtilities.dp(pressed ? 7 : 5), paint);
    }
}
