package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;

/**
 * Shows one image in a view: the placeholder until the image is there, then the image, fitted to
 * the coordinates given, with round corners. The image comes from a file on the device, or is
 * downloaded first through FileLoader.
 */
public class ImageReceiver implements NotificationCenter.NotificationCenterDelegate {

    /** Told when the image (or its placeholder) has been set. */
    public interface ImageReceiverDelegate {
        void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache);

        default void didSetImageBitmap(int type, String key, Drawable drawable) {
        }

        default void onAnimationReady(ImageReceiver imageReceiver) {
        }
    }

    private View parentView;
    private ImageReceiverDelegate delegate;
    private int currentAccount = UserConfig.selectedAccount;

    private ImageLocation currentImageLocation;
    private String currentImageFilter;
    private String currentImageKey;
    private String loadingFileName;
    private Object currentParentObject;
    private Drawable currentImageDrawable;
    private Drawable staticThumbDrawable;
    private Drawable currentThumbDrawable;

    private float imageX;
    private float imageY;
    private float imageW;
    private float imageH;
    private final int[] roundRadius = new int[4];
    private float currentAlpha = 1.0f;
    private int backgroundColor;
    private ColorFilter colorFilter;
    private boolean forcePreview;
    private boolean allowLoadingOnAttachedOnly;
    private boolean attachedToWindow;
    private boolean crossfadeWithOldImage;
    private int crossfadeDuration = 150;
    private boolean crossfadeByScale;
    private int autoRepeat = 1;
    private int autoRepeatCount = -1;
    private long mediaStartTime;
    private long mediaEndTime;
    private boolean visible = true;
    private boolean needsQualityThumb;
    /** How many times an animated image plays before it stops (0: no limit). */
    public int animatedFileDrawableRepeatMaxCount;
    private boolean shouldGenerateQualityThumb;
    private int setImageCount;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    public ImageReceiver() {
        this(null);
    }

    public ImageReceiver(View view) {
        parentView = view;
    }

    public void setDelegate(ImageReceiverDelegate delegate) {
        this.delegate = delegate;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setCurrentAccount(int value) {
        currentAccount = value;
    }

    // ---------------------------------------------------------------- setting the image

    public void setImage(String imagePath, String imageFilter, Drawable thumb, String ext, long size) {
        setImage(ImageLocation.getForPath(imagePath), imageFilter, null, null, thumb, size, ext, null, 1);
    }

    public void setImage(ImageLocation imageLocation, String imageFilter, Drawable thumb, long size, String ext, Object parentObject, int cacheType) {
        setImage(imageLocation, imageFilter, null, null, thumb, size, ext, parentObject, cacheType);
    }

    public void setImage(ImageLocation imageLocation, String imageFilter, Drawable thumb, String ext, Object parentObject, int cacheType) {
        setImage(imageLocation, imageFilter, null, null, thumb, 0, ext, parentObject, cacheType);
    }

    public void setImage(ImageLocation imageLocation, String imageFilter, ImageLocation thumbLocation, String thumbFilter, String ext, Object parentObject, int cacheType) {
        setImage(imageLocation, imageFilter, thumbLocation, thumbFilter, null, 0, ext, parentObject, cacheType);
    }

    public void setImage(ImageLocation imageLocation, String imageFilter, ImageLocation thumbLocation, String thumbFilter, long size, String ext, Object parentObject, int cacheType) {
        setImage(imageLocation, imageFilter, thumbLocation, thumbFilter, null, size, ext, parentObject, cacheType);
    }

    public void setImage(ImageLocation imageLocation, String imageFilter, ImageLocation thumbLocation, String thumbFilter, Drawable thumb, Object parentObject, int cacheType) {
        setImage(imageLocation, imageFilter, thumbLocation, thumbFilter, thumb, 0, null, parentObject, cacheType);
    }

    public void setImage(ImageLocation mediaLocation, String mediaFilter, ImageLocation imageLocation, String imageFilter, ImageLocation thumbLocation, String thumbFilter,
                         Drawable thumb, long size, String ext, Object parentObject, int cacheType) {
        setImage(mediaLocation != null ? mediaLocation : imageLocation, mediaLocation != null ? mediaFilter : imageFilter,
                thumbLocation != null ? thumbLocation : mediaLocation != null ? imageLocation : null, thumbLocation != null ? thumbFilter : imageFilter,
                thumb, size, ext, parentObject, cacheType);
    }

    /**
     * Shows thumb (or the image of thumbLocation) at once, then the image of imageLocation once it
     * is decoded; an image that is not on the device is downloaded first.
     */
    public void setImage(ImageLocation imageLocation, String imageFilter, ImageLocation thumbLocation, String thumbFilter, Drawable thumb,
                         long size, String ext, Object parentObject, int cacheType) {
        releaseLoading();
        setImageCount++;
        currentImageLocation = imageLocation;
        currentImageFilter = imageFilter;
        currentParentObject = parentObject;
        Drawable oldImage = currentImageDrawable;
        currentImageDrawable = crossfadeWithOldImage ? oldImage : null;
        staticThumbDrawable = thumb;
        currentThumbDrawable = null;
        currentImageKey = imageLocation != null ? imageLocation.getKey(parentObject, null, false) : null;
        if (thumbLocation != null) {
            loadInto(thumbLocation, true);
        }
        if (imageLocation != null) {
            loadInto(imageLocation, false);
        } else if (delegate != null) {
            delegate.didSetImage(this, staticThumbDrawable != null, true, false);
        }
        invalidate();
    }

    private File fileFor(ImageLocation location) {
        if (location.path != null) {
            if (location.path.startsWith("http://") || location.path.startsWith("https://")) {
                return ImageLoader.getHttpFile(location.path);
            }
            return new File(location.path);
        }
        FileLoader fileLoader = FileLoader.getInstance(currentAccount);
        if (location.document != null) {
            return fileLoader.getPathToAttach(location.document);
        }
        if (location.photoSize != null) {
            return fileLoader.getPathToAttach(location.photoSize);
        }
        return null;
    }

    private void loadInto(ImageLocation location, boolean thumb) {
        String key = location.getKey(currentParentObject, null, false);
        Bitmap cached = ImageLoader.getInstance().getFromMemCache(key);
        if (cached != null) {
            setDrawable(new BitmapDrawable(null, cached), thumb, true);
            return;
        }
        if (location.photoSize instanceof TLRPC.TL_photoStrippedSize || location.photoSize instanceof TLRPC.TL_photoCachedSize) {
            Bitmap bitmap = ImageLoader.getStrippedPhotoBitmap(location.photoSize.bytes);
            if (bitmap != null) {
                setDrawable(new BitmapDrawable(null, bitmap), thumb, false);
            }
            return;
        }
        if (location.path != null && (location.path.startsWith("http://") || location.path.startsWith("https://"))) {
            File httpFile = ImageLoader.getHttpFile(location.path);
            if (!httpFile.exists()) {
                if (!thumb && (!allowLoadingOnAttachedOnly || attachedToWindow)) {
                    ImageLoader.getInstance().loadHttpFile(location.path, loaded -> {
                        if (loaded != null && location == currentImageLocation) {
                            loadInto(location, false);
                        }
                    });
                }
                return;
            }
        }
        File file = fileFor(location);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            int side = (int) Math.max(imageW, imageH);
            int count = setImageCount;
            ImageLoader.getInstance().loadBitmap(key, file, side > 0 ? side : AndroidUtilities.getPhotoSize(), bitmap -> {
                if (bitmap != null && count == setImageCount && (thumb || location == currentImageLocation)) {
                    setDrawable(new BitmapDrawable(null, bitmap), thumb, false);
                }
            });
        } else if (!thumb && !forcePreview && (!allowLoadingOnAttachedOnly || attachedToWindow)) {
            loadingFileName = file.getName();
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.fileLoaded);
            FileLoader.getInstance(currentAccount).loadFile(location, currentParentObject, null, 1, 0);
        }
    }

    private void setDrawable(Drawable drawable, boolean thumb, boolean memCache) {
        if (thumb) {
            currentThumbDrawable = drawable;
        } else {
            currentImageDrawable = drawable;
        }
        if (delegate != null) {
            delegate.didSetImage(this, true, thumb, memCache);
        }
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap != null ? new BitmapDrawable(null, bitmap) : null);
    }

    public void setImageBitmap(Drawable drawable) {
        releaseLoading();
        currentImageLocation = null;
        currentImageKey = null;
        currentImageDrawable = drawable;
        staticThumbDrawable = null;
        currentThumbDrawable = null;
        invalidate();
    }

    /** Shows the user's or chat's photo, with avatarDrawable (initials) until it is there. */
    public void setForUserOrChat(TLObject object, Drawable avatarDrawable) {
        setForUserOrChat(object, avatarDrawable, null, false, 0, false);
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable, Object parentObject, boolean animationEnabled, int vectorType, boolean forceUpdate) {
        ImageLocation location = null;
        if (object instanceof TLRPC.User) {
            location = ImageLocation.getForUser((TLRPC.User) object, ImageLocation.TYPE_SMALL);
        } else if (object instanceof TLRPC.Chat) {
            location = ImageLocation.getForChat((TLRPC.Chat) object, ImageLocation.TYPE_SMALL);
        }
        setImage(location, "50_50", null, null, avatarDrawable, 0, null, parentObject != null ? parentObject : object, 0);
    }

    public void clearImage() {
        releaseLoading();
        currentImageLocation = null;
        currentImageKey = null;
        currentImageDrawable = null;
        currentThumbDrawable = null;
        staticThumbDrawable = null;
        invalidate();
    }

    private void releaseLoading() {
        if (loadingFileName != null) {
            NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.fileLoaded);
            loadingFileName = null;
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.fileLoaded && loadingFileName != null && loadingFileName.equals(args[0])) {
            ImageLocation location = currentImageLocation;
            releaseLoading();
            if (location != null) {
                loadInto(location, false);
            }
        }
    }

    // ---------------------------------------------------------------- state

    public boolean hasBitmapImage() {
        return currentImageDrawable != null || currentThumbDrawable != null || staticThumbDrawable != null;
    }

    public boolean hasNotThumb() {
        return currentImageDrawable != null;
    }

    public Drawable getDrawable() {
        return currentImageDrawable != null ? currentImageDrawable : currentThumbDrawable != null ? currentThumbDrawable : staticThumbDrawable;
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public Bitmap getBitmapSafe() {
        return getBitmap();
    }

    public Object getParentObject() {
        return currentParentObject;
    }

    public boolean onAttachedToWindow() {
        attachedToWindow = true;
        if (currentImageLocation != null && currentImageDrawable == null && loadingFileName == null) {
            loadInto(currentImageLocation, false);
        }
        return true;
    }

    public void onDetachedFromWindow() {
        attachedToWindow = false;
        releaseLoading();
    }

    public void setAllowLoadingOnAttachedOnly(boolean value) {
        allowLoadingOnAttachedOnly = value;
    }

    /** An animation's first frame only is shown (the drawables here are decoded whole, so this is always so). */
    public void setAllowDecodeSingleFrame(boolean value) {
    }

    /** False keeps an animated image still: startAnimation does nothing then. */
    public void setAllowStartAnimation(boolean value) {
        allowStartAnimation = value;
    }

    private boolean allowStartAnimation = true;

    public void setForcePreview(boolean value) {
        forcePreview = value;
    }

    public void setNeedsQualityThumb(boolean value) {
        needsQualityThumb = value;
    }

    public void setShouldGenerateQualityThumb(boolean value) {
        shouldGenerateQualityThumb = value;
    }

    public void setCrossfadeWithOldImage(boolean value) {
        crossfadeWithOldImage = value;
    }

    public boolean isCrossfadingWithOldImage() {
        return crossfadeWithOldImage && currentImageDrawable != null && currentImageLocation != null;
    }

    public void setCrossfadeDuration(int duration) {
        crossfadeDuration = duration;
    }

    public void setCrossfadeByScale(float value) {
        crossfadeByScale = value > 0;
    }

    public void setAutoRepeat(int value) {
        autoRepeat = value;
    }

    public int getAutoRepeat() {
        return autoRepeat;
    }

    public void setAutoRepeatCount(int count) {
        autoRepeatCount = count;
    }

    public void setMediaStartEndTime(long startTime, long endTime) {
        mediaStartTime = startTime;
        mediaEndTime = endTime;
    }

    /** Starts the image's animation; still images have none. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (allowStartAnimation && drawable instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) drawable).start();
        }
    }

    public void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) drawable).stop();
        }
    }

    // ---------------------------------------------------------------- drawing

    public void setImageCoords(float x, float y, float width, float height) {
        imageX = x;
        imageY = y;
        imageW = width;
        imageH = height;
    }

    public void setImageCoords(RectF rect) {
        setImageCoords(rect.left, rect.top, rect.width(), rect.height());
    }

    public float getImageX() {
        return imageX;
    }

    public float getImageY() {
        return imageY;
    }

    public float getImageWidth() {
        return imageW;
    }

    public float getImageHeight() {
        return imageH;
    }

    public void setRoundRadius(int value) {
        setRoundRadius(value, value, value, value);
    }

    public void setRoundRadius(int tl, int tr, int br, int bl) {
        roundRadius[0] = tl;
        roundRadius[1] = tr;
        roundRadius[2] = br;
        roundRadius[3] = bl;
    }

    public int[] getRoundRadius() {
        return roundRadius;
    }

    public void setAlpha(float value) {
        currentAlpha = value;
    }

    public float getCurrentAlpha() {
        return currentAlpha;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setColorFilter(ColorFilter filter) {
        colorFilter = filter;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value, boolean invalidate) {
        visible = value;
        if (invalidate) {
            invalidate();
        }
    }

    private void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    /** Draws the image (or its placeholder) in its coordinates; false when there is nothing to draw. */
    public boolean draw(Canvas canvas) {
        if (!visible) {
            return false;
        }
        drawRect.set(imageX, imageY, imageX + imageW, imageY + imageH);
        int radius = roundRadius[0];
        if (backgroundColor != 0) {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawRoundRect(drawRect, radius, radius, backgroundPaint);
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        int alpha = (int) (255 * currentAlpha);
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = Math.max(imageW / bitmap.getWidth(), imageH / bitmap.getHeight());
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(imageX + (imageW - bitmap.getWidth() * scale) / 2f, imageY + (imageH - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(shaderMatrix);
            paint.setShader(shader);
            paint.setAlpha(alpha);
            paint.setColorFilter(colorFilter);
            canvas.drawRoundRect(drawRect, radius, radius, paint);
        } else {
            drawable.setBounds((int) imageX, (int) imageY, (int) (imageX + imageW), (int) (imageY + imageH));
            drawable.setAlpha(alpha);
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
            drawable.draw(canvas);
        }
        return true;
    }
}
