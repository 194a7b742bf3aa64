/*
 * Resolves a drawable for a resource id by trying several sources in a fixed order and returning
 * the first non-null result, with AppCompatResources as the last resort. A lazily created
 * singleton registers itself with SkinManager when it is built. Its clear() empties the
 * TranscribeResult cache. The order depends on whether AppCompat vector-from-resources is enabled.
 * When enabled, a non-default skin is tried first through TranscribeResult. When disabled, the
 * skin's own resources are tried near the end by mapping the id into them.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

public class ResourceDrawables implements Clearable {

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static ResourceDrawables instance;

    private ResourceDrawables() {
        SkinManager.getInstance().register(this);
    }

    /**
     * Static shortcut that routes through the shared instance.
     */
    public static Drawable getDrawable2(Context context, @DrawableRes int resId) {
        return getInstance().loadDrawable(context, resId);
    }

    public static ResourceDrawables getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building an instance,
        // since each construction would register with SkinManager again.
        if (instance != null) return instance;
        synchronized (ResourceDrawables.class) {
            if (instance != null) return instance;
            instance = new ResourceDrawables();
        }
        return instance;
    }

    /**
     * Tries, in order, the sources below. In both branches, override colors come before override
     * drawables, then SkinManager's drawable, then the platform lookup. The branches differ only
     * in where the non-default skin is consulted.
     */
    private Drawable loadDrawable(Context context, @DrawableRes int resId) {
        if (AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
            if (!SkinManager.getInstance().isDefaultSkin()) {
                // A failure in the skin lookup is printed and swallowed, so resolution falls
                // through to the remaining sources instead of throwing.
                try {
                    return TranscribeResult.getInstance().getDrawable(context, resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextItem.getInstance().isColorsEmpty()) {
                ColorStateList colors = TextItem.getInstance().getColorStateList(resId);
                if (colors != null) {
                    // A color override becomes a flat ColorDrawable of the list's default color,
                    // so any per-state colors in that list are not kept.
                    return new ColorDrawable(colors.getDefaultColor());
                }
            }
            if (!TextItem.getInstance().isDrawablesEmpty()) {
                Drawable drawable = TextItem.getInstance().getDrawable(resId);
                if (drawable != null) return drawable;
            }
            // Reached only when no override matched. A null here sends the id to
            // AppCompatResources.
            Drawable skinDrawable = SkinManager.getInstance().getDrawable(context, resId);
            if (skinDrawable != null) {
                return skinDrawable;
            } else {
                return AppCompatResources.getDrawable(context, resId);
            }
        } else {
            if (!TextItem.getInstance().isColorsEmpty()) {
                ColorStateList colors = TextItem.getInstance().getColorStateList(resId);
                if (colors != null) {
                    return new ColorDrawable(colors.getDefaultColor());
                }
            }
            if (!TextItem.getInstance().isDrawablesEmpty()) {
                Drawable drawable = TextItem.getInstance().getDrawable(resId);
                if (drawable != null) return drawable;
            }
            Drawable skinDrawable = SkinManager.getInstance().getDrawable(context, resId);
            if (skinDrawable != null) {
                return skinDrawable;
            }
            // Only a non-default skin gets this extra lookup, and only after every override and
            // SkinManager's own drawable returned nothing.
            if (!SkinManager.getInstance().isDefaultSkin()) {
                // Resolve the matching resource id inside the skin's resources
                int skinResId = SkinManager.getInstance().getTargetResId(context, resId);
                // A target id of 0 means the skin has no matching resource, so the app's own
                // drawable is loaded instead.
                if (skinResId != 0) {
                    return SkinManager.getInstance().getResources().getDrawable(skinResId);
                }
            }
            return AppCompatResources.getDrawable(context, resId);
        }
    }

    @Override
    public void clear() {
        // Called through Clearable so that drawables cached for the previous skin are not served
        // again.
        TranscribeResult.getInstance().clearCache();
    }
}
