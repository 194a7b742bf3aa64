package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/** A divider row: a thin line across the row, indented like the row. */
public class RichDividerCell extends View implements RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();
    }

    public static class Factory extends UItem.UItemFactory<RichDividerCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichDividerCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichDividerCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichDividerCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BlockRow row;
    Delegate delegate;

    public RichDividerCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        paint.setColor(Theme.getColor(Theme.key_divider, resourcesProvider));
        paint.setStrokeWidth(Math.max(1, AndroidUtilities.dp(1)));
    }

    void bind(BlockRow row, Delegate delegate) {
        this.row = row;
        this.delegate = delegate;
        resyncBlockInset(false);
    }

    public BlockRow getRow() {
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(24));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level, 0, AndroidUtilities.dp(16) + quote, 0);
        invalidate();
    }
}
