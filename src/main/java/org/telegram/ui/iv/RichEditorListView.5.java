package org.telegram.ui.iv;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppGlobalConfig;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Rich message editor surface built on {@link UniversalRecyclerView}.
 */
public class RichEditorListView extends UniversalRecyclerView {

    private static final int MAX_DEPTH_CAP = 6;

    RichEditorHistory history;
    Delegate delegate;
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

    /** Internal mirror of the current document, flattened into rows. */
    final ArrayList<BlockRow> rows = new ArrayList<>();
    final ArrayList<BlockRow> itemRows;
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    private final RichQuoteAuthorCell.Delegate quoteAuthorDelegate;
    private int dotSelectedRow;
    private int dotSelectedCol;
    private RichEditText focusedEditText;

    TL_iv.RichMessage loadedRichMessage;
    private TLRPC.Document findLoadedDocument(long id) {
        // An id of 0 never matches and returns null without searching.
        if (id == 0) return null;
        for (int i = 0; i < rows.size(); i++) {
            List<MediaUploadState> medias = mediasOf(rows.get(i));
            for (int j = 0; j < medias.size(); j++) {
                MediaUploadState m = medias.get(j);
                if (m != null && m.document != null && m.document.id == id) {
                    return m.document;
                }
            }
        }
        if (loadedRichMessage != null && loadedRichMessage.documents != null) {
            for (TLRPC.Document document : loadedRichMessage.documents) {
                if (document != null && document.id == id) {
                    return document;
                }
            }
        }
        // The lookup order is media held by the current rows, then the documents of the loaded
        // message, then the media clipboard. The first match wins, so a row's own document takes
        // precedence over one with the same id elsewhere.
        return RichMediaClipboard.document(id);
    }

    private TLRPC.Photo findLoadedPhoto(long id) {
        if (id == 0) return null;
        for (int i = 0; i < rows.size(); i++) {
            List<MediaUploadState> medias = mediasOf(rows.get(i));
            for (int j = 0; j < medias.size(); j++) {
                MediaUploadState m = medias.get(j);
                if (m != null && m.photo != null && m.photo.id == id) {
                    return m.photo;
                }
            }
        }
        if (loadedRichMessage != null && loadedRichMessage.photos != null) {
            for (TLRPC.Photo photo : loadedRichMessage.photos) {
                if (photo != null && photo.id == id) {
                    return photo;
                }
            }
        }
        // Same lookup order as findLoadedDocument: current rows, then the loaded message's photos,
        // then the clipboard.
        return RichMediaClipboard.photo(id);
    }

    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor, cellSelectionDragEnd;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;
    RichTableCell activeCellSelectionTable;

    private int findNextNavigableRow(int from, int dir) {
        int n = rows.size();
        for (int i = from; i >= 0 && i < n; i += dir) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd) continue;
            if (isHiddenByCollapse(i)) continue;
            // Rows are skipped when they close a details block or are hidden by a collapsed
            // details. Text blocks, captioned blocks and tables are stops because the caret can
            // enter them; other non-text blocks are passed over.
            if (!isNonText(row.block) || hasCaption(row.block) || row.block instanceof TL_iv.pageBlockTable) {
                return i;
            }
        }
        return -1;
    }

    private int findTableAnchorAbove(TableModel model, int anchorFlat) {
        if (anchorFlat < 0 || anchorFlat >= model.anchors().size()) return -1;
        TL_iv.pageTableCell cell = model.anchors().get(anchorFlat);
        int row = model.anchorRowOf(cell);
        int col = model.anchorColOf(cell);
        if (row - 1 < 0) return -1;
        // The column is clamped to the last grid column so a stale or wide column index cannot
        // index past the grid row.
        return model.flatIndexOfAnchor(model.grid[row - 1][Math.min(col, model.colCount - 1)]);
    }

    private int findTableAnchorBelow(TableModel model, int anchorFlat) {
        if (anchorFlat < 0 || anchorFlat >= model.anchors().size()) return -1;
        TL_iv.pageTableCell cell = model.anchors().get(anchorFlat);
        int row = model.anchorRowOf(cell);
        int col = model.anchorColOf(cell);
        // Steps below the full row span of the anchor cell, at least one row, so a cell spanning 2
        // rows from row 1 moves to row 3 and not into its own span.
        int nextRow = row + Math.max(1, TableModel.spanRow(cell));
        if (nextRow >= model.rowCount) return -1;
        return model.flatIndexOfAnchor(model.grid[nextRow][Math.min(col, model.colCount - 1)]);
    }

    private RichTableCell findTableCellAncestor(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof RichTableCell) {
                return (RichTableCell) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private void finishCellSelectionDrag(boolean showMenu) {
        RichTableCell target = activeCellSelectionTable;
        if (cellSelectionDragActive) {
            // Touch interception is handed back to the list only when a drag had claimed it.
            requestDisallowInterceptTouchEvent(false);
        }
        cellSelectionDragActive = false;
        cellSelectionDragAnchor = null;
        cellSelectionDragEnd = null;
        // A drag that ended with more than one cell selected is flagged so the selection can be
        // cleared when the menu closes. A single-cell selection stays.
        clearDraggedMultiCellSelectionOnMenuDismiss = target != null && target.getSelectedCells().size() > 1;
        if (showMenu && target != null && target.hasCellSelection()) {
            showTableCellMenu(target);
        }
    }

    final void finishEditTextActionModes() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).finishActionModes();
            } else if (child instanceof RichCaptionHost) {
                ((RichCaptionHost) child).getCaptionEditText().finishActionMode();
            } else if (child instanceof RichDetailsCell) {
                ((RichDetailsCell) child).getEditText().finishActionMode();
            }
        }
    }

    private static TL_iv.RichText firstParagraphText(ArrayList<TL_iv.PageBlock> blocks) {
        if (blocks == null || blocks.isEmpty() || !(blocks.get(0) instanceof TL_iv.pageBlockParagraph)) return null;
        return ((TL_iv.pageBlockParagraph) blocks.get(0)).text;
    }

    static void flattenBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks) {
        flattenBlocks(out, blocks, null);
    }

    private static void flattenDetails(ArrayList<BlockRow> out, TL_iv.pageBlockDetails details, Map<Long, TL_iv.RichText> quoteAuthors) {
        // A null title is replaced with textEmpty so later code can read details.title without
        // null checks.
        if (details.title == null) details.title = new TL_iv.textEmpty();
        out.add(new BlockRow(details));

        int before = out.size();
        flattenBlocks(out, details.blocks, quoteAuthors);
        // An empty details body gets one empty paragraph, so the block always has at least one
        // editable row between its header and its end row.
        if (out.size() == before) {
            out.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        }

        // The end row marks where the details body stops. Navigation skips it.
        out.add(newDetailsEndRow());
    }

    public static ArrayList<BlockRow> flattenForCopy(TL_iv.RichMessage msg) {
        return flattenForCopy(msg, null);
    }

    final ArrayList<TL_iv.PageBlock> flattenRange(int first, int last, boolean fullRows) {
        return flattenRange(first, last, fullRows, 0);
    }

    private boolean focusForDraftInternal() {
        BlockRow lastRow = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        // A new paragraph is appended when there is no row yet, or when the last row cannot take a
        // caret at its end: non-text blocks, details ends, details headers, and blocks that close
        // their own paragraph.
        if (lastRow == null || isNonText(lastRow.block) || lastRow.detailsEnd || isDetailsHeader(lastRow)
            || endsWithOwnParagraph(lastRow.block)) {
            // The history is flushed before the append and recorded after it, so adding the
            // paragraph is a separate undo step.
            if (history != null) history.flush();
            BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(row);
            adapter.update(false);
            if (history != null) history.record();
            // Focus is posted because the new row has no view until the adapter update is laid
            // out.
            post(() -> focusRowAtEnd(row));
            return true;
        }
        // Returns false when the last row's text cell is not currently bound, for example when it
        // is scrolled off screen.
        if (!(findViewByItemObject(lastRow) instanceof RichTextCell)) return false;
        focusRowAtEnd(lastRow);
        return true;
    }

    private void focusFromHistory(RichEditorHistory.FocusState focus) {
        int index = indexOfRowId(focus.rowId);
        // The focused row may have been removed since the state was saved, in which case nothing
        // is focused.
        if (index < 0) {
            return;
        }

        View view = layoutManager.findViewByPosition(index);
        if (view instanceof RichTextCell) {
            RichTextCell cell = (RichTextCell) view;
            cell.requestEditFocus();
            RichEditText editText = cell.getEditText();
            int length = editText.length();
            // Saved selection offsets are clamped into the current text length, because the text
            // may now be shorter than when they were saved.
            editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                    Math.max(0, Math.min(focus.selEnd, length)));
        } else if (view instanceof RichTableCell) {
            RichTableCell table = (RichTableCell) view;
            // Falls back to the table title when the saved child position no longer has an edit
            // text.
            RichEditText editText = table.editTextForChildPos(focus.childIndex);
            if (editText == null) {
                editText = table.editTextForChildPos(table.titleChildPos());
            }
            if (editText != null) {
                editText.requestEditFocus();
                int length = editText.length();
                editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                        Math.max(0, Math.min(focus.selEnd, length)));
            }
        } else if (view instanceof RichCaptionHost) {
            RichEditText editText = ((RichCaptionHost) view).getCaptionEditText();
            editText.requestEditFocus();
            int length = editText.length();
            editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                    Math.max(0, Math.min(focus.selEnd, length)));
        }
    }

    private void focusItemRow(BlockRow row, boolean caretAtEnd) {
        View v = findViewByItemObject(row);
        if (v instanceof RichQuoteAuthorCell) {
            RichEditText et = ((RichQuoteAuthorCell) v).authorEditText;
            et.requestEditFocus();
            et.setSelection(caretAtEnd ? et.length() : 0);
        } else {
            focusNavRow(row, caretAtEnd);
        }
    }

    private void focusNavRow(BlockRow row, boolean fromEnd) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTableCell) {
            ((RichTableCell) v).focusEdgeCell(fromEnd);
            return;
        }
        // Entering a paragraph with a visible author line from the end puts the cursor
        // at the end of the author field.
        if (fromEnd && v instanceof RichTextCell && ((RichTextCell) v).isAuthorVisible()) {
            ((RichTextCell) v).focusAuthorEnd();
            return;
        }
        RichEditText et = navEditTextOf(v);
        // Rows without a navigable edit text fall back to plain row focus, which only applies to
        // text and details cells.
        if (et == null) {
            focusRow(row);
            return;
        }
        et.requestEditFocus();
        if (fromEnd) et.setSelection(et.length());
    }

    private void focusRow(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            ((RichTextCell) v).requestEditFocus();
        } else if (v instanceof RichDetailsCell) {
            ((RichDetailsCell) v).requestEditFocus();
        }
    }

    private void focusRowAtEnd(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) v;
            textCell.requestEditFocus();
            RichEditText et = textCell.getEditText();
            et.setSelection(et.length());
        } else if (v instanceof RichDetailsCell) {
            RichDetailsCell detailsCell = (RichDetailsCell) v;
            detailsCell.requestEditFocus();
            RichEditText et = detailsCell.getEditText();
            et.setSelection(et.length());
        }
    }

    private void focusRowAtStart(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) v;
            textCell.requestEditFocus();
            textCell.getEditText().setSelection(0);
        } else if (v instanceof RichDetailsCell) {
            RichDetailsCell detailsCell = (RichDetailsCell) v;
            detailsCell.requestEditFocus();
            detailsCell.getEditText().setSelection(0);
        }
    }

    private RichEditText focusedNavEditText(View view) {
        if (view instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) view;
            // The author field counts as the navigation target only while it is both visible and
            // focused.
            return textCell.isAuthorVisible() && textCell.isAuthorFocused()
                    ? textCell.getAuthorEditText()
                    : textCell.getEditText();
        }
        return navEditTextOf(view);
    }

    private RichTableCell focusedTitleTable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTableCell) {
                RichTableCell table = (RichTableCell) child;
                if (table.getTitleEditText().isFocused()) {
                    return table;
                }
            }
        }
        return null;
    }

    static ArrayList<TL_iv.PageBlock> galleryItems(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockCollage) return ((TL_iv.pageBlockCollage) block).items;
        if (block instanceof TL_iv.pageBlockSlideshow) return ((TL_iv.pageBlockSlideshow) block).items;
        return null;
    }

    private void gcQuoteAuthors() {
        if (quoteAuthors.isEmpty()) return;
        Set<Long> live = new HashSet<>();
        // Drops stored quote authors whose quote id no longer appears on any row.
        for (int i = 0; i < rows.size(); i++) live.addAll(rows.get(i).quoteIds);
        quoteAuthors.keySet().retainAll(live);
    }

    private boolean handleTableHandleTap(RichTableCell table, int lx, int ly) {
        int row = table.findRowHandleAt(lx, ly);
        if (row >= 0) {
            int end = table.rowHandleEnd(row);
            // Tapping a row handle whose rows are already wholly selected in the active table
            // opens the menu. Otherwise the tap starts a new selection of those rows.
            if (table == activeCellSelectionTable && table.selectionContainsWholeRows(row, end)) {
                showTableCellMenu(table);
            } else {
                beginCellSelection(table);
                table.selectWholeRows(row, end);
                dotSelectedRow = row;
            }
            return true;
        }
        int col = table.findColHandleAt(lx, ly);
        if (col >= 0) {
            int end = table.colHandleEnd(col);
            // Same toggle as row handles, applied to columns.
            if (table == activeCellSelectionTable && table.selectionContainsWholeColumns(col, end)) {
                showTableCellMenu(table);
            } else {
                beginCellSelection(table);
                table.selectWholeColumns(col, end);
                dotSelectedCol = col;
            }
            return true;
        }
        return false;
    }

    private static boolean hasCaption(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || isMedia(block);
    }

    /**
     * True when a rich edit text currently holds focus.
     */
    private boolean hasFocusedEdit() {
        return findFocus() instanceof RichEditText;
    }

    private static boolean hasInlineButton(Editable s, int start, int end) {
        if (s == null || start >= end) return false;
        RichInlineButtonSpan[] spans = s.getSpans(start, end, RichInlineButtonSpan.class);
        for (RichInlineButtonSpan span : spans) {
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            // Counts only spans that truly overlap [start, end). A span that merely touches an
            // edge does not count.
            if (spanStart < end && spanEnd > start) {
                return true;
            }
        }
        return false;
    }

    final void hideEditTextActionModes() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).hideActionModes();
            } else if (child instanceof RichTableCell) {
                ((RichTableCell) child).hideActionModes();
            } else if (child instanceof RichCaptionHost) {
                ((RichCaptionHost) child).getCaptionEditText().hideActionMode();
            } else if (child instanceof RichDetailsCell) {
                ((RichDetailsCell) child).getEditText().hideActionMode();
            }
        }
    }

    private void hideKeyboardIfFocusScrolledAway() {
        View focus = focusedEditText;
        if (focus == null) return;
        View row = findContainingItemView(focus);
        // The keyboard is dropped only once the focused row is entirely outside the list's visible
        // bounds.
        if (row != null && (row.getBottom() <= 0 || row.getTop() >= getHeight())) {
            focusedEditText = null;
            focus.clearFocus();
            AndroidUtilities.hideKeyboard(this);
        }
    }

    private void hideTextSelectionUi(boolean clearEditSelectionUi) {
        if (textSelectionHelper != null) {
            if (clearEditSelectionUi) {
                textSelectionHelper.clear();
            } else {
                textSelectionHelper.hideActionsMenu();
            }
        }
        if (clearEditSelectionUi) {
            finishEditTextActionModes();
        } else {
            hideEditTextActionModes();
        }
    }

    /** Whether indenting row {@code i} stays within the configured {@code richMessageMaxDepth}. */
    private boolean indentKeepsDepth(int i) {
        AppGlobalConfig cfg = MessagesController.getInstance(currentAccount).config;
        // Indenting is allowed only while the new level stays within the configured maximum depth
        // minus MAX_DEPTH_CAP. For example, with a configured depth of 10, levels up to 4 are
        // reachable, so a row at level 3 can be indented once more and a row at level 4 cannot.
        return rows.get(i).level + 1 <= cfg.richMessageMaxDepth.get() - MAX_DEPTH_CAP;
    }

    private boolean indentRow(int i, boolean outdent, boolean preserveNum) {
        if (i < 0 || i >= rows.size()) return false;
        BlockRow row = rows.get(i);
        if (outdent) {
            if (row.level <= 0) return false;
            cascadeOutdent(i);
            return true;
        }
        if (row.level == 0) {
            boolean listable = isListableText(row.block);
            // A row at level 0 joins a list either as listable text, starting at level 1, or as a
            // non-text block that takes the previous row's level and numbering. Checkbox state is
            // cleared for the non-text case.
            if (!listable && !canNonTextJoinList(i)) return false;
            if (!indentKeepsDepth(i)) return false;
            BlockRow prev = i > 0 ? rows.get(i - 1) : null;
            if (listable) {
                row.level = 1;
                // The row is numbered only when the previous row is a numbered item.
                row.num = (prev != null && prev.num > 0) ? 1 : 0;
            } else {
                // This branch relies on canNonTextJoinList having accepted the row, and then reads
                // prev.
                row.level = prev.level;
                row.num = prev.num > 0 ? 1 : 0;
                row.checkbox = false;
                row.checked = false;
            }
            return true;
        }
        if (!preserveNum) {
            // Unless numbering is preserved, a nested row may go one level deeper only when the
            // previous row is at least as deep. Otherwise the tree would gain a gap in levels.
            if (i == 0) return false;
            BlockRow prev = rows.get(i - 1);
            if (prev.level < row.level) return false;
        }
        if (!indentKeepsDepth(i)) return false;
        ++row.level;
        return true;
    }

    private int indexOfRowId(long rowId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id == rowId) return i;
        }
        return -1;
    }

    /** Injects author rows for quotes that close at {@code row} into the render list. */
    private void injectClosingQuoteAuthors(
        BlockRow row, ArrayList<Long> openQuotes, Map<Long, Integer> quoteBlockCounts, ArrayList<UItem> items
    ) {
        // Counts the leading quote ids this row shares with the quotes still open from the
        // previous row. Quotes past that shared prefix end here, so their author rows are emitted
        // innermost first, walking from the deepest level back down to the prefix.
        int prefix = 0;
        while (prefix < row.quoteIds.size() && prefix < openQuotes.size()
                && row.quoteIds.get(prefix).equals(openQuotes.get(prefix))) {
            prefix++;
        }
        for (int level = row.quoteIds.size() - 1; level >= prefix; level--) {
            long quoteId = row.quoteIds.get(level);
            Integer quoteBlocks = quoteBlockCounts.get(quoteId);
            if (quoteBlocks == null) continue;
            // A top-level quote spanning fewer than two blocks gets no author row unless an author
            // was already stored for it. Nested quotes always get one.
            if (quoteBlocks < 2 && level == 0 && !quoteAuthors.containsKey(quoteId)) continue;
            // Author rows are synthetic. They go into itemRows for rendering and are never added
            // to rows, so they are not part of the document.
            BlockRow author = new BlockRow(new TL_iv.pageBlockParagraph());
            author.authorQuoteId = quoteId;
            // The author row takes the quote ids up to and including its own level, so it renders
            // at the same quote depth as the quote it closes.
            for (int j = 0; j <= level; j++) {
                author.quoteIds.add(row.quoteIds.get(j));
            }
            items.add(RichQuoteAuthorCell.Factory.of(author, quoteAuthorDelegate));
            itemRows.add(author);
        }
    }

    private void insertInlineMath(RichEditText edit, int start, int end, Runnable afterInsert) {
        String source = MathSpan.sourceAt(edit.getText(), start, end);
        if (source == null) {
            // Uses the existing math source when the range holds one, otherwise the raw selected
            // text.
            source = edit.getText().subSequence(start, end).toString();
        }
        final float inlineTextSizePx = AndroidUtilities.dp(SharedConfig.fontSize + 4);
        final int inlineMathColor = Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider);
        ChatAttachAlertRichLayout.showEditLatexSheet(
            getContext(),
            source,
            latex -> {
                if (TextUtils.isEmpty(latex)) return;
                MathSpan span = MathSpan.create(latex, inlineMathColor, inlineTextSizePx);
                if (span == null) return;
                if (history != null) history.flush();
                if (textSelectionHelper != null) textSelectionHelper.clear();
                edit.setLocked(false);
                // The formula is inserted as a single-space placeholder carrying the math span.
                SpannableString inserted = new SpannableString(" ");
                inserted.setSpan(span, 0, inserted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable editable = edit.getText();
                // The range is clamped to the current length, because the text may have changed
                // while the sheet was open.
                int replaceStart = Math.max(0, Math.min(start, editable.length()));
                editable.replace(replaceStart, Math.max(replaceStart, Math.min(end, editable.length())), inserted);
                afterInsert.run();
                if (history != null) history.record();
                delegate.onContentChanged();
                int cursor = Math.min(replaceStart + inserted.length(), edit.length());
                edit.requestEditFocus();
                // Focus and caret are set again after the next layout, since the replacement can
                // rebind the view or reset the selection.
                post(() -> {
                    edit.requestEditFocus();
                    edit.setSelection(Math.min(cursor, edit.length()));
                });
            },
            resourcesProvider
        );
    }

}
