package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCell;

import java.util.ArrayList;

/**
 * An adapter whose items its owner lists anew on each update (fillItems): custom views as given,
 * and text rows (with an icon) for the other types.
 */
public class UniversalAdapter extends RecyclerListView.SelectionAdapter {

    protected final Context context;
    protected final int currentAccount;
    protected final int classGuid;
    protected final boolean dialog;
    protected final Theme.ResourcesProvider resourcesProvider;
    private final Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems;
    protected final ArrayList<UItem> items = new ArrayList<>();
    private boolean applyBackground = true;
    private final RecyclerListView listView;
    /** The reorderable sections, as [start, end) positions; an open section has end -1. */
    private final ArrayList<int[]> reorderSections = new ArrayList<>();

    public UniversalAdapter(RecyclerListView listView, Context context, int currentAccount, int classGuid, boolean dialog, Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems, Theme.ResourcesProvider resourcesProvider) {
        this.listView = listView;
        this.context = context;
        this.currentAccount = currentAccount;
        this.classGuid = classGuid;
        this.dialog = dialog;
        this.fillItems = fillItems;
        this.resourcesProvider = resourcesProvider;
        updateWithoutNotify();
    }

    /** Lists the items again; the list redraws. */
    public void update(boolean animated) {
        updateWithoutNotify();
        notifyDataSetChanged();
    }

    public void updateWithoutNotify() {
        items.clear();
        reorderSections.clear();
        if (fillItems != null) {
            fillItems.run(items, this);
        }
    }

    /** Marks where items that the user may reorder begin (called while items are listed). */
    public void reorderSectionStart() {
        reorderSectionEnd();
        reorderSections.add(new int[]{items.size(), -1});
    }

    /** Ends the reorderable section begun last. */
    public void reorderSectionEnd() {
        if (!reorderSections.isEmpty()) {
            int[] last = reorderSections.get(reorderSections.size() - 1);
            if (last[1] < 0) {
                last[1] = items.size();
            }
        }
    }

    public boolean isReorderItem(int position) {
        return reorderSectionOf(position) >= 0;
    }

    /** The index of the reorderable section holding the position, or -1. */
    public int reorderSectionOf(int position) {
        for (int i = 0; i < reorderSections.size(); i++) {
            int[] section = reorderSections.get(i);
            if (position >= section[0] && (section[1] < 0 ? position < items.size() : position < section[1])) {
                return i;
            }
        }
        return -1;
    }

    /** Moves an item inside its section (a drag); false when the two positions are in different sections. */
    public boolean moveReorderItem(int from, int to) {
        int section = reorderSectionOf(from);
        if (section < 0 || section != reorderSectionOf(to)) {
            return false;
        }
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
        return true;
    }

    /** The items of a reorderable section in their current order. */
    public ArrayList<UItem> getReorderSectionItems(int section) {
        ArrayList<UItem> out = new ArrayList<>();
        if (section < 0 || section >= reorderSections.size()) {
            return out;
        }
        int[] bounds = reorderSections.get(section);
        int end = bounds[1] < 0 ? items.size() : bounds[1];
        for (int i = bounds[0]; i < end && i < items.size(); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    public void setApplyBackground(boolean value) {
        applyBackground = value;
    }

    public UItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        UItem item = items.get(position);
        return item.viewType == UItem.VIEW_TYPE_CUSTOM ? -(position + 2) : item.viewType;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        UItem item = getItem(holder.getAdapterPosition());
        return item != null && item.enabled && item.viewType != UItem.VIEW_TYPE_CUSTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        UItem.UItemFactory<?> factory = UItem.UItemFactory.findByViewType(viewType);
        if (factory != null) {
            view = factory.createView(context, listView, currentAccount, classGuid, resourcesProvider);
        } else if (viewType <= -2) {
            UItem item = items.get(-viewType - 2);
            view = item.view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            TextCell cell = new TextCell(context, 23, dialog, resourcesProvider);
            if (applyBackground) {
                cell.setBackgroundColor(Theme.getColor(dialog ? Theme.key_dialogBackground : Theme.key_windowBackgroundWhite, resourcesProvider));
            }
            view = cell;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UItem item = items.get(position);
        UItem.UItemFactory<?> factory = UItem.UItemFactory.findByViewType(item.viewType);
        if (factory != null) {
            boolean divider = !item.hideDivider && position + 1 < items.size() && items.get(position + 1).viewType == item.viewType;
            factory.bindView(holder.itemView, item, divider, this, listView instanceof UniversalRecyclerView ? (UniversalRecyclerView) listView : null);
            return;
        }
        if (holder.itemView instanceof TextCell) {
            TextCell cell = (TextCell) holder.itemView;
            boolean divider = !item.hideDivider && position + 1 < items.size() && items.get(position + 1).viewType == item.viewType;
            if (item.iconResId != 0) {
                cell.setTextAndIcon(item.text, item.iconResId, divider);
            } else {
                cell.setTextAndValue(item.text, item.subtext, divider);
            }
        }
    }
}
