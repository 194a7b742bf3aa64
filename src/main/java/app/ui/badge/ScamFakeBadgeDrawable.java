/*
 * Draws a small outlined badge: a rounded rectangle stroke 1dp wide around medium-weight localized
 * text. The constructor picks the label by type, with 0 selecting the scam string and any other
 * value the fake string. It measures the label's width once, and getIntrinsicWidth pads that width
 * by 8dp. setTextColor colours both paints and records the colour's alpha as the base that
 * setAlpha later scales.
 */
package app.ui.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.lanmerex.common.AutoSizeEtx;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class ScamFakeBadgeDrawable extends Drawable {

    private RectF bounds = new RectF();

    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    int baseAlpha = 255;
    int alpha = 255;

    private String text;
    private int textWidth;

    private int type;

    public ScamFakeBadgeDrawable(int textSize, int type) {
        super();
        this.type = type;
        textPaint.setTextSize(AutoSizeEtx.dp(textSize));
        textPaint.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AutoSizeEtx.dp(1f));
        if (type == 0) {
            text = LocaleController.getString("ScamMessage", R.string.ScamMessage);
        } else {
            text = LocaleController.getString("FakeMessage", R.string.FakeMessage);
        }
        // Measured only here, since the text cannot change after construction; it is rounded up so
        // the intrinsic width never clips the last glyph.
        textWidth = (int) Math.ceil(textPaint.measureText(text));
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        strokePaint.setColor(color);
        baseAlpha = Color.alpha(color);
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        canvas.drawRoundRect(bounds, AutoSizeEtx.dp(2f), AutoSizeEtx.dp(2f), strokePaint);
        // The 4dp left inset is half of the 8dp padding added in getIntrinsicWidth, so the text
        // sits centred horizontally. The baseline sits 10dp below the top of a 13dp-high badge.
        canvas.drawText(text, bounds.left + AutoSizeEtx.dp(4f), bounds.top + AutoSizeEtx.dp(10f), textPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return AutoSizeEtx.dp(13f);
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth + AutoSizeEtx.dp(8f);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int a) {
        // Stores the requested alpha but applies it scaled by the colour's own alpha. Example:
        // with baseAlpha 128 and a = 127, the paints get (int)(128 * 127/255f) = 63.
        if (alpha != a) {
            alpha = a;
            a = (int) (baseAlpha * (alpha / 255.0f));
            strokePaint.setAlpha(a);
            textPaint.setAlpha(a);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
