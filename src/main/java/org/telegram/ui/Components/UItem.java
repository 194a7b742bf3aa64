package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

import java.util.HashMap;

/** One item of a {@link UniversalAdapter}: its view type and what the row shows. */
public class UItem {

    /** A view of the caller, shown as it is. */
    public static final int VIEW_TYPE_CUSTOM = -1;

    public final int viewType;
    public final boolean transparent;
    public int id;
    public CharSequence text;
    public CharSequence subtext;
    public int iconResId;
    public boolean checked;
    public boolean enabled = true;
    /** Draws no divider under the row even when the next row is of the same type. */
    public boolean hideDivider;
    public View view;
    public Object object;
    public Object object2;

    public UItem(int viewType, boolean transparent) {
        this.viewType = viewType;
        this.transparent = transparent;
    }

    public static UItem asCustom(View view) {
        UItem item = new UItem(VIEW_TYPE_CUSTOM, false);
        item.view = view;
        return item;
    }

    /** An item whose view a factory makes and binds: one view type for each factory class. */
    public static UItem ofFactory(Class<? extends UItemFactory<?>> factory) {
        return new UItem(UItemFactory.get(factory).viewType, false);
    }

    /** Makes and binds the views of the items of one view type. */
    public static abstract class UItemFactory<V extends View> {
        private static final HashMap<Class<?>, UItemFactory<?>> byClass = new HashMap<>();
        private static final SparseArray<UItemFactory<?>> byViewType = new SparseArray<>();
        private static int lastViewType = 10_000;

        public final int viewType;

        protected UItemFactory() {
            synchronized (byClass) {
                viewType = ++lastViewType;
            }
        }

        public abstract V createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider);

        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
        }

        /** The one factory of the class. */
        @SuppressWarnings("unchecked")
        public static <F extends UItemFactory<?>> F get(Class<F> factory) {
            synchronized (byClass) {
                UItemFactory<?> instance = byClass.get(factory);
                if (instance == null) {
                    try {
                        java.lang.reflect.Constructor<F> constructor = factory.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    byClass.put(factory, instance);
                    byViewType.put(instance.viewType, instance);
                }
                return (F) instance;
            }
        }

        public static UItemFactory<?> findByViewType(int viewType) {
            synchronized (byClass) {
                return byViewType.get(viewType);
            }
        }
    }

    public UItem setChecked(boolean value) {
        checked = value;
        return this;
    }

    public UItem setEnabled(boolean value) {
        enabled = value;
        return this;
    }
}
