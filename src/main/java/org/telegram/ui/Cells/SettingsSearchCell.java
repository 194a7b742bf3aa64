package org.telegram.ui.Cells;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/** A result of the search in settings; here, the image span that its texts use. */
public class SettingsSearchCell {

    /** A drawable in a line of text, centred on the line's height. */
    public static class VerticalImageSpan extends ReplacementSpan {
        private final Drawable drawable;

        public VerticalImageSpan(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            android.graphics.Rect rect = drawable.getBounds();
            if (rect.isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                rect = drawable.getBounds();
            }
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                int fontHeight = pfm.descent - pfm.ascent;
                int drHeight = rect.bottom - rect.top;
                int centerY = pfm.ascent + fontHeight / 2;
                fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
                fm.top = fm.ascent;
                fm.bottom = Math.max(pfm.descent, centerY + drHeight / 2);
                fm.descent = fm.bottom;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.save();
            int transY = (bottom + top - drawable.getBounds().height()) / 2;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
