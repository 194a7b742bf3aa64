package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;

/**
 * The waveform of a voice message: a bar for each slice of its loudness (5-bit samples), played
 * bars in the fill colour; the user drags along it to seek.
 */
public class SeekBarWaveform {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBar.SeekBarDelegate delegate;
    private View parentView;
    private byte[] waveformBytes;
    private MessageObject messageObject;
    private int width;
    private int height;
    private float progress;
    private boolean pressed;
    private float alpha = 1f;
    private int innerColor = 0xff888888;
    private int outerColor = 0xffffffff;
    private int selectedColor = 0xffcccccc;

    public SeekBarWaveform(Context context) {
    }

    public void setDelegate(SeekBar.SeekBarDelegate value) {
        delegate = value;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setColors(int inner, int outer, int selected) {
        innerColor = inner;
        outerColor = outer;
        selectedColor = selected;
    }

    public void setWaveform(byte[] waveform) {
        waveformBytes = waveform;
        invalidate();
    }

    public void setMessageObject(MessageObject object) {
        messageObject = object;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public void setProgress(float value) {
        setProgress(value, false);
    }

    public void setProgress(float value, boolean animated) {
        progress = Math.max(0, Math.min(1, value));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public boolean isDragging() {
        return pressed;
    }

    private void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    /** The loudness (0 to 31) of a 5-bit sample of the waveform. */
    static int sample(byte[] bytes, int index) {
        int bitIndex = index * 5;
        int byteIndex = bitIndex / 8;
        int shift = bitIndex % 8;
        int value = (bytes[byteIndex] & 0xff) >> shift;
        if (shift > 3 && byteIndex + 1 < bytes.length) {
            value |= (bytes[byteIndex + 1] & 0xff) << (8 - shift);
        }
        return value & 31;
    }

    public boolean onTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            if (x < 0 || x > width || y < 0 || y > height) {
                return false;
            }
            pressed = true;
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
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            if (delegate != null && action == MotionEvent.ACTION_UP) {
                delegate.onSeekBarDrag(progress);
            }
        }
        return true;
    }

    public void draw(Canvas canvas, View parent) {
        int a = (int) (255 * alpha);
        float barWidth = AndroidUtilities.dp(2);
        float gap = AndroidUtilities.dp(1);
        int bars = (int) (width / (barWidth + gap));
        int samples = waveformBytes == null ? 0 : waveformBytes.length * 8 / 5;
        for (int i = 0; i < bars; i++) {
            int value = samples == 0 ? 0 : sample(waveformBytes, i * samples / Math.max(1, bars));
            float h = Math.max(AndroidUtilities.dp(2), height * value / 31f);
            float x = i * (barWidth + gap);
            boolean played = x < width * progress;
            paint.setColor(played ? (pressed ? selectedColor : outerColor) : innerColor);
            paint.setAlpha(a);
            canvas.drawRect(x, (height - h) / 2f, x + barWidth, (height + h) / 2f, paint);
        }
    }
}
