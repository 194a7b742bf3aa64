package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A list over a {@link UniversalAdapter}: its owner lists the items and is told of taps on them.
 * Items of the adapter's reorderable sections can be dragged to another place of their section;
 * the owner hears the section's new order when the drag ends, and an item dropped outside the
 * list is removed.
 */
public class UniversalRecyclerView extends RecyclerListView {

    public final UniversalAdapter adapter;
    public final LinearLayoutManager layoutManager;
    protected ItemTouchHelper itemTouchHelper;
    private final Theme.ResourcesProvider resourcesProvider;
    private Utilities.Callback2<Integer, ArrayList<UItem>> onReordered;
    private boolean reorderAllowed;
    private boolean reorderLongPress = true;
    private boolean keepViews;
    private final HashSet<ViewHolder> keptHolders = new HashSet<>();

    public UniversalRecyclerView(Context context, int currentAccount, int classGuid, boolean dialog,
                                 Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems,
                                 Utilities.Callback5<UItem, View, Integer, Float, Float> onClick,
                                 Utilities.Callback5Return<UItem, View, Integer, Float, Float, Boolean> onLongClick,
                                 Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        this.resourcesProvider = resourcesProvider;
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        adapter = new UniversalAdapter(this, context, currentAccount, classGuid, dialog, fillItems, resourcesProvider);
        setAdapter(adapter);
        if (onClick != null) {
            setOnItemClickListener((view, position, x, y) -> {
                UItem item = adapter.getItem(position);
                if (item != null) {
                    onClick.run(item, view, position, x, y);
                }
            });
        }
        if (onLongClick != null) {
            setOnItemLongClickListener((view, position, x, y) -> {
                UItem item = adapter.getItem(position);
                return item != null && Boolean.TRUE.equals(onLongClick.run(item, view, position, x, y));
            });
        }
    }

    public UItem findItemByItemId(int id) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            UItem item = adapter.getItem(i);
            if (item != null && item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** The shown view of the item whose object is the given one, or null. */
    public View findViewByItemObject(Object object) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            UItem item = adapter.getItem(position);
            if (item != null && item.object == object) {
                return child;
            }
        }
        return null;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    /** Tells the owner, after a drag, the section's index and its items in their new order. */
    public void listenReorder(Utilities.Callback2<Integer, ArrayList<UItem>> onReordered) {
        this.onReordered = onReordered;
    }

    public void allowReorder(boolean allow) {
        reorderAllowed = allow;
        if (allow && itemTouchHelper == null) {
            itemTouchHelper = new ItemTouchHelper(new ReorderCallback());
            itemTouchHelper.attachToRecyclerView(this);
        }
    }

    public boolean isReorderAllowed() {
        return reorderAllowed;
    }

    /** Whether a long press starts a drag (otherwise the owner starts drags itself). */
    public void setReorderLongPressEnabled(boolean enabled) {
        reorderLongPress = enabled;
    }

    /** While set, the shown items keep their views (a focused field is not recycled away). */
    public void doNotDetachViews(boolean value) {
        if (keepViews == value) {
            return;
        }
        keepViews = value;
        if (value) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolder(getChildAt(i));
                if (holder != null && keptHolders.add(holder)) {
                    holder.setIsRecyclable(false);
                }
            }
        } else {
            for (ViewHolder holder : keptHolders) {
                holder.setIsRecyclable(true);
            }
            keptHolders.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onLayoutUpdate();
    }

    /** After each layout of the items. */
    protected void onLayoutUpdate() {
    }

    protected void onReorderStart(ViewHolder holder) {
    }

    protected void onReorderMoved(ViewHolder holder) {
    }

    /** The dragged item was dropped outside the list. */
    protected void onReorderRemove(ViewHolder holder) {
    }

    protected void onReorderEnd(ViewHolder holder) {
    }

    /** Whether the dragged item, dropped now, is removed (it is over a trash area). */
    protected boolean isReorderRemoving() {
        return false;
    }

    private class ReorderCallback extends ItemTouchHelper.Callback {
        private int section = -1;
        private boolean moved;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            if (!reorderAllowed || !adapter.isReorderItem(holder.getAdapterPosition())) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return reorderLongPress;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder source, @NonNull ViewHolder target) {
            boolean done = adapter.moveReorderItem(source.getAdapterPosition(), target.getAdapterPosition());
            moved |= done;
            return done;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder holder, int direction) {
        }

        @Override
        public void onSelectedChanged(ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                section = adapter.reorderSectionOf(holder.getAdapterPosition());
                moved = false;
                onReorderStart(holder);
            }
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull ViewHolder holder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
                onReorderMoved(holder);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            View view = holder.itemView;
            float centerY = view.getY() + view.getHeight() / 2f;
            boolean outside = centerY < 0 || centerY > getHeight() || isReorderRemoving();
            super.clearView(recyclerView, holder);
            if (outside) {
                onReorderRemove(holder);
            } else if (moved && onReordered != null && section >= 0) {
                onReordered.run(section, adapter.getReorderSectionItems(section));
            }
            section = -1;
            moved = false;
            onReorderEnd(holder);
        }
    }
}
