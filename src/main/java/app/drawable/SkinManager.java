package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import skin.SkinManager.SkinResolver;

/**
 * The current skin's resources: a colour, colour list or drawable asked for by resource id comes
 * from the loaded skin's resolver when it has one, else from the app's own resources.
 */
public class SkinManager {

    private static final SkinManager instance = new SkinManager();

    private final List<Clearable> caches = new ArrayList<>();
    private Resources resources;
    private String packageName;
    private String skinName = "";
    private SkinResolver resolver;

    public static SkinManager getInstance() {
        return instance;
    }

    /** Registers a cache that is dropped each time another skin is loaded. */
    public void register(Clearable cache) {
        caches.add(cache);
    }

    /** Makes the resolver's skin the current one; an empty name is the default skin. */
    public void loadSkin(Resources resources, String packageName, String skinName, SkinResolver resolver) {
        this.resources = resources;
        this.packageName = packageName;
        this.skinName = skinName == null ? "" : skinName;
        this.resolver = resolver;
        for (Clearable cache : caches) {
            cache.clear();
        }
    }

    public void reset() {
        loadSkin(null, null, "", null);
    }

    public boolean isDefaultSkin() {
        return resolver == null || skinName.isEmpty();
    }

    public String getSkinName() {
        return skinName;
    }

    public Resources getResources() {
        return resources;
    }

    /** The skin's resource of the same type and name as resId, or 0 when the skin has none. */
    public int getTargetResId(Context context, int resId) {
        if (resources == null) {
            return 0;
        }
        try {
            Resources own = context.getResources();
            return resources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), packageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        SkinResolver resolver = instance.resolver;
        if (resolver != null) {
            Integer color = resolver.getColor(context, instance.skinName, resId);
            if (color != null) {
                return color;
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        SkinResolver resolver = instance.resolver;
        if (resolver != null) {
            ColorStateList colors = resolver.getColorStateList(context, instance.skinName, resId);
            if (colors != null) {
                return colors;
            }
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        SkinResolver resolver = instance.resolver;
        if (resolver != null) {
            Drawable drawable = resolver.getDrawable(context, instance.skinName, resId);
            if (drawable != null) {
                return drawable;
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    // What the skinned views share: the resource ids they were given, taken again on each skin.

    /** The resource id that the view's attributes (or its default style) give the attribute, or 0. */
    public static int resourceOf(Context context, AttributeSet attrs, int attr, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    private static boolean isColor(Context context, int resId) {
        try {
            return "color".equals(context.getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /** Sets the view's background from the current skin; a colour resource gives a plain colour. */
    public static void applyBackground(View view, int resId) {
        if (resId == 0) {
            return;
        }
        Context context = view.getContext();
        if (isColor(context, resId)) {
            ColorStateList colors = getColorStateList(context, resId);
            view.setBackgroundColor(colors != null ? colors.getDefaultColor() : getColor(context, resId));
        } else {
            Drawable drawable = getDrawable(context, resId);
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }

    /** Sets the text colour (and the hint colour) from the current skin. */
    public static void applyTextColor(TextView view, int textColorResId, int hintColorResId) {
        Context context = view.getContext();
        if (textColorResId != 0 && isColor(context, textColorResId)) {
            view.setTextColor(getColorStateList(context, textColorResId));
        }
        if (hintColorResId != 0 && isColor(context, hintColorResId)) {
            view.setHintTextColor(getColorStateList(context, hintColorResId));
        }
    }
}
