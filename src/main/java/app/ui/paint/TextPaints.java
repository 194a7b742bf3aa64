/*
 * Hands out shared Paint and TextPaint objects keyed by a text size in dp and a colour resource
 * id. Callers asking for the same pair get the same instance for as long as any caller still holds
 * it. Both caches store weak references, so an unused paint can be collected and is rebuilt on the
 * next request. refreshColors walks both caches and re-resolves each live paint's colour from the
 * resource id packed into its key. The named getters return these shared instances, and some of
 * them mutate the instance, which every holder of that key then sees.
 */
package app.ui.paint;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import com.lanmerex.common.AutoSizeEtx;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.drawable.SkinManager;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.R;

public abstract class TextPaints {

    /**
     * Entries whose reference has been cleared stay in the map until the same key is looked up
     * again and overwritten.
     */
    private static final HashMap<Long, WeakReference<TextPaint>> textCache = new HashMap<>();
    private static final HashMap<Long, WeakReference<Paint>> paintCache = new HashMap<>();

    /**
     * A missing resource yields colour 0, which is fully transparent.
     */
    private static int resolveColor(int colorResId) {
        try {
            return SkinManager.getColor(ApplicationLoader.applicationContext, colorResId);
        } catch (Resources.NotFoundException exception) {
            return 0;
        }
    }

    public static void refreshColors() {
        for (var entry : textCache.entrySet()) {
            // Only the colour is refreshed, so the resource id in the low half of the key is all
            // that is needed.
            int colorResId = lowInt(entry.getKey());
            TextPaint paint = entry.getValue().get();
            if (paint != null) {
                int color = resolveColor(colorResId);
                paint.setColor(color);
                // linkColor is kept equal to the text colour so link spans drawn with this paint
                // follow the theme too.
                paint.linkColor = color;
            }
        }
        for (var entry : paintCache.entrySet()) {
            int colorResId = lowInt(entry.getKey());
            Paint paint = entry.getValue().get();
            if (paint != null) {
                paint.setColor(resolveColor(colorResId));
            }
        }
    }

    // Size in the high 32 bits, colour resource id in the low 32 bits
    private static long cacheKey(int sizeDip, int colorResId) {
        // Example: size 14 with resource id 5 gives 14 << 32 + 5 = 0x0000000E00000005, and lowInt
        // of that returns 5.
        return ((long) sizeDip << 32) + (long) colorResId;
    }

    private static int lowInt(long value) {
        // The mask keeps the low 32 bits and the cast reinterprets them as the original int id.
        return (int) (value & 0xFFFFFFFFL);
    }

    public static TextPaint getCachedTextPaint(int sizeDip, int colorResId) {
        long key = cacheKey(sizeDip, colorResId);
        TextPaint paint;
        var reference = textCache.get(key);
        // paint is null both when the key was never cached and when its paint has been collected;
        // both cases rebuild it below.
        paint = reference != null ? reference.get() : null;
        if (paint == null) {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            int color = resolveColor(colorResId);
            paint.setColor(color);
            paint.linkColor = color;
            paint.setTextSize(AutoSizeEtx.dp(sizeDip));
            textCache.put(key, new WeakReference<>(paint));
        }
        return paint;
    }

    public static Paint getCachedPaint(int sizeDip, int colorResId) {
        long key = cacheKey(sizeDip, colorResId);
        Paint paint;
        var reference = paintCache.get(key);
        paint = reference != null ? reference.get() : null;
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A plain Paint gets no text size, so sizeDip only separates keys here; the named
            // getters pass 0.
            paint.setColor(resolveColor(colorResId));
            paintCache.put(key, new WeakReference<>(paint));
        }
        return paint;
    }

    public static TextPaint getTitlePaint() {
        var paint = getCachedTextPaint(14, R.color.windowBackgroundWhiteBlackText);
        // The bold flag doubles as an "already configured" marker, so the setup runs once per
        // cached instance and runs again after a collected paint is rebuilt. Any plain
        // getCachedTextPaint(14, same colour) caller shares this instance and sees the bold too.
        if (!paint.isFakeBoldText()) {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
        }
        return paint;
    }

    public static TextPaint getSecretNamePaint() {
        var paint = getCachedTextPaint(14, R.color.chats_secretName);
        if (!paint.isFakeBoldText()) {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
        }
        return paint;
    }

    public static TextPaint getButtonPaint() {
        var paint = getCachedTextPaint(10, R.color.featuredStickers_buttonText);
        if (!paint.isFakeBoldText()) {
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(1.2f);
        }
        return paint;
    }

    public static Paint getFileBackgroundPaint() {
        return getCachedPaint(0, R.color.chat_inFileBackground);
    }

    public static Paint getDividerPaint() {
        return getCachedPaint(0, R.color.divider);
    }

    public static Paint getUnreadCounterPaint() {
        return getCachedPaint(0, R.color.chats_unreadCounter);
    }

    public static TextPaint getSubtitlePaint() {
        return getCachedTextPaint(12, R.color.windowBackgroundWhiteGrayText2);
    }

}
