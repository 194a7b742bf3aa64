package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.tgnet.TLObject;

/**
 * An image view for photos and avatars: it shows the image it is given, or its placeholder (an
 * avatar's initials) while there is none, clipped to a rounded rectangle or a circle.
 */
public class BackupImageView extends View {

    private Drawable imageDrawable;
    private Drawable placeholder;
    private int roundRadius;
    private int width = -1;
    private int height = -1;
    private ColorFilter colorFilter;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public BackupImageView(Context context) {
        super(context);
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
        invalidate();
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;
        invalidate();
    }

    public void setImageDrawable(Drawable drawable) {
        imageDrawable = drawable;
        placeholder = null;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setImageResource(int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /** Shows a user's or a chat's photo; the placeholder stands until the photo is there. */
    public void setForUserOrChat(TLObject object, Drawable avatarDrawable) {
        setForUserOrChat(object, avatarDrawable, null);
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable, Object parentObject) {
        imageDrawable = null;
        placeholder = avatarDrawable;
        invalidate();
    }

    public void setImage(Object imageLocation, String filter, Drawable thumb) {
        setImage(imageLocation, filter, thumb, null);
    }

    public void setImage(Object imageLocation, String filter, Drawable thumb, Object parentObject) {
        imageDrawable = null;
        placeholder = thumb;
        invalidate();
    }

    public void setImage(Object imageLocation, String filter, String ext, Drawable thumb, Object parentObject) {
        setImage(imageLocation, filter, thumb, parentObject);
    }

    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, Drawable thumb, Object parentObject) {
        setImage(imageLocation, filter, thumb, parentObject);
    }

    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, Drawable thumb, Object ext, Object parentObject, int cacheType, Object parent) {
        setImage(imageLocation, filter, thumb, parentObject);
    }

    public void clearImage() {
        imageDrawable = null;
        placeholder = null;
        invalidate();
    }

    public Drawable getDrawable() {
        return imageDrawable != null ? imageDrawable : placeholder;
    }

    public void setColorFilter(ColorFilter filter) {
        colorFilter = filter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int w = width > 0 ? width : getWidth();
        int h = height > 0 ? height : getHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        canvas.save();
        if (roundRadius > 0) {
            rect.set(left, top, left + w, top + h);
            clipPath.reset();
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        drawable.setBounds(left, top, left + w, top + h);
        drawable.setColorFilter(colorFilter);
        drawable.draw(canvas);
        canvas.restore();
    }
}
