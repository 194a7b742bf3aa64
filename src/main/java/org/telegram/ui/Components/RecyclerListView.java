package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.Theme;

/**
 * A RecyclerView that reports taps and long presses on its items (with the touch point when
 * asked), shows an empty view while it has no items, and gives items a pressed colour.
 */
public class RecyclerListView extends RecyclerView {

    public static final int SCROLLBAR_POSITION_LEFT = View.SCROLLBAR_POSITION_LEFT;
    public static final int SCROLLBAR_POSITION_RIGHT = View.SCROLLBAR_POSITION_RIGHT;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListenerExtended {
        default boolean hasDoubleTap(View view, int position) {
            return OnItemClickListenerExtendedDefaults.hasDoubleTapDefault(this, view, position);
        }

        default void onDoubleTap(View view, int position, float x, float y) {
            OnItemClickListenerExtendedDefaults.onDoubleTapDefault(this, view, position, x, y);
        }

        void onItemClick(View view, int position, float x, float y);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public interface OnItemLongClickListenerExtended {
        boolean onItemClick(View view, int position, float x, float y);

        default void onMove(float dx, float dy) {
        }

        default void onLongClickRelease() {
        }
    }

    /** An adapter whose items say whether they can be tapped. */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    /** An adapter that can tell the letter of a position and the position of a scroll progress. */
    public abstract static class FastScrollAdapter extends SelectionAdapter {
        public String getLetter(int position) {
            return null;
        }

        public void getPositionForScrollProgress(RecyclerListView listView, float progress, int[] position) {
            position[0] = (int) (getItemCount() * progress);
            position[1] = 0;
        }
    }

    /** An adapter of items in sections: positions are counted over all sections. */
    public abstract static class SectionsAdapter extends FastScrollAdapter {

        private final SparseIntArray sectionPositionCache = new SparseIntArray();
        private final SparseIntArray sectionCache = new SparseIntArray();
        private int count = -1;

        public abstract int getSectionCount();

        public abstract int getCountForSection(int section);

        public abstract boolean isEnabled(RecyclerView.ViewHolder holder, int section, int row);

        public abstract int getItemViewType(int section, int position);

        public abstract Object getItem(int section, int position);

        public abstract void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder);

        public abstract View getSectionHeaderView(int section, View view);

        private void rebuild() {
            sectionPositionCache.clear();
            sectionCache.clear();
            int total = 0;
            for (int section = 0, sections = getSectionCount(); section < sections; section++) {
                int rows = getCountForSection(section);
                for (int row = 0; row < rows; row++) {
                    sectionCache.put(total + row, section);
                    sectionPositionCache.put(total + row, row);
                }
                total += rows;
            }
            count = total;
        }

        public SectionsAdapter() {
            registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    count = -1;
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    count = -1;
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    count = -1;
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    count = -1;
                }
            });
        }

        @Override
        public int getItemCount() {
            if (count < 0) {
                rebuild();
            }
            return count;
        }

        public int getSectionForPosition(int position) {
            if (count < 0) {
                rebuild();
            }
            return sectionCache.get(position, -1);
        }

        public int getPositionInSectionForPosition(int position) {
            if (count < 0) {
                rebuild();
            }
            return sectionPositionCache.get(position, -1);
        }

        public Object getItem(int position) {
            return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return isEnabled(holder, getSectionForPosition(position), getPositionInSectionForPosition(position));
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewType(getSectionForPosition(position), getPositionInSectionForPosition(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(getSectionForPosition(position), getPositionInSectionForPosition(position), holder);
        }
    }

    /** A holder of one item view. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemClickListenerExtended onItemClickListenerExtended;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemLongClickListenerExtended onItemLongClickListenerExtended;
    private final GestureDetector gestureDetector;
    private View emptyView;
    private boolean animateEmptyView;
    private int selectorColor;
    private View pressedView;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        selectorColor = Theme.getColor(Theme.key_listSelector, resourcesProvider);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                return child != null && performItemClick(child, e.getX() - child.getLeft(), e.getY() - child.getTop());
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && performItemLongClick(child, e.getX() - child.getLeft(), e.getY() - child.getTop())) {
                    child.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setPressedView(findChildViewUnder(e.getX(), e.getY()));
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    setPressedView(null);
                }
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    private boolean isItemEnabled(View child) {
        ViewHolder holder = getChildViewHolder(child);
        Adapter adapter = getAdapter();
        return holder != null && (!(adapter instanceof SelectionAdapter) || ((SelectionAdapter) adapter).isEnabled(holder));
    }

    private void setPressedView(View view) {
        if (pressedView != null) {
            pressedView.setPressed(false);
        }
        pressedView = view != null && isItemEnabled(view) ? view : null;
        if (pressedView != null) {
            pressedView.setPressed(true);
        }
    }

    /** Tells the click listeners of a tap on an item, unless its adapter says it is disabled. */
    public boolean performItemClick(View child, float x, float y) {
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || !isItemEnabled(child)) {
            return false;
        }
        child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(child, position);
            return true;
        }
        if (onItemClickListenerExtended != null) {
            onItemClickListenerExtended.onItemClick(child, position, x, y);
            return true;
        }
        return false;
    }

    public boolean performItemLongClick(View child, float x, float y) {
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || !isItemEnabled(child)) {
            return false;
        }
        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemClick(child, position);
        }
        if (onItemLongClickListenerExtended != null) {
            return onItemLongClickListenerExtended.onItemClick(child, position, x, y);
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenerExtended listener) {
        onItemClickListenerExtended = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListenerExtended listener) {
        onItemLongClickListenerExtended = listener;
    }

    public void setInstantClick(boolean value) {
    }

    public void setSelectorDrawableColor(int color) {
        selectorColor = color;
    }

    public int getSelectorColor() {
        return selectorColor;
    }

    public Drawable getSelectorDrawable() {
        return Theme.createSelectorDrawable(selectorColor, 1);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setAnimateEmptyView(boolean animate, int emptyViewAnimationType) {
        animateEmptyView = animate;
    }

    /** Shows the empty view (and hides the list) while the adapter has no items. */
    public void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void invalidateViews() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (isItemEnabled(child) && child.getBackground() == null) {
            child.setBackground(getSelectorDrawable());
        }
    }

}
