package org.telegram.ui.iv;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    Delegate delegate;

    final ArrayList<BlockRow> rows = new ArrayList<>();
    final ArrayList<BlockRow> itemRows;
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    RichEditorHistory history;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

    RichTableCell activeCellSelectionTable;
    private boolean cellSelectionDragActive;
    private boolean draggingOverTrash;
    private long lastTapDownTime;
    private float lastTapDownX;
    private float lastTapDownY;
    private boolean longPressConsumed;
    private Runnable longPressRunnable;
    BlockRow pendingInsertRow;
    BlockRow pendingMediaRow;
    private boolean pressMoved;
    private View pressTarget;
    private float pressX;
    private float pressY;

    /**
     * Routes one touch stream for the editor list. Returns true only when the event is fully
     * consumed here (double-tap selection, cell-selection drag); every other path returns false so
     * normal list handling still runs.
     */
    public boolean handleSelectionTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressX = ev.getX();
                pressY = ev.getY();
                pressMoved = false;
                longPressConsumed = false;
                pressTarget = findCellUnder((int) ev.getX(), (int) ev.getY());
                long now = ev.getEventTime();
                // A second down counts as a double tap only within the system double-tap timeout
                // and within 24dp of the previous down on both axes, and never while text
                // selection is already active.
                boolean doubleTap = !textSelectionHelper.isInSelectionMode() && (now - lastTapDownTime) <= ViewConfiguration.getDoubleTapTimeout()
                        && Math.abs(pressX - lastTapDownX) <= AndroidUtilities.dp(24)
                        && Math.abs(pressY - lastTapDownY) <= AndroidUtilities.dp(24);
                // The previous down is overwritten before the double-tap branch runs, so each down
                // is compared only with the one right before it.
                lastTapDownTime = now;
                lastTapDownX = pressX;
                lastTapDownY = pressY;
                if (doubleTap && tryStartTextSelection(pressTarget, pressX, pressY)) {
                    longPressConsumed = true;
                    // Zeroing the timestamp stops a third quick tap from counting as another
                    // double tap against this one.
                    lastTapDownTime = 0;
                    textSelectionHelper.finishOneTouchSelection();
                    return true;
                }
                if (pressTarget != null) {
                    // Only one long-press check may be pending; a new down drops the old one so a
                    // stale target is never acted on.
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                    }
                    // The runnable reads pressTarget, pressX and pressY when it fires, not when it
                    // is posted, so those fields must not change between down and timeout except
                    // through the cancel paths below.
                    postDelayed(longPressRunnable = () -> {
                        if (pressTarget != null && !textSelectionHelper.isInSelectionMode()) {
                            if (tryStartTextSelection(pressTarget, pressX, pressY)) {
                                longPressConsumed = true;
                                return;
                            }
                            // Converts from list coordinates to the cell's own coordinates by
                            // subtracting both the cell's and this view's left edge; the table and
                            // button hit tests expect cell-local pixels.
                            int px = (int) (pressX - pressTarget.getLeft() - getLeft());
                            int py = (int) (pressY - pressTarget.getTop() - getTop());
                            // A long press on a button is absorbed and does nothing more, so
                            // holding a button never starts a block drag.
                            if (pressTarget instanceof RichButtonRowCell && ((RichButtonRowCell) pressTarget).isPressOnButton(px, py)) {
                                longPressConsumed = true;
                                return;
                            }
                            if (pressTarget instanceof RichTableCell) {
                                RichTableCell tc = (RichTableCell) pressTarget;
                                // Table order is fixed: row/column handles come first, then a cell
                                // starts a cell-range drag, and only a press on neither drags the
                                // whole table block.
                                if (handleTableHandleTap(tc, px, py)) {
                                    // Haptic feedback can throw on some devices; the gesture must
                                    // still be consumed either way.
                                    try {
                                        tc.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                    } catch (Exception ignore) {
                                    }
                                    longPressConsumed = true;
                                    return;
                                }
                                TL_iv.pageTableCell startCell = tc.findCellAt(px, py);
                                if (startCell != null) {
                                    startCellSelectionDrag(tc, startCell);
                                    try {
                                        tc.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                    } catch (Exception ignore) {
                                    }
                                    longPressConsumed = true;
                                    return;
                                }
                                startBlockDrag(pressTarget);
                                return;
                            }
                            // Holding inside an empty text field is absorbed rather than turned
                            // into a block drag.
                            if (isPressOnEmptyEditText(pressTarget, px, py)) {
                                longPressConsumed = true;
                                return;
                            }
                            startBlockDrag(pressTarget);
                        }
                    }, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While a cell-range drag is active, every move extends the selection and the
                // event is consumed; the 8dp slop test below does not apply.
                if (cellSelectionDragActive && pressTarget == activeCellSelectionTable) {
                    updateCellSelectionDrag(ev.getX(), ev.getY());
                    pressMoved = true;
                    return true;
                }
                float dx = ev.getX() - pressX;
                float dy = ev.getY() - pressY;
                // Compares squared distances to avoid a square root: with dp(8) = 16px, a move of
                // 10px right and 13px down gives 269 > 256, so it counts as a move and cancels the
                // pending long press.
                if (dx * dx + dy * dy > AndroidUtilities.dp(8) * AndroidUtilities.dp(8)) {
                    pressMoved = true;
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                        longPressRunnable = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before the timeout cancels the long press, so a short tap never starts
                // selection or a drag.
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    longPressRunnable = null;
                }
                if (cellSelectionDragActive) {
                    // The final pointer position is applied before finishing so the last cell
                    // under the finger is included in the range.
                    updateCellSelectionDrag(ev.getX(), ev.getY());
                    finishCellSelectionDrag(true);
                    pressTarget = null;
                    longPressConsumed = false;
                    return true;
                }
                // A plain tap on a table handle acts immediately; this only runs when no long
                // press already handled the same handle.
                if (!pressMoved && !longPressConsumed && pressTarget instanceof RichTableCell) {
                    RichTableCell tc = (RichTableCell) pressTarget;
                    int px = (int) (ev.getX() - tc.getLeft() - getLeft());
                    int py = (int) (ev.getY() - tc.getTop() - getTop());
                    if (handleTableHandleTap(tc, px, py)) {
                        pressTarget = null;
                        longPressConsumed = false;
                        return false;
                    }
                }
                // With a cell selection open, a tap on a cell of that table toggles the cell, or
                // closes the mode if isDotSelection() is true; a tap on any other cell closes it.
                // A tap that hits no cell leaves it as is.
                if (!pressMoved && !longPressConsumed && activeCellSelectionTable != null) {
                    if (pressTarget == activeCellSelectionTable) {
                        RichTableCell tc = (RichTableCell) pressTarget;
                        int tx = (int) (ev.getX() - tc.getLeft() - getLeft());
                        int ty = (int) (ev.getY() - tc.getTop() - getTop());
                        TL_iv.pageTableCell cell = tc.findCellAt(tx, ty);
                        if (cell != null) {
                            if (isDotSelection()) {
                                exitCellSelectionMode();
                            } else {
                                tc.toggleCellSelection(cell);
                            }
                        }
                    } else if (pressTarget != null) {
                        exitCellSelectionMode();
                    }
                }
                // Taps in empty space above or below the blocks are handled only when nothing else
                // is in progress: no movement, no consumed long press, no cell under the finger,
                // no text or cell selection.
                if (!pressMoved && !longPressConsumed && pressTarget == null
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null
                        && isTapBelowContent(ev.getX(), ev.getY())) {
                    onTapBelowContent();
                }
                if (!pressMoved && !longPressConsumed && pressTarget == null
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null
                        && isTapAboveContent(ev.getX(), ev.getY())) {
                    onTapAboveContent();
                }
                // A plain tap on a math block opens its editor instead of placing a caret.
                if (!pressMoved && !longPressConsumed
                        && pressTarget instanceof RichMathCell
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null) {
                    openMathEditor(((RichMathCell) pressTarget).getRow());
                }
                // The press state is reset on every up so the next gesture starts clean.
                pressTarget = null;
                longPressConsumed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    longPressRunnable = null;
                }
                // A cancelled gesture throws away a cell-range drag instead of committing it,
                // unlike ACTION_UP.
                if (cellSelectionDragActive) {
                    exitCellSelectionMode();
                }
                pressTarget = null;
                longPressConsumed = false;
                break;
        }
        return false;
    }

    boolean hasPendingUploads() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            for (MediaUploadState s : mediasOf(row)) {
                if (s.isPending()) return true;
            }
        }
        return false;
    }

    boolean hasAnyText() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // The document counts as non-empty on the first row that has plain text, media that is
            // ready or uploading, math source, a map location, table text, or at least one button.
            if (!RichTextCell.readPlainText(row.block).isEmpty()) return true;
            if (isMedia(row.block) || row.block instanceof TL_iv.pageBlockAudio || row.block instanceof TL_iv.pageBlockDocument) {
                for (MediaUploadState s : mediasOf(row)) {
                    if (s.isReady() || s.isPending()) return true;
                }
            }
            if (row.block instanceof TL_iv.pageBlockMath && !android.text.TextUtils.isEmpty(((TL_iv.pageBlockMath) row.block).source)) return true;
            if (row.block instanceof TL_iv.pageBlockMap && RichMapCell.hasGeo((TL_iv.pageBlockMap) row.block)) return true;
            if (row.block instanceof TL_iv.pageBlockTable && tableHasText((TL_iv.pageBlockTable) row.block)) return true;
            if (row.block instanceof TL_iv.pageBlockButtonRow && !((TL_iv.pageBlockButtonRow) row.block).buttons.isEmpty()) return true;
        }
        return false;
    }

    public boolean isSimpleConvertible() {
        // Conversion to a simple message needs some content and must lose no formatting; an empty
        // document is never counted as convertible.
        return hasAnyText() && !RichMessageConvert.isLossy(rows, quoteAuthors);
    }

    public boolean isLossy() {
        return RichMessageConvert.isLossy(rows, quoteAuthors);
    }

    void handleSlashCommand(BlockRow row, int action) {
        // Action 7 turns the row into a button row on the spot, keeping its history handling
        // inside transformRow; it also skips the pending-row setup below.
        if (action == 7) {
            transformRow(row, new TL_iv.pageBlockButtonRow(), 0, 0, false, false);
            return;
        }
        // The current row is remembered as the target for the media or block that the attach sheet
        // or editor will insert later; any earlier pending media target is dropped.
        pendingMediaRow = null;
        pendingInsertRow = row;
        // flush before and record after the text clearing so the cleared slash command becomes one
        // undo step.
        if (history != null) history.flush();
        clearRowText(row);
        if (history != null) history.record();
        switch (action) {
            case 1:
                delegate.onOpenAttachRequest(74, 3);
                break;
            case 2:
                delegate.onOpenAttachRequest(74, 6);
                break;
            case 3:
                openLatexEditorAndAdd();
                break;
            case 4:
            case 5:
                delegate.onOpenAttachRequest(74, 1);
                break;
            case 6:
                insertDetails();
                break;
        }
    }

    /**
     * Inserts a details block as three rows: header, one body paragraph, and an end marker.
     */
    void insertDetails() {
        if (history != null) history.flush();
        TL_iv.pageBlockDetails d = new TL_iv.pageBlockDetails();
        d.open = true;
        d.title = new TL_iv.textEmpty();
        BlockRow detailsRow = new BlockRow(d);
        BlockRow bodyRow = new BlockRow(new TL_iv.pageBlockParagraph());
        BlockRow endRow = newDetailsEndRow();

        BlockRow current = findFocusedRow();
        int idx = current != null ? rows.indexOf(current) : -1;
        // An empty plain paragraph with focus is replaced by the block; in any other case the
        // block goes after the focused row, or at the end when nothing has focus.
        if (current != null && current.block instanceof TL_iv.pageBlockParagraph && current.media == null
                && !current.detailsEnd && RichTextCell.readPlainText(current.block).isEmpty()) {
            rows.remove(idx);
        } else {
            idx = idx >= 0 ? idx + 1 : rows.size();
        }
        // Adding all three at the same index in reverse order leaves them as header, body, end.
        rows.add(idx, endRow);
        rows.add(idx, bodyRow);
        rows.add(idx, detailsRow);

        adapter.update(false);
        if (history != null) history.record();
        // Focus is requested after the next layout, because the header view does not exist until
        // the adapter has bound it.
        post(() -> {
            View v = findViewByItemObject(detailsRow);
            if (v instanceof RichDetailsCell) {
                ((RichDetailsCell) v).requestEditFocus();
            }
        });
    }

    boolean onCellIndent(BlockRow source, boolean outdent) {
        int index = rows.indexOf(source);
        if (index < 0) return false;
        // The caret is captured before re-indenting because the row may be rebound, and it is
        // restored only after history is recorded.
        int caretHint = captureCaret(source);
        if (history != null) history.flush();
        if (!indentRow(index, outdent, false)) return false;
        renumberAllRuns();
        // When an edit field has focus, an in-place update keeps the keyboard open instead of
        // rebinding all rows.
        if (hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
        } else {
            adapter.update(false);
        }
        if (history != null) history.record();
        restoreCaret(source, caretHint);
        return true;
    }

    boolean indentSelection(boolean outdent) {
        int[] range = selectionRowRange();
        // A selection spanning several rows indents them together; a single-row selection, or no
        // selection at all, falls back to that row or the row with the caret.
        if (range != null && range[0] != range[1])
            return rangeIndent(range[0], range[1], outdent);
        BlockRow single = range != null ? rows.get(range[0]) : currentBlockRow();
        return single != null && onCellIndent(single, outdent);
    }

    public boolean isWithinLimits() {
        return findExceededLimit() == 0;
    }

    public boolean isSelectionQuoted() {
        int[] range = selectedRowRange();
        return range != null && isRangeQuoted(range[0], range[1]);
    }

    public void loadHtml(String html) {
        loadHtml(null, html, null);
    }

    @Override
    protected boolean isReorderRemoving() {
        return draggingOverTrash;
    }

    TL_iv.RichMessage loadedRichMessage;

    public void loadRichMessage(TL_iv.RichMessage message) {
        if (message == null) return;
        loadedRichMessage = message;
        // Nested blocks are flattened into rows first, then quotes are normalized, before media is
        // resolved against the final rows.
        flattenBlocks(rows, message.blocks, quoteAuthors);
        normalizeNestedQuotes();
        for (int i = 0; i < rows.size(); i++) {
            resolveLoadedMedia(rows.get(i));
        }
        adapter.update(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(imeFocusListener);
    }

    private final ViewTreeObserver.OnGlobalFocusChangeListener imeFocusListener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(imeFocusListener);
        // Disables the flag that keeps child views attached, since the list is off the window.
        doNotDetachViews(false);
    }

    public boolean isInSelectionMode() {
        return textSelectionHelper != null && textSelectionHelper.isInSelectionMode();
    }

    boolean isTableSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        int end = textSelectionHelper.getEndCell();
        BlockRow startRow = rowForCell(start);
        return start == end && startRow != null && (startRow.block instanceof TL_iv.pageBlockTable);
    }

    boolean isCaptionSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        // Checks the bounds before indexing so a stale selection index returns false instead of
        // throwing.
        if (start != textSelectionHelper.getEndCell() || start < 0 || start >= itemRows.size()) return false;
        return selectableAt(start) instanceof RichCaptionHost;
    }

    boolean isQuoteAuthorSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        if (start != textSelectionHelper.getEndCell() || start < 0 || start >= itemRows.size()) return false;
        // child position 1 of a quote cell is its author line
        if (textSelectionHelper.getStartChildPosition() != 1 || textSelectionHelper.getEndChildPosition() != 1) return false;
        BlockRow startRow = rowForCell(start);
        return startRow != null && RichTextCell.isQuoteBlock(startRow.block);
    }

    boolean isSelectionAllHeadings() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        int end = textSelectionHelper.getEndCell();
        // A reversed or negative range is rejected; rows with no block are skipped, and at least
        // one heading must be present.
        if (start < 0 || end < 0 || end < start) return false;
        boolean any = false;
        for (int i = start; i <= end; i++) {
            BlockRow row = rowForCell(i);
            if (row == null) continue;
            if (!isHeading(row.block)) return false;
            any = true;
        }
        return any;
    }

    boolean isLinkApplied(int startCell, int startOffset, int endCell, int endOffset) {
        CharSequence text = singleSelectionText(startCell, startOffset, endCell, endOffset);
        if (text == null) return false;
        // Offsets may come in either order; the lower one is clamped at zero.
        return RichTextStyle.hasLink(text, Math.max(0, Math.min(startOffset, endOffset)), Math.max(startOffset, endOffset));
    }

    boolean isDateApplied(int startCell, int startOffset, int endCell, int endOffset) {
        CharSequence text = singleSelectionText(startCell, startOffset, endCell, endOffset);
        if (text == null) return false;
        return RichTextStyle.hasDate(text, Math.max(0, Math.min(startOffset, endOffset)), Math.max(startOffset, endOffset));
    }

    boolean isStyleFullyApplied(int style, int startCell, int startOffset, int endCell, int endOffset) {
        if (isDetailsSelection()) {
            RichEditText edit = detailsEditText(startCell);
            if (edit == null) return false;
            // Both ends are clamped to the text length, so offsets from an older, longer text
            // cannot go past the end.
            int from = Math.max(0, Math.min(Math.min(startOffset, endOffset), edit.length()));
            int to = Math.max(0, Math.min(Math.max(startOffset, endOffset), edit.length()));
            return from < to && (style & edit.getCurrentStyle(from, to)) != 0;
        }
        if (isQuoteAuthorSelection()) {
            RichEditText edit = quoteAuthorEditText(startCell);
            if (edit == null) return false;
            int length = edit.length();
            int from = Math.max(0, Math.min(Math.min(startOffset, endOffset), length));
            int to = Math.max(0, Math.min(Math.max(startOffset, endOffset), length));
            return from < to && (style & edit.getCurrentStyle(from, to)) != 0;
        }
        boolean any = false;
        // Only text rows that accept inline styles are checked. For bound cells the live editor
        // style is read, otherwise the stored block text; one unstyled row makes the whole result
        // false.
        for (int i = startCell; i <= endCell; i++) {
            BlockRow row = rowForCell(i);
            if (row == null || !isInlineFormattable(row.block)) continue;
            int length = blockTextLength(i);
            int end = i == endCell ? endOffset : length;
            int from = Math.max(0, Math.min(i == startCell ? startOffset : 0, length));
            int to = Math.max(0, Math.min(end, length));
            if (from >= to) continue;
            RichTextCell cell = cellAt(i);
            boolean applied = cell != null
                    ? (cell.getStyleDelegate().getCurrentStyle(from, to) & style) != 0
                    : RichTextStyle.hasStyle(RichTextCell.readStyledText(rowForCell(i).block), from, to, style);
            if (!applied) return false;
            any = true;
        }
        return any;
    }

    boolean isStyleFullyAppliedTable(int style, int cell, int startIndex, int startOffset, int endIndex, int endOffset) {
        boolean any = false;
        for (int i = startIndex; i <= endIndex; i++) {
            RichEditText edit = tableEditText(cell, i);
            if (edit == null) continue;
            int length = edit.length();
            int start = i == startIndex ? startOffset : 0;
            int end = i == endIndex ? endOffset : length;
            // Within a single table cell the selection may run backwards, so start and end are put
            // back in order.
            if (startIndex == endIndex) {
                start = Math.min(startOffset, endOffset);
                end = Math.max(startOffset, endOffset);
            }
            int from = Math.max(0, Math.min(start, length));
            int to = Math.max(0, Math.min(end, length));
            if (from >= to) continue;
            if ((edit.getCurrentStyle(from, to) & style) == 0) return false;
            any = true;
        }
        return any;
    }

    void onDateClicked() {
        if (isTableSelection()) {
            onDateClickedTable();
            return;
        }
        if (isDetailsSelection()) {
            onDateClickedDetails();
            return;
        }
        if (isCaptionSelection()) {
            onDateClickedCaption();
            return;
        }
        if (isQuoteAuthorSelection()) {
            onDateClickedAuthor();
            return;
        }
        RichTextCell cell = singleSelectionCell();
        if (cell == null) return;
        int length = cell.getEditText().length();
        // The selection may run backwards, so both ends are ordered and clamped to the text
        // length; an empty range does nothing.
        int from = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        if (from >= to) return;
        if (history != null) history.flush();
        // a date replaces any link on the same range
        if (RichTextStyle.hasLink(cell.getEditText().getText(), from, to)) {
            RichTextStyle.removeLink(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) history.record();
            refreshSelectionHighlight();
        }
        cell.getEditText().setSelectionOverride(from, to);
        cell.getEditText().makeSelectedDate();
    }
}
