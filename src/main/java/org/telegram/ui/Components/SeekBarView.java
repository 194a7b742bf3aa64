package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A seek bar view (a player's, the font size's): a line, a thumb, and optional steps. */
public class SeekBarView extends FrameLayout {

    /** Told of the drags of the thumb. */
    public interface SeekBarViewDelegate {
        void onSeekBarDrag(boolean stop, float progress);

        default void onSeekBarPressed(boolean pressed) {
            SeekBarViewDelegateHelper.onSeekBarPressed(this, pressed);
        }

        default CharSequence getContentDescription() {
            return SeekBarViewDelegateHelper.getSeekBarValueText(this);
        }

        default int getStepsCount() {
            return SeekBarViewDelegateHelper.getSeekBarStep(this);
        }

        default boolean needVisuallyDivideSteps() {
            return false;
        }
    }

    public final FloatSeekBarAccessibilityDelegate seekBarAccessibilityDelegate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarViewDelegate delegate;
    private float progress;
    private boolean pressed;
    private boolean reportChanges;
    private int separatorsCount;

    public SeekBarView(Context context) {
        super(context);
        setWillNotDraw(false);
        seekBarAccessibilityDelegate = new FloatSeekBarAccessibilityDelegate() {
            @Override
            public float getProgress() {
                return progress;
            }

            @Override
            public void setProgress(float value) {
                pressed = true;
                SeekBarView.this.setProgress(value);
                if (delegate != null) {
                    delegate.onSeekBarDrag(true, progress);
                }
                pressed = false;
            }
        };
        setAccessibilityDelegate(seekBarAccessibilityDelegate);
    }

    public void setDelegate(SeekBarViewDelegate value) {
        delegate = value;
    }

    public void setReportChanges(boolean value) {
        reportChanges = value;
    }

    public void setSeparatorsCount(int count) {
        separatorsCount = count;
        invalidate();
    }

    public void setProgress(float value) {
        progress = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public boolean isDragging() {
        return pressed;
    }

    private float lineLeft() {
        return AndroidUtilities.dp(11);
    }

    private float lineWidth() {
        return getMeasuredWidth() - AndroidUtilities.dp(22);
    }

    /** The progress at x, on a step when the delegate counts steps. */
    private float progressAt(float x) {
        float value = Math.max(0, Math.min(1, (x - lineLeft()) / Math.max(1, lineWidth())));
        int steps = delegate != null ? delegate.getStepsCount() : 0;
        if (steps <= 0 && separatorsCount > 1) {
            steps = separatorsCount;
        }
        if (steps > 1) {
            value = Math.round(value * (steps - 1)) / (float) (steps - 1);
        }
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) {
                    delegate.onSeekBarPressed(true);
                }
                setProgress(progressAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX()));
                if (reportChanges && delegate != null) {
                    delegate.onSeekBarDrag(false, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                if (delegate != null) {
                    delegate.onSeekBarDrag(true, progress);
                    delegate.onSeekBarPressed(false);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getMeasuredHeight() / 2f;
        float left = lineLeft();
        float width = lineWidth();
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        paint.setColor(Theme.getColor(Theme.key_switchTrack));
        canvas.drawLine(left, cy, left + width, cy, paint);
        if (separatorsCount > 1) {
            for (int i = 0; i < separatorsCount; i++) {
                float x = left + width * i / (separatorsCount - 1);
                canvas.drawCircle(x, cy, AndroidUtilities.dp(3), paint);
            }
        }
        paint.setColor(Theme.getColor(Theme.key_player_progress));
        canvas.drawLine(left, cy, left + width * progress, cy, paint);
        canvas.drawCircle(left + width * progress, cy, AndroidUtilities.dp(pressed ? 8 : 6), paint);
    }
}
