package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

/**
 * The current skin's drawables, kept by resource id until the skin changes: the skin's resource of
 * the same name when it has one, else the app's own (vectors through AppCompat).
 */
class TranscribeResult {
    private static final TranscribeResult instance = new TranscribeResult();

    private final SparseArray<Drawable.ConstantState> cache = new SparseArray<>();

    static TranscribeResult getInstance() {
        return instance;
    }

    Drawable getDrawable(Context context, int resId) {
        Drawable.ConstantState cached = cache.get(resId);
        if (cached != null) {
            return cached.newDrawable();
        }
        SkinManager skin = SkinManager.getInstance();
        int skinResId = skin.getTargetResId(context, resId);
        Drawable drawable = skinResId != 0
                ? ResourcesCompat.getDrawable(skin.getResources(), skinResId, null)
                : AppCompatResources.getDrawable(context, resId);
        if (drawable != null && drawable.getConstantState() != null) {
            cache.put(resId, drawable.getConstantState());
        }
        return drawable;
    }

    void clearCache() {
        cache.clear();
    }
}
