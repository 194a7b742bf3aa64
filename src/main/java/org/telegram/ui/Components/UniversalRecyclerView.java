package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

/** A list over a {@link UniversalAdapter}: its owner lists the items and is told of taps on them. */
public class UniversalRecyclerView extends RecyclerListView {

    public final UniversalAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public UniversalRecyclerView(Context context, int currentAccount, int classGuid, boolean dialog,
                                 Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems,
                                 Utilities.Callback5<UItem, View, Integer, Float, Float> onClick,
                                 Utilities.Callback5Return<UItem, View, Integer, Float, Float, Boolean> onLongClick,
                                 Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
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
}
