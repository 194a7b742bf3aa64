package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Says which theme key colours what on a screen: a view's background or text, the action bar's
 * items or title, paints, drawables, named fields of the list's cells, or a delegate that
 * recolours by itself. The host applies them when the theme changes.
 */
public class ThemeDescription {

    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_TEXTCOLOR = 1 << 2;
    public static final int FLAG_IMAGECOLOR = 1 << 3;
    public static final int FLAG_AB_ITEMSCOLOR = 1 << 11;
    public static final int FLAG_AB_TITLECOLOR = 1 << 12;
    public static final int FLAG_AB_AM_ITEMSCOLOR = 1 << 17;

    public interface ThemeDescriptionDelegate {
        void didSetColor();

        default void onAnimationProgress(float progress) {
            ThemeDescriptionHelper.onAnimationProgress(this, progress);
        }
    }

    private final View viewToInvalidate;
    private final int changeFlags;
    private final Class[] listClasses;
    private final String[] listClassesFieldName;
    private final Paint[] paintToUpdate;
    private final Drawable[] drawablesToUpdate;
    private final ThemeDescriptionDelegate delegate;
    private final int currentKey;

    public ThemeDescription(View view, int flags, Class[] classes, Paint[] paint, Drawable[] drawables, ThemeDescriptionDelegate themeDescriptionDelegate, int key) {
        this(view, flags, classes, null, paint, drawables, themeDescriptionDelegate, key);
    }

    public ThemeDescription(View view, int flags, Class[] classes, String[] classesFields, Paint[] paint, Drawable[] drawables, ThemeDescriptionDelegate themeDescriptionDelegate, int key) {
        viewToInvalidate = view;
        changeFlags = flags;
        listClasses = classes;
        listClassesFieldName = classesFields;
        paintToUpdate = paint;
        drawablesToUpdate = drawables;
        delegate = themeDescriptionDelegate;
        currentKey = key;
    }

    public int getCurrentKey() {
        return currentKey;
    }

    public ThemeDescriptionDelegate getSetColorDelegate() {
        return delegate;
    }

    /** Colours all that this description names with the key's colour in the active theme. */
    public void setColor() {
        setColor(Theme.getColor(currentKey));
    }

    public void setColor(int color) {
        if (paintToUpdate != null) {
            for (Paint paint : paintToUpdate) {
                if (paint != null) {
                    paint.setColor(color);
                }
            }
        }
        if (drawablesToUpdate != null) {
            for (Drawable drawable : drawablesToUpdate) {
                Theme.setDrawableColor(drawable, color);
            }
        }
        if (viewToInvalidate != null) {
            if (listClasses == null) {
                applyToView(viewToInvalidate, color);
            } else {
                applyToChildren(viewToInvalidate, color);
            }
            viewToInvalidate.invalidate();
        }
        if (delegate != null) {
            delegate.didSetColor();
        }
    }

    private void applyToView(View view, int color) {
        if ((changeFlags & FLAG_BACKGROUND) != 0) {
            view.setBackgroundColor(color);
        }
        if ((changeFlags & FLAG_TEXTCOLOR) != 0) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else if (view instanceof SimpleTextView) {
                ((SimpleTextView) view).setTextColor(color);
            }
        }
        if ((changeFlags & FLAG_IMAGECOLOR) != 0 && view instanceof ImageView) {
            ((ImageView) view).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        if (view instanceof ActionBar) {
            ActionBar actionBar = (ActionBar) view;
            if ((changeFlags & FLAG_AB_ITEMSCOLOR) != 0) {
                actionBar.setItemsColor(color, false);
            }
            if ((changeFlags & FLAG_AB_AM_ITEMSCOLOR) != 0) {
                actionBar.setItemsColor(color, true);
            }
            if ((changeFlags & FLAG_AB_TITLECOLOR) != 0) {
                actionBar.setTitleColor(color);
            }
        }
    }

    /** Recolours the children (a list's cells) whose class is named, or the named fields of them. */
    private void applyToChildren(View parent, int color) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            for (Class cls : listClasses) {
                if (cls == null || !cls.isInstance(child)) {
                    continue;
                }
                if (listClassesFieldName == null) {
                    applyToView(child, color);
                    continue;
                }
                for (String name : listClassesFieldName) {
                    Object value = fieldOf(child, name);
                    if (value instanceof View) {
                        applyToView((View) value, color);
                        if ((changeFlags & (FLAG_TEXTCOLOR | FLAG_BACKGROUND | FLAG_IMAGECOLOR)) == 0 && value instanceof TextView) {
                            ((TextView) value).setTextColor(color);
                        }
                    } else if (value instanceof Paint) {
                        ((Paint) value).setColor(color);
                    } else if (value instanceof Drawable) {
                        Theme.setDrawableColor((Drawable) value, color);
                    }
                }
                child.invalidate();
            }
        }
    }

    private static Object fieldOf(Object object, String name) {
        for (Class<?> cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignore) {
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
