package org.telegram.ui.iv;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarMenuSubItem;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    final ArrayList<BlockRow> rows = new ArrayList<>();
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    Delegate delegate;
    RichEditorHistory history;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    RichTableCell activeCellSelectionTable;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;
    private ItemOptions tableCellMenu;
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;

    public interface Delegate {
        ItemOptions makeMenu(View anchor);
        void onInlineButtonEditRequested(InlineButtonEdit session, View anchor);
        void onBlockButtonEditRequested(BlockButtonEdit session, View anchor);
        void onOpenLocationRequest(BlockRow row);
        void onOpenAttachRequest(int slotIndex, int photoRemainCount);
        void onListScrolled(int dy);
        void onHistoryChanged();
        void onSelectionChanged();
        void makeEditTextFocusable(RichEditText editText, boolean requestFocus);
        void onListLayoutUpdated();
        void onReorderStart();
        boolean onReorderMove(float dx, float dy);
        void onReorderEnd();
        void onSlashSuggest(RichTextCell cell, String query);
        void onContentChanged();
    }

    /** Shows the table-editor options menu for the cell's current cell-selection
     *  (single cell = cell-scoped, multi = selection-scoped). */
    void showTableCellMenu(RichTableCell cell) {
        TableModel model = cell.getModel();
        if (model == null) return;
        Set<TL_iv.pageTableCell> cells = cell.getSelectedCells();
        if (cells.isEmpty()) return;
        int n = cells.size();
        // Merging needs at least two cells. Splitting is offered only for one cell, and only if it
        // has a span.
        boolean canMerge = n >= 2 && computeCanMerge(model, cells);
        boolean canSplit = n == 1 && computeHasSpan(cells.iterator().next());
        boolean fullRows = computeSpansFullRows(model, cells);
        boolean fullCols = computeSpansFullColumns(model, cells);
        boolean allCells = computeAllSelected(model, cells);
        // Inserting is offered for a partial selection, or for a whole table of a single cell.
        boolean fullTable = allCells && (model.rowCount != 1 || model.colCount != 1);
        // Never delete every row or every column: that would leave an empty table.
        boolean canDelRow = fullRows && !allCells && distinctSelectedRows(model, cells) < model.rowCount;
        boolean canDelCol = fullCols && !allCells && distinctSelectedCols(model, cells) < model.colCount;
        // Column insertion stops at the per-account limit from the server config. Rows have no
        // such cap here.
        boolean canInsColumns = !fullTable && fullCols && model.colCount < MessagesController.getInstance(currentAccount).config.richMessageMaxTableCols.get();
        boolean canInsRows = !fullTable && fullRows;

        // Any open table menu is closed first, so at most one is tracked in tableCellMenu.
        dismissTableCellMenu();
        // Estimated menu height, used to decide whether the menu fits above the anchor.
        int itemCount = 1 + (canMerge ? 1 : 0) + (canSplit ? 1 : 0)
                + (canInsColumns ? 2 : 0) + (canInsRows ? 2 : 0)
                + (canDelCol ? 1 : 0) + (canDelRow ? 1 : 0)
                + (allCells ? 3 : 0); // + Delete Table, + border/compact checkboxes (one section)
        // For example, a single-cell selection with no other options has itemCount 1, giving dp(48
        // + 68) = dp(116). A whole-table selection with nothing else adds 3 items and 8dp, giving
        // dp(4 * 48 + 68 + 8) = dp(268).
        int estimatedH = AndroidUtilities.dp(itemCount * 48 + 68 + (allCells ? 8 : 0));
        // Anchor on the selected-row band when the menu fits above it; otherwise use the
        // alternative anchor so the menu stays on screen.
        View anchorView = tableMenuAnchor(cell, false);
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        // The menu counts as fitting above when the anchor's top, minus the estimated height and
        // an 8dp margin, stays below the status bar plus 8dp.
        View popAnchor = (anchorLoc[1] - estimatedH - AndroidUtilities.dp(8)
                < AndroidUtilities.statusBarHeight + AndroidUtilities.dp(8))
                ? tableMenuAnchor(cell, true)
                : anchorView;
        // The checkbox items are created only by addChecked, so their views are captured
        // afterwards through getLast. The click lambdas read this array lazily, after both slots
        // are filled.
        final ActionBarMenuSubItem[] stateRefs = new ActionBarMenuSubItem[2];
        ItemOptions o = delegate.makeMenu(popAnchor);
        o.setDimAlpha(0);
        o.setDrawScrim(false);
        o.allowShowingOnTopOfKeyboard();

        LinearLayout alignHolder = new LinearLayout(getContext());
        alignHolder.setMinimumWidth(AndroidUtilities.dp(208));
        alignHolder.setOrientation(LinearLayout.VERTICAL);
        TextView alignLabel = new TextView(getContext());
        alignLabel.setText(LocaleController.getString(R.string.ArticleAlignment));
        alignLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        alignLabel.setGravity(Gravity.CENTER);
        alignLabel.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText));
        alignHolder.addView(alignLabel, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 5, 0, 4));
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4));
        row.setOrientation(LinearLayout.HORIZONTAL);
        alignHolder.addView(row, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        int[] vIcons = {R.drawable.iv_align_vert_top, R.drawable.iv_align_vert_middle, R.drawable.iv_align_vert_bottom};
        int[] hIcons = {R.drawable.iv_align_horiz_left, R.drawable.iv_align_horiz_middle, R.drawable.iv_align_horiz_right};
        RichEditor.Button[] hBtns = new RichEditor.Button[3];
        RichEditor.Button[] vBtns = new RichEditor.Button[3];
        // The row holds the horizontal buttons first, then an 8dp spacer, then the vertical
        // buttons, all indexed 0..2 like the icon arrays.
        for (int i = 0; i < 3; i++) {
            RichEditor.Button b = new RichEditor.Button(getContext(), hIcons[i], resourcesProvider).setRoundRadius(4).setAccent(false).setBackgroundColorKey(Theme.key_actionBarDefaultSubmenuBackground);
            hBtns[i] = b;
            row.addView(b, LayoutHelper.createLinear(32, 32));
        }
        row.addView(new Space(getContext()), LayoutHelper.createLinear(8, 0));
        for (int i = 0; i < 3; i++) {
            RichEditor.Button b = new RichEditor.Button(getContext(), vIcons[i], resourcesProvider).setRoundRadius(4).setAccent(false).setBackgroundColorKey(Theme.key_actionBarDefaultSubmenuBackground);
            vBtns[i] = b;
            row.addView(b, LayoutHelper.createLinear(32, 32));
        }
        o.addView(alignHolder);
        int alignH = cell.commonHorizontalAlign();
        int alignV = cell.commonVerticalAlign();
        // A common alignment outside 0..2 leaves no button selected in that group.
        for (int i = 0; i < 3; i++) hBtns[i].setSelected(i == alignH);
        for (int i = 0; i < 3; i++) vBtns[i].setSelected(i == alignV);
        for (int i = 0; i < 3; i++) {
            final int h = i;
            hBtns[i].setOnClickListener(v -> {
                cell.applyHorizontalAlign(h);
                for (int j = 0; j < 3; j++) hBtns[j].setSelected(j == h);
            });
        }
        for (int i = 0; i < 3; i++) {
            final int v = i;
            vBtns[i].setOnClickListener(v2 -> {
                cell.applyVerticalAlign(v);
                for (int j = 0; j < 3; j++) vBtns[j].setSelected(j == v);
            });
        }
        o.addSpaceGap();
        o.setMinWidth(208);
        boolean allHeader = cell.allSelectedHeader();
        // The header label names the unit being highlighted: a column or row when the selection
        // spans whole ones, a single cell, or "cells" for any other multi-cell or whole-table
        // selection.
        String headerLabel = allHeader
                ? LocaleController.getString(R.string.ArticleRemoveHighlight)
                : (!allCells && (n <= 1 || fullCols || fullRows))
                ? LocaleController.getString(fullCols
                ? R.string.ArticleHighlightColumn
                : (fullRows ? R.string.ArticleHighlightRow : R.string.ArticleHighlightCell))
                : LocaleController.getString(R.string.ArticleHighlightCells);
        o.add(allHeader ? R.drawable.iv_table_highlight_remove : R.drawable.iv_table_highlight, headerLabel, () -> {
            cell.applyHeaderToggle(!allHeader);
            exitCellSelectionMode();
        });
        if (canMerge) o.add(R.drawable.iv_table_merge, LocaleController.getString(R.string.ArticleMergeCells), () -> {
            cell.applyMergeFromSelection();
            exitCellSelectionMode();
        });
        if (canSplit) o.add(R.drawable.iv_table_unmerge, LocaleController.getString(R.string.ArticleSplitCells), () -> {
            cell.applyUnmergeFromSelection();
            exitCellSelectionMode();
        });
        if (canInsColumns) {
            o.add(R.drawable.iv_table_insert_left, LocaleController.getString(R.string.ArticleInsertLeft), () -> {
                cell.applyInsertColumnFromSelection(true);
                exitCellSelectionMode();
            });
            o.add(R.drawable.iv_table_insert_right, LocaleController.getString(R.string.ArticleInsertRight), () -> {
                cell.applyInsertColumnFromSelection(false);
                exitCellSelectionMode();
            });
        }
        if (canInsRows) {
            o.add(R.drawable.iv_table_insert_top, LocaleController.getString(R.string.ArticleInsertAbove), () -> {
                cell.applyInsertRowFromSelection(true);
                exitCellSelectionMode();
            });
            o.add(R.drawable.iv_table_insert_bottom, LocaleController.getString(R.string.ArticleInsertBelow), () -> {
                cell.applyInsertRowFromSelection(false);
                exitCellSelectionMode();
            });
        }
        if (canDelCol) o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteColumn), true, () -> {
            cell.applyDeleteColumnsFromSelection();
            exitCellSelectionMode();
        });
        if (canDelRow) o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteRow), true, () -> {
            cell.applyDeleteRowsFromSelection();
            exitCellSelectionMode();
        });
        if (allCells) {
            o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteTable), true, () -> {
                // The table row is looked up before leaving selection mode. The removal is wrapped
                // in flush/record so it forms one undo step.
                BlockRow tableRow = cell.getRow();
                exitCellSelectionMode();
                if (tableRow != null) {
                    if (history != null) history.flush();
                    removeRow(tableRow);
                    if (history != null) history.record();
                    if (delegate != null) delegate.onContentChanged();
                }
            });
            o.addSpaceGap();
            o.addChecked(model.block.bordered, LocaleController.getString(R.string.ArticleTableBordered), () -> {
                // This keeps the menu open so both table checkboxes can be toggled in one visit.
                // The item's checked state is then updated by hand through stateRefs.
                o.dontDismiss();
                boolean bordered = !model.block.bordered;
                cell.applyBordered(bordered);
                stateRefs[0].setChecked(bordered);
            });
            stateRefs[0] = o.getLast();
            o.addChecked(model.block.compact, LocaleController.getString(R.string.ArticleTableCompact), () -> {
                o.dontDismiss();
                boolean compact = !model.block.compact;
                cell.applyCompact(compact);
                stateRefs[1].setChecked(compact);
            });
            stateRefs[1] = o.getLast();
        }
        o.setOnDismiss(() -> {
            // Dismissing the previous menu at the start of a new call also runs that menu's
            // dismiss callback. This check stops an old menu from clearing the field once a newer
            // menu owns it.
            if (this.tableCellMenu != o) return;
            this.tableCellMenu = null;
            // A multi-cell selection made by dragging is cleared when the menu closes, but only if
            // this table still owns the active cell selection.
            if (clearDraggedMultiCellSelectionOnMenuDismiss
                    && activeCellSelectionTable == cell
                    && cell.hasCellSelection()) {
                exitCellSelectionMode();
            }
        });
        tableCellMenu = o;
        o.show();
    }

    /** Cell EditText at table-relative (tableIndex, childPos), or null if no table cell
     *  view is bound at that position. */
    RichEditText tableEditText(int tableIndex, int childPos) {
        View view = selectableAt(tableIndex);
        // This returns null when no view is bound at that position or the bound view is not a
        // table cell.
        return view instanceof RichTableCell ? ((RichTableCell) view).editTextForChildPos(childPos) : null;
    }

    public CharSequence toSimpleMessage() {
        return RichMessageConvert.rowsToSimpleMessage(rows);
    }

    /**
     * Toggles the quote around the selected rows. If the whole range is quoted, quote
     * blocks become paragraphs and other rows drop their innermost quote id; otherwise
     * every row gets a new outer quote id, and existing quote blocks become paragraphs
     * whose caption is kept as the author of an inner quote id.
     */
    public void toggleQuoteOnSelection() {
        int[] range = selectedRowRange();
        if (range == null) return;
        int from = range[0], to = range[1];
        if (from < 0 || to >= rows.size() || from > to) return;
        // Flushing here and recording after the update makes the whole toggle a single undo step.
        if (history != null) history.flush();
        if (isRangeQuoted(from, to)) {
            for (int i = from; i <= to; i++) {
                BlockRow row = rows.get(i);
                // Details header and end rows never take part in quoting.
                if (row.detailsEnd || isDetailsHeader(row)) continue;
                if (RichTextCell.isQuoteBlock(row.block)) {
                    // Turn the quote block back into a paragraph.
                    TL_iv.PageBlock para = new TL_iv.pageBlockParagraph();
                    para.text = row.block.text;
                    row.block = para;
                } else if (!row.quoteIds.isEmpty()) {
                    // The innermost quote id is the last element of quoteIds.
                    row.quoteIds.remove(row.quoteIds.size() - 1);
                }
            }
        } else {
            long newQid = RichContainer.newId();
            for (int i = from; i <= to; i++) {
                BlockRow row = rows.get(i);
                if (row.detailsEnd || isDetailsHeader(row)) continue;
                if (RichTextCell.isQuoteBlock(row.block)) {
                    // Existing quote block: convert it to a paragraph and keep its caption
                    // as the author of a new inner quote id.
                    long caId = RichContainer.newId();
                    TL_iv.RichText caption = RichTextCell.extractCaption(row.block);
                    // An empty or missing caption stores no author, but the inner quote id is
                    // still added.
                    if (caption != null && !(caption instanceof TL_iv.textEmpty)) {
                        quoteAuthors.put(caId, caption);
                    }
                    // caId is appended before newQid is prepended, giving the order [newQid, ...,
                    // caId], with the innermost id last.
                    row.quoteIds.add(caId);
                    TL_iv.PageBlock para = new TL_iv.pageBlockParagraph();
                    para.text = row.block.text;
                    row.block = para;
                }
                // Always prepend the brand-new outer quote id.
                row.quoteIds.add(0, newQid);
            }
        }
        // These passes run after every row is edited, so they see the final quote ids of the whole
        // range.
        collapseSingleBlockQuotes();
        normalizeNestedQuotes();
        renumberAllRuns();
        boolean reselect = textSelectionHelper != null && textSelectionHelper.isInSelectionMode();
        // The rows are picked before the adapter update, with indexes clamped to the current list
        // size.
        BlockRow firstRow = rows.get(Math.max(0, Math.min(from, rows.size() - 1)));
        BlockRow lastRow = rows.get(Math.max(0, Math.min(to, rows.size() - 1)));
        adapter.update(false);
        if (history != null) history.record();
        if (reselect) {
            // Posting runs the selection or focus after the adapter update has been applied to the
            // views.
            post(() -> reselectRowRange(firstRow, lastRow));
        } else {
            post(() -> focusRow(firstRow));
        }
    }

    /**
     * Changes a row's block type and list state together, carrying its styled text and
     * caption over to the new block when both blocks are formattable. Does nothing for a
     * missing or detached row or a details header/end row.
     */
    void turnInto(BlockRow row, TL_iv.PageBlock newBlock, int level, int num,
                  boolean checkbox, boolean checked) {
        BlockRow target = row != null ? row : turnIntoTarget();
        // A row that is no longer in rows counts as detached and is ignored.
        if (target == null || newBlock == null || rows.indexOf(target) < 0
            || isDetailsHeader(target) || target.detailsEnd) return;
        // When newBlock is the same instance as the current block, as turnIntoList does when the
        // block is already a paragraph, the text is left untouched. Otherwise the live EditText
        // text is preferred over the stored block text when a cell is bound.
        if (newBlock != target.block && isFormattable(target.block) && isFormattable(newBlock)) {
            RichTextCell cell = cellAt(rows.indexOf(target));
            CharSequence text = cell != null ? cell.getEditText().getText() : RichTextCell.readStyledText(target.block);
            RichTextCell.applyStyledTextToBlock(newBlock, text);
            TL_iv.RichText caption = RichTextCell.extractCaption(target.block);
            // The caption is carried over only when the new block type also has a caption.
            if (caption != null && RichTextCell.extractCaption(newBlock) != null) {
                RichTextCell.setCaption(newBlock, caption);
            }
        }
        transformRow(target, newBlock, level, num, checkbox, checked);
    }

    /** Convert text while keeping the current list state. */
    void turnIntoKeepList(BlockRow row, TL_iv.PageBlock newBlock) {
        BlockRow target = row != null ? row : turnIntoTarget();
        if (target == null) return;
        // The list state is read from the resolved target, so a null row still uses the fallback
        // row's level, number and checkbox.
        turnInto(target, newBlock, target.level, target.num, target.checkbox, target.checked);
    }

    /**
     * Changes only the row's list state: kind 0 removes it, 2 makes a numbered item,
     * 3 a checklist item, any other kind an unnumbered item.
     */
    void turnIntoList(BlockRow row, int kind) {
        BlockRow target = row != null ? row : turnIntoTarget();
        if (target == null) return;
        if (kind == 0) {
            turnInto(target, target.block, 0, 0, false, false);
            return;
        }
        // List items are at least level 1. A numbered item keeps its number, or starts at 1.
        int level = Math.max(1, target.level);
        int num = kind == 2 ? Math.max(1, target.num) : 0;
        boolean checkbox = kind == 3;
        // A non-paragraph block is replaced by a new paragraph. turnInto then copies the text only
        // if both blocks are formattable.
        TL_iv.PageBlock block = target.block instanceof TL_iv.pageBlockParagraph
                ? target.block : new TL_iv.pageBlockParagraph();
        // The checked state survives only when the item stays a checklist item.
        turnInto(target, block, level, num, checkbox, checkbox && target.checked);
    }

    public void undo() {
        if (history != null) history.undo();
    }

}
