package tabadapter;

import android.view.View;

import java.util.List;

/**
 * Hands a tab flow one tab view per item: the layout each tab is inflated from, and how an item
 * is shown on it.
 */
public abstract class TabAdapter {
    private final int layoutId;
    private final List<?> data;

    public TabAdapter(int layoutId, List<?> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getCount() {
        List<?> list = getData();
        return list == null ? 0 : list.size();
    }

    public List<?> getData() {
        return data;
    }

    public abstract void bindView(View view, Object data, int position);
}
