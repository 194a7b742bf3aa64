package org.telegram.ui.iv;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.FloatingToolbar;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Block editor list for a rich article. `rows` holds the flattened blocks, and `itemRows` is
 * indexed by selection cell, so `rowForCell` reads cell numbers against `itemRows`, not `rows`.
 */
public class RichEditorListView extends UniversalRecyclerView {

    Delegate delegate;

    TL_iv.RichMessage loadedRichMessage;

    private boolean adaptiveLinkDialogs = true;

    final ArrayList<BlockRow> rows = new ArrayList<>();

    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    final ArrayList<BlockRow> itemRows;

    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    RichEditorHistory history;

    private MessageObject fileRefParentObject;
    private boolean allowTapAboveContent;

    private BlockRow draggingRow;
    private boolean draggingOverTrash;

    private boolean suppressSpansChanged;


    public void setAdaptiveLinkDialogs(boolean value) {
        adaptiveLinkDialogs = value;
    }

    public void seedEmptyArticle() {
        rows.clear();
        rows.add(new BlockRow(new TL_iv.pageBlockHeading1()));
        rows.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        adapter.update(false);
    }

    public void setInitialText(CharSequence text) {
        if (text == null) {
            return;
        }
        // Only rows appended by this call are remembered, from the row count before conversion to
        // the end, so existing rows are never part of the initial selection.
        initialSelectionRows = new ArrayList<>();
        int startIndex = rows.size();
        ArrayList<TL_iv.PageBlock> converted = RichMessageConvert.blocksFromCharSequence(text);
        flattenBlocks(rows, converted, quoteAuthors);
        for (int i = startIndex; i < rows.size(); i++) {
            initialSelectionRows.add(rows.get(i));
        }
        adapter.update(false);
    }

    private ArrayList<BlockRow> initialSelectionRows;

    /**
     * A null or empty message is ignored, leaving current content untouched. Otherwise history is
     * flushed before the rows are cleared, and one `record` after the rebuild makes the load a
     * single undo step.
     */
    public void replaceAllWith(TL_iv.RichMessage richMessage) {
        if (richMessage == null || richMessage.blocks == null || richMessage.blocks.isEmpty()) {
            return;
        }
        if (history != null) {
            history.flush();
        }
        if (textSelectionHelper != null) {
            textSelectionHelper.clear();
        }
        // Focus is dropped before the rows are cleared so no EditText keeps editing a block that
        // is being replaced.
        View editText = findFocusedEditText();
        if (editText != null) {
            editText.clearFocus();
        }
        rows.clear();
        quoteAuthors.clear();
        loadedRichMessage = richMessage;
        flattenBlocks(rows, richMessage.blocks, quoteAuthors);
        // Nested quotes are normalized before media resolution and before the adapter refresh, so
        // cells bind only the final row list.
        normalizeNestedQuotes();
        for (int i = 0; i < rows.size(); i++) {
            resolveLoadedMedia(rows.get(i));
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        if (delegate != null) {
            delegate.onContentChanged();
            delegate.onHistoryChanged();
            delegate.onSelectionChanged();
        }
    }

    public void resetHistoryBaseline() {
        if (history != null) {
            history.resetBaseline();
        }
    }

    BlockRow rowForCell(int cell) {
        if (cell >= 0 && cell < itemRows.size()) {
            return itemRows.get(cell);
        }
        return null;
    }

    RichEditText quoteAuthorEditText(int cell) {
        View child = selectableAt(cell);
        if (child instanceof RichTextCell) {
            return ((RichTextCell) child).getAuthorEditText();
        }
        return null;
    }

    void onFormattingClicked(int mask) {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return;
        }
        if (isTableSelection()) {
            onFormattingClickedTable(mask);
            return;
        }
        if (isDetailsSelection()) {
            onFormattingClickedDetails(mask);
            return;
        }
        if (isCaptionSelection()) {
            onFormattingClickedCaption(mask);
            return;
        }
        if (isQuoteAuthorSelection()) {
            onFormattingClickedAuthor(mask);
            return;
        }
        int startCell = helper.getStartCell();
        int endCell = helper.getEndCell();
        int startOffset = helper.getStartOffset();
        int endOffset = helper.getEndOffset();

        // A selection whose cell range is reversed or past the end of `itemRows` is ignored, so
        // only a forward range of existing cells is styled.
        if (startCell < 0 || endCell < 0 || endCell < startCell || endCell >= itemRows.size()) {
            return;
        }
        // Toggle: remove the style if the whole selection already has it, otherwise apply it
        boolean apply = !isStyleFullyApplied(mask, startCell, startOffset, endCell, endOffset);

        // Styles that conflict with the one being applied are cleared first
        int clearMask = apply ? clearMaskFor(mask) : 0;

        // Pending typing is flushed before the edit so the edit becomes its own undo step,
        // recorded after the loop only if some cell changed.
        if (history != null) {
            history.flush();
        }
        // Per-cell span edits would otherwise report changes one by one while the loop runs. The
        // flag is cleared after the loop, so an exception inside it would leave it set.
        suppressSpansChanged = true;
        boolean changed = false;
        for (int c = startCell; c <= endCell; c++) {
            BlockRow row = rowForCell(c);
            if (row == null || !isInlineFormattable(row.block)) {
                continue;
            }
            int len = blockTextLength(c);
            int from = 0;
            int to = len;
            // Only the first and last cells use the selection offsets; middle cells are styled
            // whole. With startOffset 3 in a 10-char first cell, the range is [3,10).
            if (c == startCell) {
                from = startOffset;
            }
            if (c == endCell) {
                to = endOffset;
            }
            // Offsets are clamped to [0, len], so a stale selection past the text end cannot index
            // out of bounds. Empty ranges are skipped.
            from = Math.max(0, Math.min(from, len));
            to = Math.max(0, Math.min(to, len));
            if (from >= to) {
                continue;
            }
            RichTextCell cell = cellAt(c);
            changed = true;
            // A bound cell edits its live EditText and persists it back to the block. An
            // off-screen row is styled directly on a copy of its stored text, which is then
            // written back into the block.
            if (cell != null) {
                final FloatingToolbar.StyleDelegate sd = cell.getStyleDelegate();
                if (apply) {
                    if (clearMask != 0) {
                        sd.removeStyle(clearMask, from, to);
                    }
                    sd.addStyle(mask, from, to);
                } else {
                    sd.removeStyle(mask, from, to);
                }
                cell.getEditText().invalidateEffects();
                cell.getEditText().requestLayout();
                cell.persistStyle();
            } else {
                SpannableStringBuilder editable = new SpannableStringBuilder(RichTextCell.readStyledText(row.block));
                if (apply && clearMask != 0) {
                    RichTextStyle.setStyle(editable, from, to, clearMask, false);
                }
                RichTextStyle.setStyle(editable, from, to, mask, apply);
                RichTextCell.applyStyledTextToBlock(row.block, editable);
            }
        }
        suppressSpansChanged = false;
        if (changed && history != null) {
            history.record();
        }
        // `delegate` is called here without a null check, so formatting requires a delegate to be
        // set.
        delegate.onSelectionChanged();
        if (changed) {
            refreshSelectionHighlight();
        }
    }

    boolean selectionHasInlineFormattable() {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return false;
        }
        if (isTableSelection()) {
            return tableSelectionHasFormattable();
        }
        if (isDetailsSelection()) {
            TextView text = detailsEditText(helper.getStartCell());
            if (text == null) {
                return false;
            }
            int length = text.length();
            // Start and end offsets may come in either order, so min and max are taken before
            // clamping to the text length.
            int from = Math.max(0, Math.min(Math.min(helper.getStartOffset(), helper.getEndOffset()), length));
            int to = Math.max(0, Math.min(Math.max(helper.getStartOffset(), helper.getEndOffset()), length));
            return from < to;
        }
        if (isCaptionSelection()) {
            return captionSelectionHasFormattable();
        }
        if (isQuoteAuthorSelection()) {
            return quoteAuthorSelectionHasFormattable();
        }
        int startCell = helper.getStartCell();
        int endCell = helper.getEndCell();
        int startOffset = helper.getStartOffset();
        int endOffset = helper.getEndOffset();
        if (startCell < 0 || endCell < 0 || endCell < startCell || endCell >= itemRows.size()) {
            return false;
        }
        for (int c = startCell; c <= endCell; c++) {
            BlockRow row = rowForCell(c);
            // Quote-author rows count even when their block type is not inline-formattable, unlike
            // in `onFormattingClicked`.
            if (row == null || (row.authorQuoteId == 0 && !isInlineFormattable(row.block))) {
                continue;
            }
            int len = blockTextLength(c);
            int from = c == startCell ? startOffset : 0;
            int to = c == endCell ? endOffset : len;
            if (Math.max(0, Math.min(from, len)) < Math.max(0, Math.min(to, len))) {
                return true;
            }
        }
        return false;
    }

    void onLinkClicked() {
        if (isTableSelection()) {
            onLinkClickedTable();
            return;
        }
        if (isDetailsSelection()) {
            onLinkClickedDetails();
            return;
        }
        if (isCaptionSelection()) {
            onLinkClickedCaption();
            return;
        }
        if (isQuoteAuthorSelection()) {
            onLinkClickedAuthor();
            return;
        }
        RichTextCell cell = singleSelectionCell();
        if (cell == null) {
            return;
        }
        int length = cell.getEditText().length();
        int from = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        if (from >= to) {
            return;
        }
        // An existing link in the selection is removed; otherwise the link dialog is opened
        if (RichTextStyle.hasLink(cell.getEditText().getText(), from, to)) {
            if (history != null) {
                history.flush();
            }
            RichTextStyle.removeLink(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) {
                history.record();
            }
            delegate.onSelectionChanged();
            refreshSelectionHighlight();
            return;
        }
        if (history != null) {
            history.flush();
        }
        // A date span in the range is removed before the link dialog opens, so a link and a date
        // do not overlap. That removal is recorded as its own undo step.
        if (RichTextStyle.hasDate(cell.getEditText().getText(), from, to)) {
            RichTextStyle.removeDate(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) {
                history.record();
            }
            refreshSelectionHighlight();
        }
        // The range is pinned on the EditText before the selection UI is hidden, so the dialog
        // still knows which text to link.
        cell.getEditText().setSelectionOverride(from, to);
        hideTextSelectionUi(false);
        showSelectedUrlDialog(cell.getEditText());
    }

    void onMathClicked() {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return;
        }
        RichEditText text;
        Runnable persist;
        if (isTableSelection()) {
            int cell = helper.getStartCell();
            int child = helper.getStartChildPosition();
            // Math insertion in a table needs start and end in the same table cell; a range
            // spanning several cells is ignored.
            if (child != helper.getEndChildPosition()) {
                return;
            }
            text = tableEditText(cell, child);
            persist = () -> persistTableCell(cell, child);
        } else if (isDetailsSelection()) {
            int cell = helper.getStartCell();
            text = detailsEditText(cell);
            persist = () -> persistDetailsTitle(cell);
        } else if (isCaptionSelection()) {
            int cell = helper.getStartCell();
            text = captionEditText(cell);
            persist = () -> persistCaption(cell);
        } else if (isQuoteAuthorSelection()) {
            int cell = helper.getStartCell();
            text = quoteAuthorEditText(cell);
            persist = () -> persistQuoteAuthor(cell);
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) {
                return;
            }
            text = cell.getEditText();
            persist = () -> cell.persistStyle();
        }
        if (text == null) {
            return;
        }
        int length = text.length();
        int from = Math.max(0, Math.min(Math.min(helper.getStartOffset(), helper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(helper.getStartOffset(), helper.getEndOffset()), length));
        // Unlike formatting, an empty range (from == to) is allowed here, so math can be inserted
        // at a caret position.
        if (from <= to) {
            insertInlineMath(text, from, to, persist);
        }
    }

    private int bottomInset;
    private int imeInset;
    private int emojiPadding;

    public void setInsets(int bottom, int ime, int emoji) {
        bottomInset = bottom;
        imeInset = ime;
        emojiPadding = emoji;
    }

    public void onInlineButtonClicked(View anchor) {
        InlineButtonEdit edit = beginInlineButtonEdit();
        if (edit != null) {
            hideTextSelectionUi(false);
            delegate.onInlineButtonEditRequested(edit, anchor);
        }
    }

    public void redo() {
        if (history != null) {
            history.redo();
        }
    }

    public void setFileRefParentObject(MessageObject parentObject) {
        fileRefParentObject = parentObject;
    }

    public void setAllowTapAboveContent(boolean allow) {
        allowTapAboveContent = allow;
    }

    @Override
    protected void onReorderStart(RecyclerView.ViewHolder holder) {
        draggingRow = rowFromHolder(holder);
        draggingOverTrash = false;
        if (delegate != null) {
            delegate.onReorderStart();
        }
    }

    @Override
    protected void onReorderMoved(RecyclerView.ViewHolder holder) {
        if (delegate == null || holder == null) {
            return;
        }
        View child = holder.itemView;

        int[] xy = new int[2];
        child.getLocationOnScreen(xy);
        float x = xy[0] + child.getWidth() / 2f;
        // The drop point is the bottom centre of the dragged item in screen coordinates, as passed
        // to the trash hit test.
        float y = xy[1] + child.getHeight();
        boolean overTrash = delegate.onReorderMove(x, y);
        if (overTrash != draggingOverTrash) {
            draggingOverTrash = overTrash;
        }
    }

    @Override
    protected void onReorderRemove(RecyclerView.ViewHolder holder) {
        // `draggingRow` is cleared before removal so a later callback cannot remove the same row
        // twice. If no row was captured, the view's drag translation is reset instead.
        BlockRow row = draggingRow;
        draggingRow = null;
        draggingOverTrash = false;
        if (row != null) {
            if (history != null) {
                history.flush();
            }
            removeRow(row);
            if (history != null) {
                history.record();
            }
            if (delegate != null) {
                delegate.onContentChanged();
            }
        } else if (holder != null) {
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
        }
    }

    @Override
    protected void onReorderEnd(RecyclerView.ViewHolder holder) {
        if (delegate != null) {
            delegate.onReorderEnd();
        }
        resyncInsetCells(true);
    }

    @Override
    protected void onLayoutUpdate() {
        super.onLayoutUpdate();
        if (delegate != null) {
            delegate.onListLayoutUpdated();
        }
    }

    private int lastListHeight;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // A shrink is detected against the previous height before layout runs. The first layout
        // (lastListHeight 0) never counts as shrinking.
        boolean shrinking = lastListHeight > 0 && height < lastListHeight;
        super.onLayout(changed, l, t, r, b);
        if (shrinking) {
            // Keep the focused item visible when the list gets shorter (e.g. keyboard opens)
            View focused = findFocus();
            View anchor = focused == null ? null : findContainingItemView(focused);
            if (anchor != null) {
                // Overlap is measured against the visible bottom minus padding, with an 8dp
                // margin. An item bottom at 612 with height 700 and padding 100 gives 612+8-600 =
                // 20px to scroll, posted so it runs after this layout pass.
                int overlap = (anchor.getBottom() + AndroidUtilities.dp(8)) - (height - getPaddingBottom());
                if (overlap > 0) {
                    post(() -> scrollBy(0, overlap));
                }
            }
        }
        lastListHeight = height;
    }

    public interface Delegate {
        void onHistoryChanged();

        void onContentChanged();

        void onSelectionChanged();

        void onSlashSuggest(RichTextCell cell, String text);

        void onReorderStart();

        void onReorderEnd();

        boolean onReorderMove(float screenX, float screenY);

        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);

        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);

        void onOpenAttachRequest(int rowIndex, int childIndex);

        void onListScrolled(int deltaX);

        void onListLayoutUpdated();

        void makeEditTextFocusable(RichEditText editText, boolean allowEmptyFocus);

        void onOpenLocationRequest(BlockRow row);

        ItemOptions makeMenu(View anchor);
    }

}
