package org.telegram.ui.Components.blur3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.blur3.drawable.color.impl.BlurredBackgroundProviderImpl;
import org.telegram.ui.Components.blur3.source.BlurredBackgroundSourceColor;

/** Makes the backgrounds of blurred panels from a source colour. */
public class BlurredBackgroundDrawableViewFactory {

    /** A panel's rounded background in the source's colour, with the provider's tint. */
    public static class BlurredBackgroundDrawable extends Drawable {
        private final BlurredBackgroundSourceColor source;
        private final BlurredBackgroundProviderImpl provider;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int radius;
        private int padding;

        BlurredBackgroundDrawable(BlurredBackgroundSourceColor source, BlurredBackgroundProviderImpl provider) {
            this.source = source;
            this.provider = provider;
        }

        public void setRadius(int value) {
            radius = value;
            invalidateSelf();
        }

        public void setPadding(int value) {
            padding = value;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            int alpha = provider != null ? provider.getAlpha() : 255;
            paint.setColor(Theme.multAlpha(source.getColor(), alpha / 255f));
            rect.set(getBounds());
            rect.inset(padding, padding);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private final BlurredBackgroundSourceColor source;

    public BlurredBackgroundDrawableViewFactory(BlurredBackgroundSourceColor source) {
        this.source = source;
    }

    public BlurredBackgroundDrawable create(View view, BlurredBackgroundProviderImpl provider) {
        return new BlurredBackgroundDrawable(source, provider);
    }
}
