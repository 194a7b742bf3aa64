package org.telegram.ui.iv;

import android.content.Context;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/** The author line under a quote: an editable field whose text the editor keeps per quote id. */
public class RichQuoteAuthorCell extends FrameLayout implements RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        TL_iv.RichText getQuoteAuthor(long quoteId);

        void setQuoteAuthor(long quoteId, TL_iv.RichText author);

        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();

        void onQuoteAuthorEnter(BlockRow row);

        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichQuoteAuthorDelegateHelper.onRequestWindowFocusable(this, editText, focusable);
        }
    }

    public static class Factory extends UItem.UItemFactory<RichQuoteAuthorCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichQuoteAuthorCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichQuoteAuthorCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichQuoteAuthorCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    final RichEditText authorEditText;
    private BlockRow row;
    Delegate delegate;

    public RichQuoteAuthorCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        authorEditText = new RichEditText(context, resourcesProvider);
        authorEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        authorEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        authorEditText.setHint("Author");
        authorEditText.setListener(new RichEditText.Listener() {
            @Override
            public void onTextChanged(RichEditText editText, Editable text) {
                if (delegate != null && row != null) {
                    delegate.setQuoteAuthor(row.authorQuoteId, text.length() > 0 ? RichTextStyle.fromSpannable(text) : null);
                }
            }

            @Override
            public void onEnterPressed(RichEditText editText) {
                if (delegate != null && row != null) delegate.onQuoteAuthorEnter(row);
            }

            @Override
            public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
                if (delegate != null) delegate.onRequestWindowFocusable(editText, focusable);
            }
        });
        addView(authorEditText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    void bind(BlockRow row, Delegate delegate) {
        this.row = row;
        this.delegate = delegate;
        TL_iv.RichText author = delegate != null ? delegate.getQuoteAuthor(row.authorQuoteId) : null;
        authorEditText.setTextSilently(author != null ? RichTextStyle.toSpannable(author) : "");
        resyncBlockInset(false);
    }

    public BlockRow getRow() {
        return row;
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level, 0, AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(6));
    }
}
