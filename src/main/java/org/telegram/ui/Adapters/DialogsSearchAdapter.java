package org.telegram.ui.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HintDialogCell;
import org.telegram.ui.Components.RecyclerListView;

import java.util.ArrayList;
import java.util.Objects;

/** The search of chats: recent searches, and the row of top peers (hints) above the results. */
public class DialogsSearchAdapter {

    /** A chat or a user searched for before, and when. */
    public static class RecentSearchObject {
        public TLObject object;
        public int date;
        public long did;

        @Override
        public boolean equals(Object o) {
            return o instanceof RecentSearchObject && ((RecentSearchObject) o).did == did;
        }

        @Override
        public int hashCode() {
            return Objects.hash(did);
        }
    }

    /** Told of taps on the results and of what the lists ask to clear. */
    public interface DialogsSearchAdapterDelegate {
        void onItemClick(View view, int position, RecyclerListView listView, RecyclerView.Adapter adapter);

        boolean onItemLongClick(View view, int position, float x, float y, RecyclerListView listView, RecyclerView.Adapter adapter);

        default void didPressedOnSubDialog(long did) {
        }

        default void needRemoveHint(long did) {
        }

        default void clearRecent() {
        }

        default void clearHashtags() {
        }

        default boolean isSelected(long dialogId) {
            return false;
        }
    }

    /** The horizontal row of top peers: each one a {@link HintDialogCell}. */
    public static class CategoryAdapterRecycler extends RecyclerListView.SelectionAdapter {
        protected final Context mContext;
        protected final int currentAccount;
        protected final boolean drawChecked;
        protected final boolean forceDarkTheme;
        protected final Theme.ResourcesProvider resourcesProvider;
        protected HintDialogCell.ViewBuilder viewBuilder;
        protected int cellWidth = RecyclerView.LayoutParams.WRAP_CONTENT;
        protected int cellHeight = RecyclerView.LayoutParams.WRAP_CONTENT;
        public final ArrayList<Long> hints = new ArrayList<>();

        public CategoryAdapterRecycler(Context context, int account, boolean drawChecked, boolean forceDarkTheme, Theme.ResourcesProvider resourcesProvider) {
            mContext = context;
            currentAccount = account;
            this.drawChecked = drawChecked;
            this.forceDarkTheme = forceDarkTheme;
            this.resourcesProvider = resourcesProvider;
        }

        public void setCellSize(int width, int height) {
            cellWidth = width;
            cellHeight = height;
        }

        public void setViewBuilder(HintDialogCell.ViewBuilder builder) {
            viewBuilder = builder;
        }

        public void setHints(ArrayList<Long> dialogIds) {
            hints.clear();
            hints.addAll(dialogIds);
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return hints.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HintDialogCell cell = viewBuilder != null ? new HintDialogCell(mContext, drawChecked, viewBuilder) : new HintDialogCell(mContext, drawChecked, resourcesProvider);
            cell.setLayoutParams(new RecyclerView.LayoutParams(cellWidth, cellHeight));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            long did = hints.get(position);
            HintDialogCell cell = (HintDialogCell) holder.itemView;
            cell.setTag(did);
            TLRPC.Dialog dialog = MessagesController.getInstance(currentAccount).dialogs_dict.get(did);
            cell.setDialog(did, true, null, dialog != null ? dialog.unread_count : 0);
        }
    }
}
