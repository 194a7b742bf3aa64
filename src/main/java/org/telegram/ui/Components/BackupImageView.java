package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLObject;

/**
 * An image view for photos and avatars: its ImageReceiver shows the image it is given (loaded from
 * the device or downloaded), with its placeholder (an avatar's initials) until then, clipped to a
 * rounded rectangle or a circle.
 */
public class BackupImageView extends View {

    protected ImageReceiver imageReceiver;
    protected int width = -1;
    protected int height = -1;
    private int roundRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public BackupImageView(Context context) {
        super(context);
        init();
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        imageReceiver = createImageReciever();
        imageReceiver.setAllowLoadingOnAttachedOnly(true);
    }

    /** The receiver that draws the image; subclasses may give their own. */
    protected ImageReceiver createImageReciever() {
        return new ImageReceiver(this);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public void setRoundRadius(int value) {
        roundRadius = value;
        imageReceiver.setRoundRadius(value);
        invalidate();
    }

    /** Rounds each corner by its own radius: top left, top right, bottom right, bottom left. */
    public void setRoundRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        roundRadius = topLeft;
        imageReceiver.setRoundRadius(topLeft, topRight, bottomRight, bottomLeft);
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
        imageReceiver.setImageBitmap(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageReceiver.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    /** Shows a user's or a chat's photo; the placeholder stands until the photo is there. */
    public void setForUserOrChat(TLObject object, Drawable avatarDrawable) {
        imageReceiver.setForUserOrChat(object, avatarDrawable);
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable, Object parentObject) {
        imageReceiver.setForUserOrChat(object, avatarDrawable, parentObject, false, 0, false);
    }

    private static ImageLocation location(Object value) {
        return value instanceof ImageLocation ? (ImageLocation) value : null;
    }

    public void setImage(Object imageLocation, String filter, Drawable thumb) {
        setImage(imageLocation, filter, thumb, null);
    }

    public void setImage(Object imageLocation, String filter, Drawable thumb, Object parentObject) {
        imageReceiver.setImage(location(imageLocation), filter, null, null, thumb, 0, null, parentObject, 0);
    }

    public void setImage(Object imageLocation, String filter, String ext, Drawable thumb, Object parentObject) {
        imageReceiver.setImage(location(imageLocation), filter, null, null, thumb, 0, ext, parentObject, 0);
    }

    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, Drawable thumb, Object parentObject) {
        imageReceiver.setImage(location(imageLocation), filter, location(thumbLocation), thumbFilter, thumb, 0, null, parentObject, 0);
    }

    /** An image and its thumb, with the image's size in bytes. */
    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, int size, Object parentObject) {
        imageReceiver.setImage(location(imageLocation), filter, location(thumbLocation), thumbFilter, null, size, null, parentObject, 0);
    }

    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, Drawable thumb, long size, int cacheType, Object parentObject) {
        imageReceiver.setImage(location(imageLocation), filter, location(thumbLocation), thumbFilter, thumb, size, null, parentObject, cacheType);
    }

    public void setImage(Object imageLocation, String filter, Object thumbLocation, String thumbFilter, Drawable thumb, Object ext, Object parentObject, int cacheType, Object parent) {
        imageReceiver.setImage(location(imageLocation), filter, location(thumbLocation), thumbFilter, thumb, 0, ext instanceof String ? (String) ext : null, parentObject, cacheType);
    }

    public void clearImage() {
        imageReceiver.clearImage();
    }

    public Drawable getDrawable() {
        return imageReceiver.getDrawable();
    }

    public void setColorFilter(ColorFilter filter) {
        imageReceiver.setColorFilter(filter);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        imageReceiver.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        imageReceiver.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = width > 0 ? width : getWidth();
        int h = height > 0 ? height : getHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        imageReceiver.setImageCoords(left, top, w, h);
        Drawable drawable = imageReceiver.getDrawable();
        boolean clip = roundRadius > 0 && drawable != null && !(drawable instanceof BitmapDrawable);
        if (clip) {
            canvas.save();
            rect.set(left, top, left + w, top + h);
            clipPath.reset();
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        imageReceiver.draw(canvas);
        if (clip) {
            canvas.restore();
        }
        if (drawCallback != null) {
            drawCallback.run();
        }
    }

    private Runnable drawCallback;

    /** Runs after each draw of the image, so views beside it can follow its fade-in. */
    public void setDrawCallback(Runnable callback) {
        drawCallback = callback;
    }
}
