package tabadapter;

import android.view.View;

import java.util.List;

/**
 * A TabAdapter whose items are all of one type.
 */
public abstract class TabNameAdapter<T> extends TabAdapter {
    public TabNameAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindView(View view, Object data, int position) {
        bind(view, (T) data, position);
    }

    public abstract void bind(View view, T data, int position);
}
