package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The colours and drawables set over the app's resources, by resource id; ResourceDrawables
 * looks here before the skin and the app's own resources.
 */
class TextItem {
    private static final TextItem instance = new TextItem();

    private final SparseArray<ColorStateList> colors = new SparseArray<>();
    private final SparseArray<Drawable> drawables = new SparseArray<>();

    static TextItem getInstance() {
        return instance;
    }

    boolean isColorsEmpty() {
        return colors.size() == 0;
    }

    ColorStateList getColorStateList(int resId) {
        return colors.get(resId);
    }

    boolean isDrawablesEmpty() {
        return drawables.size() == 0;
    }

    Drawable getDrawable(int resId) {
        return drawables.get(resId);
    }
}
