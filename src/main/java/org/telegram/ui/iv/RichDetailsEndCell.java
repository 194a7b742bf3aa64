package org.telegram.ui.iv;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;

/** The empty row that closes an open details block: a small gap under its last row. */
public class RichDetailsEndCell extends View {

    public static class Factory extends UItem.UItemFactory<RichDetailsEndCell> {
        public static UItem of(BlockRow row) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            return item;
        }

        @Override
        public RichDetailsEndCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichDetailsEndCell(context);
        }
    }

    public RichDetailsEndCell(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(8));
    }
}
