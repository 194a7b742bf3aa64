package org.telegram.ui.iv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

/**
 * An inline formula: it stands in the text for a one-character placeholder and shows its LaTeX
 * source, set in italic serif, in place of that placeholder.
 */
public class MathSpan extends ReplacementSpan {

    public final String source;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private MathSpan(String source, int color, float textSizePx) {
        this.source = source;
        paint.setColor(color);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
    }

    /** A span for the formula, or null for an empty one. */
    public static MathSpan create(String latex, int color, float textSizePx) {
        if (TextUtils.isEmpty(latex) || TextUtils.isEmpty(latex.trim())) {
            return null;
        }
        return new MathSpan(latex.trim(), color, textSizePx);
    }

    /** The source of the first formula inside [start, end) of the text, or null. */
    public static String sourceAt(CharSequence text, int start, int end) {
        if (!(text instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) text;
        MathSpan[] spans = spanned.getSpans(Math.min(start, end), Math.max(start, end), MathSpan.class);
        return spans.length > 0 ? spans[0].source : null;
    }

    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(paint.measureText(source));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint p) {
        canvas.drawText(source, x, y, paint);
    }
}
