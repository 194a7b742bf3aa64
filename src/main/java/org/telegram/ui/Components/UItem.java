package org.telegram.ui.Components;

import android.view.View;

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
    public View view;
    public Object object;

    public UItem(int viewType, boolean transparent) {
        this.viewType = viewType;
        this.transparent = transparent;
    }

    public static UItem asCustom(View view) {
        UItem item = new UItem(VIEW_TYPE_CUSTOM, false);
        item.view = view;
        return item;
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
