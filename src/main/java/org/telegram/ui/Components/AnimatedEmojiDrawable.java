package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * A custom emoji (an emoji status) drawn beside a name. Custom emoji documents are drawn as a
 * plain shape in the status colour; a given drawable is drawn as it is.
 */
public class AnimatedEmojiDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long documentId;
    private final int size;

    public AnimatedEmojiDrawable(long documentId, int size) {
        this.documentId = documentId;
        this.size = size;
    }

    public long getDocumentId() {
        return documentId;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.save();
        canvas.rotate(45, b.exactCenterX(), b.exactCenterY());
        float half = r * 0.7f;
        canvas.drawRect(b.exactCenterX() - half, b.exactCenterY() - half, b.exactCenterX() + half, b.exactCenterY() + half, paint);
        canvas.restore();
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

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    /** Holds one emoji or drawable at a time and swaps it on set; tinted by setColor. */
    public static class SwapAnimatedEmojiDrawable extends Drawable implements Drawable.Callback {

        private final View parentView;
        private final int size;
        private Drawable drawable;
        private Integer color;

        public SwapAnimatedEmojiDrawable(View parentView, int size) {
            this.parentView = parentView;
            this.size = size;
        }

        public SwapAnimatedEmojiDrawable(View parentView, boolean invalidateParent, int size) {
            this(parentView, size);
        }

        public void set(long documentId, boolean animated) {
            set(documentId == 0 ? null : new AnimatedEmojiDrawable(documentId, size), animated);
        }

        public void set(Drawable value, boolean animated) {
            if (drawable != null) {
                drawable.setCallback(null);
            }
            drawable = value;
            if (value != null) {
                value.setCallback(this);
                if (color != null) {
                    value.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
            invalidateSelf();
            if (parentView != null) {
                parentView.invalidate();
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setColor(Integer value) {
            color = value;
            if (drawable != null && value != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN));
            }
        }

        public void attach() {
        }

        public void detach() {
        }

        public void play() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
            if (parentView != null) {
                parentView.invalidate();
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    }

    /** A drawable shown at a size of its own whatever its intrinsic size. */
    public static class WrapSizeDrawable extends Drawable {

        private final Drawable drawable;
        private final int width;
        private final int height;

        public WrapSizeDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            this.width = width;
            this.height = height;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }
    }
}
