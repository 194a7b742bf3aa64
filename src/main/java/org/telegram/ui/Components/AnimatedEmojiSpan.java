package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.AndroidUtilities;

/** A custom emoji in text, by its document id: it takes an emoji's room and is drawn as a plain shape. */
public class AnimatedEmojiSpan extends ReplacementSpan {

    public final long documentId;
    private final Paint.FontMetricsInt fontMetrics;

    public AnimatedEmojiSpan(long documentId, Paint.FontMetricsInt fontMetricsInt) {
        this.documentId = documentId;
        fontMetrics = fontMetricsInt;
    }

    public long getDocumentId() {
        return documentId;
    }

    private int size(Paint paint) {
        return fontMetrics != null ? Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.ascent) : (int) (paint.getTextSize() * 1.2f);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null && fontMetrics != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return size(paint) + AndroidUtilities.dp(1);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float s = size(paint);
        float cy = (top + bottom) / 2f;
        canvas.drawCircle(x + s / 2f, cy, s * 0.4f, paint);
    }
}
