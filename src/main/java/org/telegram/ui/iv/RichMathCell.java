package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/** A formula row: the LaTeX source of the block, set centred in italic serif; a tap opens its editor. */
public class RichMathCell extends TextView implements RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();
    }

    public static class Factory extends UItem.UItemFactory<RichMathCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichMathCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichMathCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichMathCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private BlockRow row;
    Delegate delegate;

    public RichMathCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
        setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        setHint("Formula");
        setGravity(Gravity.CENTER);
    }

    void bind(BlockRow row, Delegate delegate) {
        this.row = row;
        this.delegate = delegate;
        String source = row.block instanceof TL_iv.pageBlockMath ? ((TL_iv.pageBlockMath) row.block).source : null;
        setText(source != null ? source : "");
        resyncBlockInset(false);
    }

    public BlockRow getRow() {
        return row;
    }

    /** Whether a point, in the cell's own coordinates, is on the formula. */
    public boolean isPressOnMath(int x, int y) {
        return length() > 0 && x >= getPaddingLeft() && x < getWidth() - getPaddingRight() && y >= 0 && y < getHeight();
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level, AndroidUtilities.dp(10), AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(10));
    }
}
