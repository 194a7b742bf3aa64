package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.Theme;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.GZIPInputStream;

/**
 * An animated icon from a raw Lottie resource or a sticker's file, played frame by frame (the served Lottie player
 * draws it). It can stop at a custom end frame and play back to it; without a loadable
 * animation it draws a plain circle.
 */
public class RLottieDrawable extends Drawable implements Animatable, Drawable.Callback {

    private final LottieDrawable lottie = new LottieDrawable();
    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private boolean loaded;
    private int autoRepeat = 1;
    private int customEndFrame = -1;
    private boolean playInDirectionOfCustomEndFrame;

    public RLottieDrawable(int rawRes, String name, int w, int h) {
        this(rawRes, name, w, h, true, null);
    }

    public RLottieDrawable(int rawRes, String name, int w, int h, boolean startDecode, int[] colorReplacement) {
        width = w;
        height = h;
        lottie.setCallback(this);
        placeholderPaint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon));
        updateNativePtr(rawRes, name, colorReplacement);
    }

    /** A sticker's animation from its file (a .tgs file: gzipped Lottie JSON); the circle until the file loads. */
    public RLottieDrawable(File file, int w, int h) {
        this(0, null, w, h, true, null);
        loadFile(file);
    }

    /** Loads a sticker's animation file in place of the current one. */
    public void loadFile(File file) {
        try {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), file.getName());
            if (result.getValue() != null) {
                lottie.setComposition(result.getValue());
                loaded = true;
            }
        } catch (Exception ignore) {
        }
        invalidateSelf();
    }

    /** Loads another raw animation in place of the current one. */
    public void updateNativePtr(int rawRes, String name, int[] colorReplacement) {
        loaded = false;
        Context context = ApplicationLoader.applicationContext;
        if (context == null || rawRes == 0) {
            return;
        }
        try {
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromRawResSync(context, rawRes);
            if (result.getValue() != null) {
                lottie.setComposition(result.getValue());
                loaded = true;
            }
        } catch (Exception ignore) {
        }
        invalidateSelf();
    }

    /** Whether the animation could be loaded, so that frames can be drawn. */
    public boolean canLoadFrames() {
        return loaded;
    }

    public int getFramesCount() {
        return loaded ? (int) lottie.getMaxFrame() + 1 : 0;
    }

    public int getCurrentFrame() {
        return loaded ? lottie.getFrame() : 0;
    }

    public void setCurrentFrame(int frame) {
        setCurrentFrame(frame, true);
    }

    public void setCurrentFrame(int frame, boolean async) {
        setCurrentFrame(frame, async, false);
    }

    public void setCurrentFrame(int frame, boolean async, boolean resetFrame) {
        if (loaded) {
            lottie.setFrame(frame);
        }
        invalidateSelf();
    }

    /** The frame at which playing stops (or, playing towards it, the frame to go back to). */
    public void setCustomEndFrame(int frame) {
        customEndFrame = frame;
        if (!loaded) {
            return;
        }
        int current = lottie.getFrame();
        if (playInDirectionOfCustomEndFrame && frame < current) {
            lottie.setMinAndMaxFrame(frame, current);
            lottie.setSpeed(-Math.abs(lottie.getSpeed()));
        } else {
            lottie.setMinAndMaxFrame(current, Math.max(current, frame));
            lottie.setSpeed(Math.abs(lottie.getSpeed()));
        }
    }

    public int getCustomEndFrame() {
        return customEndFrame;
    }

    public void setPlayInDirectionOfCustomEndFrame(boolean value) {
        playInDirectionOfCustomEndFrame = value;
    }

    /** 0 plays once, any other value repeats. */
    public void setAutoRepeat(int value) {
        autoRepeat = value;
        lottie.setRepeatCount(value == 0 ? 0 : LottieDrawable.INFINITE);
    }

    @Override
    public void start() {
        if (loaded) {
            lottie.playAnimation();
        }
    }

    @Override
    public void stop() {
        lottie.pauseAnimation();
    }

    /** Starts over when it is running; false when it is not. */
    public boolean restart() {
        if (!isRunning()) {
            return false;
        }
        lottie.setFrame((int) lottie.getMinFrame());
        return true;
    }

    @Override
    public boolean isRunning() {
        return loaded && lottie.isAnimating();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (loaded) {
            lottie.setBounds(bounds);
            lottie.draw(canvas);
        } else {
            float radius = Math.min(bounds.width(), bounds.height()) / 3f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, placeholderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        lottie.setAlpha(alpha);
        placeholderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        lottie.setColorFilter(colorFilter);
        placeholderPaint.setColorFilter(colorFilter);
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

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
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
