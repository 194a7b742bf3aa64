package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import org.telegram.messenger.AndroidUtilities;

/** A quote in a message: a line at its start and its text indented. */
public class QuoteSpan implements LeadingMarginSpan {

    /** The text style of a quote's text; it points back to its quote. */
    public static class QuoteStyleSpan extends MetricAffectingSpan {
        public QuoteSpan span;

        @Override
        public void updateDrawState(TextPaint tp) {
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
        }
    }

    public final QuoteStyleSpan styleSpan;
    public final boolean edit;
    public int start;
    public int end;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuoteSpan(boolean edit, boolean collapsed, QuoteStyleSpan styleSpan) {
        this.edit = edit;
        this.styleSpan = styleSpan != null ? styleSpan : new QuoteStyleSpan();
        this.styleSpan.span = this;
    }

    public void setColor(int color) {
        linePaint.setColor(color);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return AndroidUtilities.dp(10);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (linePaint.getColor() == 0) {
            linePaint.setColor(p.getColor());
        }
        c.drawRect(x, top, x + dir * AndroidUtilities.dp(3), bottom, linePaint);
    }
}
