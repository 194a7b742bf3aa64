package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * The header row of a details (collapsible) block: an arrow that opens or closes it and its
 * editable title. The rows inside follow as rows of their own while it is open.
 */
public class RichDetailsCell extends LinearLayout implements RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();

        void onSpansChanged(BlockRow row);

        void onTitleBackspace(BlockRow row);

        void onTitleChanged(BlockRow row);

        void onTitleEnter(BlockRow row);

        void onToggle(BlockRow row);

        default void onLockedInsert(CharSequence text) {
            RichDetailsDelegateHelper.onLockedInsert(this, text);
        }

        default boolean onSelectAll(BlockRow row) {
            return RichDetailsDelegateHelper.onSelectAll(this, row);
        }

        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichDetailsDelegateHelper.onRequestWindowFocusable(this, editText, focusable);
        }
    }

    public static class Factory extends UItem.UItemFactory<RichDetailsCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichDetailsCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichDetailsCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichDetailsCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final TextView arrowView;
    private final RichEditText editText;
    private BlockRow row;
    Delegate delegate;

    public RichDetailsCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        setOrientation(HORIZONTAL);
        arrowView = new TextView(context);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        arrowView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        arrowView.setGravity(Gravity.CENTER);
        arrowView.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onToggle(row);
        });
        addView(arrowView, LayoutHelper.createLinear(28, 28, Gravity.TOP, 0, 6, 4, 0));

        editText = new RichEditText(context, resourcesProvider);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setTypeface(Typeface.DEFAULT_BOLD);
        editText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        editText.setHint("Details");
        editText.setListener(new RichEditText.Listener() {
            @Override
            public void onTextChanged(RichEditText editText, Editable text) {
                persistTitle();
                if (delegate != null && row != null) delegate.onTitleChanged(row);
            }

            @Override
            public void onEnterPressed(RichEditText editText) {
                if (delegate != null && row != null) delegate.onTitleEnter(row);
            }

            @Override
            public void onBackspaceOnEmpty(RichEditText editText) {
                if (delegate != null && row != null) delegate.onTitleBackspace(row);
            }

            @Override
            public void onLockedInsert(RichEditText editText, CharSequence text) {
                if (delegate != null) delegate.onLockedInsert(text);
            }

            @Override
            public boolean onSelectAll(RichEditText editText) {
                return delegate != null && row != null && delegate.onSelectAll(row);
            }

            @Override
            public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
                if (delegate != null) delegate.onRequestWindowFocusable(editText, focusable);
            }
        });
        editText.setSpansChangedListener(() -> {
            persistTitle();
            if (delegate != null && row != null) delegate.onSpansChanged(row);
        });
        addView(editText, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
    }

    void bind(BlockRow row, Delegate delegate) {
        this.row = row;
        this.delegate = delegate;
        TL_iv.PageBlock block = row.block;
        editText.setTextSilently(block.title != null ? RichTextStyle.toSpannable(block.title) : "");
        arrowView.setText(block.open ? "\u25BE" : "\u25B8");
        resyncBlockInset(false);
    }

    private void persistTitle() {
        if (row != null && row.block instanceof TL_iv.pageBlockDetails) {
            row.block.title = RichTextStyle.fromSpannable(editText.getText());
        }
    }

    public RichEditText getEditText() {
        return editText;
    }

    public BlockRow getRow() {
        return row;
    }

    public void requestEditFocus() {
        editText.requestEditFocus();
    }

    boolean isPressOnText(int x, int y) {
        return editText.length() > 0 && RichTextCell.isOnView(editText, x, y);
    }

    boolean isPressOnEmptyEditText(int x, int y) {
        return editText.length() == 0 && RichTextCell.isOnView(editText, x, y);
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(12) + quote + level, AndroidUtilities.dp(4), AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(4));
    }
}
