package org.telegram.ui.iv;

import android.content.Context;
import android.text.Editable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The shared part of the cells of captioned blocks: the block's own view on top, the caption
 * field under it, indented like the row.
 */
abstract class RichCaptionCell extends LinearLayout implements RichCaptionHost, RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    protected final Theme.ResourcesProvider resourcesProvider;
    protected final RichEditText captionEditText;
    protected BlockRow row;
    protected RichCaptionHost.CaptionDelegate captionDelegate;

    RichCaptionCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        captionEditText = new RichEditText(context, resourcesProvider);
        captionEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        captionEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        captionEditText.setHint("Caption");
        captionEditText.setListener(new RichEditText.Listener() {
            @Override
            public void onTextWillChange(RichEditText editText, int start, int count) {
                if (captionDelegate != null && row != null) captionDelegate.onCaptionWillChange(row, start, count);
            }

            @Override
            public void onTextChanged(RichEditText editText, Editable text) {
                persistCaption();
                if (captionDelegate != null && row != null) captionDelegate.onCaptionChanged(row);
            }

            @Override
            public void onEnterPressed(RichEditText editText) {
                if (captionDelegate != null && row != null) captionDelegate.onCaptionEnter(row);
            }

            @Override
            public void onLockedInsert(RichEditText editText, CharSequence text) {
                if (captionDelegate != null) captionDelegate.onCaptionLockedInsert(text);
            }

            @Override
            public boolean onSelectAll(RichEditText editText) {
                return captionDelegate != null && row != null && captionDelegate.onCaptionSelectAll(row);
            }

            @Override
            public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
                if (captionDelegate != null) captionDelegate.onRequestWindowFocusable(editText, focusable);
            }
        });
        captionEditText.setSpansChangedListener(() -> {
            persistCaption();
            if (captionDelegate != null && row != null) captionDelegate.onCaptionSpansChanged(row);
        });
    }

    /** Adds the caption field under the block's view; subclasses call it after adding theirs. */
    protected void addCaption() {
        addView(captionEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 6, 0, 0));
    }

    protected void bindCaption(BlockRow row, RichCaptionHost.CaptionDelegate delegate) {
        this.row = row;
        this.captionDelegate = delegate;
        TL_iv.PageCaption caption = row.block.caption;
        captionEditText.setTextSilently(caption != null ? RichTextStyle.toSpannable(caption.text) : "");
        resyncBlockInset(false);
    }

    @Override
    public RichEditText getCaptionEditText() {
        return captionEditText;
    }

    @Override
    public BlockRow getRow() {
        return row;
    }

    @Override
    public boolean isPressOnCaption(int x, int y) {
        return captionEditText.length() > 0 && RichTextCell.isOnView(captionEditText, x, y);
    }

    @Override
    public void persistCaption() {
        if (row == null || row.block == null) {
            return;
        }
        if (row.block.caption == null) {
            row.block.caption = new TL_iv.PageCaption();
            row.block.caption.credit = new TL_iv.textEmpty();
        }
        row.block.caption.text = RichTextStyle.fromSpannable(captionEditText.getText());
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level, AndroidUtilities.dp(8), AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(8));
        if (updateBlocks) {
            invalidate();
        }
    }
}
