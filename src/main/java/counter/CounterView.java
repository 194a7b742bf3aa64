package counter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HintDialogCell;

/**
 * An unread counter badge: the count in a rounded box, drawn against the side that its gravity
 * names, with a ring of the window colour round it; hidden at zero.
 */
public class CounterView extends View implements HintDialogCell.ICountView {

    /** The badge's text paint and its sizes in pixels. */
    public static class Style {
        public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        public float strokeWidth;
        public float radius;
        public int paddingHorizontal;
        public int paddingVertical;
    }

    public final Style style = new Style();
    private final Theme.ResourcesProvider resourcesProvider;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int gravity = Gravity.CENTER;
    private int count;

    public CounterView(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        style.textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        setVisibility(GONE);
    }

    /** Colours the badge from theme keys. */
    public void setColors(int textKey, int backgroundKey) {
        setColorsValue(Theme.getColor(textKey, resourcesProvider), Theme.getColor(backgroundKey, resourcesProvider));
    }

    @Override
    public void setColorsValue(int textColor, int backgroundColor) {
        style.textPaint.setColor(textColor);
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    @Override
    public void setCount(int count, boolean animated) {
        this.count = count;
        setVisibility(count > 0 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        String text = String.valueOf(count);
        float height = getHeight() - style.strokeWidth * 2;
        float width = Math.max(height, style.textPaint.measureText(text) + style.paddingHorizontal * 2);
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            left = getWidth() - getPaddingRight() - style.strokeWidth - width;
        } else if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            left = getPaddingLeft() + style.strokeWidth;
        } else {
            left = (getWidth() - width) / 2f;
        }
        rect.set(left, style.strokeWidth, left + width, style.strokeWidth + height);
        if (style.strokeWidth > 0) {
            strokePaint.setStrokeWidth(style.strokeWidth);
            strokePaint.setColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
            canvas.drawRoundRect(rect, style.radius, style.radius, strokePaint);
        }
        canvas.drawRoundRect(rect, style.radius, style.radius, backgroundPaint);
        Paint.FontMetrics metrics = style.textPaint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2f, style.textPaint);
    }
}
