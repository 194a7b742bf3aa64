package org.telegram.ui.iv;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import org.telegram.messenger.AppGlobalConfig;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.TextStyleSpan;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * RecyclerView that hosts the article editor.
 */
public class RichEditorListView extends UniversalRecyclerView {

    public interface Delegate {
        void onContentChanged();
        void onSelectionChanged();
        void onHistoryChanged();
        void onListLayoutUpdated();
        void onListScrolled(int dy);
        void makeEditTextFocusable(RichEditText editText, boolean enterEdit);
        void onOpenAttachRequest(int blockIndex, int kind);
        /** Builds the editor's dropdown anchored at the given view. */
        ItemOptions makeMenu(View anchor);
        void onOpenLocationRequest(BlockRow row);
        void onReorderEnd();
        boolean onReorderMove(float activeCenterX, float pointerY);
        void onReorderStart();
        void onInlineButtonEditRequested(InlineButtonEdit request, View anchor);
        void onBlockButtonEditRequested(BlockButtonEdit request, View anchor);
        void onSlashSuggest(RichTextCell triggerCell, String query);
    }

    /** Edits the rows covered by the current text selection as a rich message. */
    public interface SelectionEdit {
        TL_iv.RichMessage extractRichMessage();
        void replaceWith(TL_iv.RichMessage richMessage);
    }

    Delegate delegate;
    final ArrayList<BlockRow> rows = new ArrayList<>();
    /** Quote authors keyed by id, filled together with {@link #rows} by flattenBlocks. */
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    TL_iv.RichMessage loadedRichMessage;

    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters;
    private int currentAccount;

    int restoreFocusCell = -1;
    int restoreFocusOffset = -1;
    int restoreFocusChildPosition = 0;

    RichEditorHistory history;

    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    TextSelectionHelper.TextSelectionOverlay textSelectionOverlay;

    BlockRow pendingMediaRow;

    BlockRow pendingInsertRow;

    /** Table whose cells are currently in cell-selection mode, or null. */
    RichTableCell activeCellSelectionTable;

    private final RichEditorHistory.Delegate historyDelegate;
    private final RichMapCell.Delegate mapDelegate;

    public View getOverlayView() {
        return textSelectionOverlay;
    }

    RichMapCell.Delegate getMapDelegate() {
        return mapDelegate;
    }

    public boolean canUndo() {
        return history != null && history.canUndo();
    }

    public boolean canRedo() {
        return history != null && history.canRedo();
    }

    public void destroy() {
        if (textSelectionHelper != null) {
            textSelectionHelper.clear(true);
        }
        // Cell selection mode is exited before uploads are cancelled. The uploader and converter
        // maps are emptied so that later calls start clean.
        exitCellSelectionMode();
        hideEditTextActionModes();
        for (RichMediaUploader uploader : uploaders.values()) {
            uploader.cancel();
        }
        uploaders.clear();
        for (RichMediaConverter converter : converters.values()) {
            converter.cancel();
        }
        converters.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Quote bars are drawn before the children, so the cells paint on top of them.
        drawQuoteBars(canvas);
        super.dispatchDraw(canvas);
    }

    ArrayList<TLRPC.Photo> collectPhotos() {
        ArrayList<TLRPC.Photo> photos = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            for (MediaUploadState state : mediasOf(rows.get(i))) {
                // Photos are de-duplicated by id. Only ready uploads with a photo are included,
                // and the first occurrence wins.
                if (state.isReady() && state.photo != null && seen.add(state.photo.id)) {
                    photos.add(state.photo);
                }
            }
        }
        return photos;
    }

    ArrayList<TLRPC.Document> collectDocuments() {
        ArrayList<TLRPC.Document> docs = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // Before collecting, a document block's document_id is synced to its uploaded
            // document, so the flattened blocks refer to the same id being returned.
            if (row.block instanceof TL_iv.pageBlockDocument && row.media != null && row.media.isReady() && row.media.document != null) {
                ((TL_iv.pageBlockDocument) row.block).document_id = row.media.document.id;
            }
            for (MediaUploadState state : mediasOf(row)) {
                // Documents with a zero id or zero access_hash are skipped as not yet usable
                // references.
                if (!state.isReady() || state.document == null || state.document.id == 0 || state.document.access_hash == 0) continue;
                if (seen.add(state.document.id)) docs.add(state.document);
            }
        }
        return docs;
    }

    /** Returns an editor over the rows of the current helper selection, or null when there is none
     * or it touches a quote author or a details header/end. */
    public SelectionEdit beginSelectionEdit() {
        // Both ends must map to rows present in rows. The range is normalised to ascending order
        // because the helper's start can lie after its end.
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return null;
        // The quote author text is kept in quoteAuthors, not as a row, so it cannot be edited as a
        // range of rows.
        if (isQuoteAuthorSelection()) return null;

        BlockRow startRow = rowForCell(textSelectionHelper.getStartCell());
        BlockRow endRow = rowForCell(textSelectionHelper.getEndCell());
        int startIdx = rows.indexOf(startRow);
        int endIdx = rows.indexOf(endRow);
        if (startIdx < 0 || endIdx < 0) return null;
        int fromIdx = Math.min(startIdx, endIdx);
        int toIdx = Math.max(startIdx, endIdx);

        // A range that touches a details header or its closing row returns null, so no edit can
        // split a details block.
        for (int i = fromIdx; i <= toIdx; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd || isDetailsHeader(row)) return null;
        }

        // The offsets are captured now, so the returned edit works on this snapshot even if the
        // helper selection changes later.
        int startOffset = textSelectionHelper.getStartOffset();
        int endOffset = textSelectionHelper.getEndOffset();

        return new SelectionEdit() {
            @Override
            public org.telegram.tgnet.tl.TL_iv.RichMessage extractRichMessage() {
                ArrayList<BlockRow> subList = materializeSubRangeWithOffsets(fromIdx, toIdx, startOffset, endOffset);
                ArrayList<org.telegram.tgnet.tl.TL_iv.PageBlock> out = new ArrayList<>();
                flattenBlocks(subList, out, null);
                // Returns null rather than an empty message when the selection yields no blocks.
                if (out.isEmpty()) return null;
                org.telegram.tgnet.tl.TL_iv.RichMessage msg = new org.telegram.tgnet.tl.TL_iv.RichMessage();
                msg.blocks = out;
                return msg;
            }

            @Override
            public void replaceWith(org.telegram.tgnet.tl.TL_iv.RichMessage rm) {
                // A null message passes null blocks, which lets replaceRangeWith treat it as
                // removing the range.
                ArrayList<org.telegram.tgnet.tl.TL_iv.PageBlock> blocks = rm != null ? rm.blocks : null;
                replaceRangeWith(fromIdx, toIdx, startOffset, endOffset, blocks);
            }
        };
    }

    TL_iv.RichMessage buildDraftRichMessage() {
        // A draft with no text produces no message, even if media rows exist.
        if (!hasAnyText()) return null;
        ArrayList<TL_iv.PageBlock> out = flattenRowsToBlocks();
        if (out.isEmpty()) return null;

        TL_iv.RichMessage article = new TL_iv.RichMessage();
        article.blocks = out;
        article.photos = collectPhotos();
        article.documents = collectDocuments();

        return article;
    }

    ArrayList<TL_iv.PageBlock> flattenRowsToBlocks() {
        return flattenRange(0, rows.size(), false);
    }

    public int findExceededLimit() {
        AppGlobalConfig config = MessagesController.getInstance(currentAccount).config;
        int mediaCount = 0;
        for (int i = 0; i < rows.size(); i++) {
            mediaCount += mediasOf(rows.get(i)).size();
        }
        // The media count includes every media of every row, whether or not it is ready, so limits
        // apply to pending uploads too.
        return RichEditorLimits.measure(flattenRowsToBlocks(), mediaCount).findExceeded(config);
    }

    /** True when the selection is a non-empty range inside a single edit text that has no inline button yet. */
    boolean canCreateInlineButtonOnSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        // Inline buttons are only offered when the selection stays within one cell. Table
        // selections must also stay within one child position.
        if (textSelectionHelper.getStartCell() != textSelectionHelper.getEndCell()) return false;
        RichEditText editText;
        if (isTableSelection()) {
            int startCell = textSelectionHelper.getStartCell();
            int childPosition = textSelectionHelper.getStartChildPosition();
            if (childPosition != textSelectionHelper.getEndChildPosition()) return false;
            editText = tableEditText(startCell, childPosition);
        } else if (isDetailsSelection()) {
            editText = detailsEditText(textSelectionHelper.getStartCell());
        } else if (isCaptionSelection()) {
            editText = captionEditText(textSelectionHelper.getStartCell());
        } else if (isQuoteAuthorSelection()) {
            editText = quoteAuthorEditText(textSelectionHelper.getStartCell());
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) return false;
            editText = cell.getEditText();
        }
        if (editText == null) return false;
        int length = editText.length();
        // Both ends are clamped into [0, length] because the helper offsets may be stale after an
        // edit. For example, offsets 8 and 3 on a 5-character text give start 3 and end 5.
        int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        return start < end && !hasInlineButton(editText.getText(), start, end);
    }

    RichEditText captionEditText(int cell) {
        View view = selectableAt(cell);
        if (view instanceof RichCaptionHost) {
            return ((RichCaptionHost) view).getCaptionEditText();
        }
        return null;
    }

    public void clearContent() {
        // destroy runs first so that uploads and conversions for the old content are cancelled
        // before the rows are reseeded.
        destroy();
        loadedRichMessage = null;
        pendingMediaRow = null;
        pendingInsertRow = null;

        // A fresh history is made and its baseline reset after seeding, so the empty article is
        // not undoable.
        history = new RichEditorHistory(historyDelegate);
        seedEmptyArticle();
        history.resetBaseline();
        if (delegate != null) delegate.onHistoryChanged();
    }

    public void convertToSimple() {
        // Recording before and after the conversion makes it a single undoable step.
        if (history != null) history.record();
        // The text is extracted before destroy and clear, because it is built from the current
        // rows.
        CharSequence bodyAsText = RichMessageConvert.rowsToSimpleMessage(rows);
        destroy();
        rows.clear();
        quoteAuthors.clear();
        loadedRichMessage = null;
        flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(bodyAsText), quoteAuthors);
        adapter.update(false);
        if (history != null) history.record();
        if (delegate != null) {
            delegate.onContentChanged();
            delegate.onHistoryChanged();
        }
    }

    /** Returns true if there was something to deselect — caller can then consume the event. */
    public boolean deselectIfAny() {
        // A text selection is cleared in preference to a table cell selection. Only one of the two
        // is cleared per call.
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
            return true;
        }
        if (activeCellSelectionTable != null) {
            exitCellSelectionMode();
            return true;
        }
        return false;
    }

    void enterCellSelectionMode(RichTableCell table, TL_iv.pageTableCell cell) {
        beginCellSelection(table);
        table.addCellToSelection(cell);
    }

    /** Focused row, falling back to the row of the selection start. */
    BlockRow currentBlockRow() {
        // The focused row takes precedence over the selection start.
        BlockRow focused = findFocusedRow();
        if (focused != null) return focused;
        if (textSelectionHelper != null) {
            int startCell = textSelectionHelper.getStartCell();
            if (startCell >= 0) {
                BlockRow row = rowForCell(startCell);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Focused edit text, otherwise the edit text of the first attached text cell. */
    RichEditText findFocusedEditText() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return (RichEditText) focused;
        }
        // The fallback returns the first attached RichTextCell child in layout order, not the
        // focused one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                return ((RichTextCell) child).getEditText();
            }
        }
        return null;
    }

    BlockRow findFocusedRow() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) child;
                // A row also counts as focused when its visible author field holds focus.
                if (cell.getEditText().isFocused() || (cell.isAuthorVisible() && cell.isAuthorFocused())) {
                    return cell.getRow();
                }
            }
        }
        return null;
    }

    RichTableCell findFocusedTableCell() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return findTableCellAncestor(focused);
        }
        return null;
    }

    TL_iv.pageTableCell focusedCellOf(RichTableCell table) {
        View focused = findFocus();
        if (!(focused instanceof RichEditText)) return null;
        RichTableCellHost host = table.findHostContaining(focused);
        return host != null ? host.cell : null;
    }

    RichEditText getFocusedEditTextOrNull() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return (RichEditText) focused;
        }
        return null;
    }

    /** Focuses the draft now, or retries once after the next layout pass. */
    public void focusForDraft() {
        if (!focusForDraftInternal()) {
            // The retry is a single posted attempt. Its result is ignored, so a second failure
            // leaves focus unchanged.
            post(() -> focusForDraftInternal());
        }
    }

    boolean canIndentTarget(BlockRow row) {
        if (row == null) return false;
        int idx = rows.indexOf(row);
        return idx >= 0 && canIndentRow(idx);
    }

    boolean canOutdentTarget(BlockRow row) {
        if (row == null) return false;
        int idx = rows.indexOf(row);
        // A row at level 0 can never be outdented.
        return idx >= 0 && row.level > 0 && canOutdentRow(idx);
    }

    boolean canIndentSelection() {
        int[] r = selectionRowRange();
        if (r == null) return canIndentTarget(currentBlockRow());
        // An indent is possible if at least one row in the selection can be indented.
        for (int i = r[0]; i <= r[1]; i++) if (canIndentTarget(rows.get(i))) return true;
        return false;
    }

    boolean canOutdentSelection() {
        int[] r = selectionRowRange();
        if (r == null) return canOutdentTarget(currentBlockRow());
        for (int i = r[0]; i <= r[1]; i++) if (canOutdentTarget(rows.get(i))) return true;
        return false;
    }

    boolean canIndentRow(int idx) {
        if (idx < 0 || idx >= rows.size()) return false;
        BlockRow row = rows.get(idx);
        // A top-level row may join a list only if it is listable text or allowed to join. A nested
        // row needs a previous row at the same level or deeper, and the indent must also keep
        // depth limits.
        boolean canJoin = row.level == 0
            ? (isListableText(row.block) || canNonTextJoinList(idx))
            : (idx > 0 && rows.get(idx - 1).level >= row.level);
        return canJoin && indentKeepsDepth(idx);
    }

    boolean canOutdentRow(int idx) {
        if (idx < 0 || idx >= rows.size()) return false;
        BlockRow row = rows.get(idx);
        return row.level > 0;
    }

    public TextSelectionHelper.ArticleTextSelectionHelper getTextSelectionHelper() {
        return textSelectionHelper;
    }

    /** Editor-scope keyboard shortcuts. Returns true if the event was consumed; only ACTION_DOWN is handled. */
    public boolean handleKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so auto-repeat fires the shortcut again while ACTION_UP and
        // ACTION_MULTIPLE fall through unconsumed to the caller.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        final int keyCode = event.getKeyCode();
        final boolean isShift = event.isShiftPressed();
        final boolean isCtrl = event.isCtrlPressed();
        final boolean isAlt = event.isAltPressed();
        // textSelectionHelper is dereferenced without a null check here, unlike the other methods,
        // so this method assumes the helper has been created before key events arrive.
        boolean inSel = textSelectionHelper.isInSelectionMode();

        // Undo/redo is checked before formatting so that Ctrl+Shift+Z reaches redo. Alt is
        // excluded so that Ctrl+Alt combinations reach other handlers.
        if (isCtrl && !isAlt && history != null) {
            if (keyCode == KeyEvent.KEYCODE_Z && !isShift) {
                history.undo();
                return true;
            }
            // Redo is bound to both Ctrl+Shift+Z and Ctrl+Y.
            if ((keyCode == KeyEvent.KEYCODE_Z && isShift) || keyCode == KeyEvent.KEYCODE_Y) {
                history.redo();
                return true;
            }
        }

        // Formatting / link shortcuts:
        //   Ctrl+B/I/U    → Bold/Italic/Underline
        //   Ctrl+E        → Mono
        //   Ctrl+K        → Link
        //   Ctrl+Shift+M  → Mono
        //   Ctrl+Shift+P  → Spoiler
        //   Ctrl+Shift+S/X → Strike
        if (isCtrl && !isAlt) {
            boolean isLink = false;
            int style = 0;
            if (!isShift) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_B: style = TextStyleSpan.FLAG_STYLE_BOLD; break;
                    case KeyEvent.KEYCODE_E: style = TextStyleSpan.FLAG_STYLE_MONO; break;
                    case KeyEvent.KEYCODE_I: style = TextStyleSpan.FLAG_STYLE_ITALIC; break;
                    case KeyEvent.KEYCODE_K: isLink = true; break;
                    case KeyEvent.KEYCODE_U: style = TextStyleSpan.FLAG_STYLE_UNDERLINE; break;
                }
            } else {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_M:
                        style = TextStyleSpan.FLAG_STYLE_MONO;
                        break;
                    case KeyEvent.KEYCODE_P:
                        style = TextStyleSpan.FLAG_STYLE_SPOILER;
                        break;
                    case KeyEvent.KEYCODE_S:
                    case KeyEvent.KEYCODE_X:
                        style = TextStyleSpan.FLAG_STYLE_STRIKE;
                        break;
                }
            }
            if (isLink) {
                onLinkClicked();
                return true;
            }
            // A style of 0 means no formatting key matched. Control falls through, so Ctrl+Shift+C
            // and the other selection shortcuts below still get a chance.
            if (style != 0) {
                onFormattingClicked(style);
                return true;
            }
        }

        // ESC clears an open helper selection.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE && inSel) {
            textSelectionHelper.clear();
            return true;
        }

        if (inSel) {
            // Copy and cut require no Shift. Without a selection, Ctrl+Shift+X has already been
            // taken as strike above, so the Shift check keeps the two bindings apart.
            if (isCtrl && !isShift && keyCode == KeyEvent.KEYCODE_C) { copyHelperSelection(); return true; }
            if (isCtrl && !isShift && keyCode == KeyEvent.KEYCODE_X) { cutHelperSelection(); return true; }
            if (isCtrl && keyCode == KeyEvent.KEYCODE_V) { pasteAtHelperSelection(); return true; }
            // Both backspace and forward delete remove the whole helper selection. Direction does
            // not matter once a range is selected.
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                deleteHelperSelection();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                replaceHelperSelectionWith("\n");
                return true;
            }
            if (!isCtrl && !isAlt) {
                // The meta state is passed so the character reflects Shift and the keyboard
                // layout. Values below 32 are control characters and are not typed over the
                // selection.
                int unicodeChar = event.getUnicodeChar(event.getMetaState());
                if (unicodeChar >= 32) {
                    // The cast to char keeps only the low 16 bits of the code point. This is
                    // enough for BMP characters typed on a hardware keyboard.
                    replaceHelperSelectionWith(String.valueOf((char) unicodeChar));
                    return true;
                }
            }
        }

        // No selection yet and Shift+Arrow: escalate the caret to a helper selection.
        if (!inSel && isShift && isArrowKey(keyCode) && tryEscalateSelectionFromCaret(keyCode)) return true;
        // Shift+arrow / Ctrl+Shift+arrow — extend selection even across cell borders.
        if (inSel && isShift && isArrowKey(keyCode) && tryExtendSelectionAcrossCells(keyCode, isCtrl || isAlt)) return true;

        // Plain arrow while helper-selection is open: remember the END (right/down) or START (left/up) as the caret
        // position to restore and clear the selection.
        if (inSel && !isShift && !isCtrl && !isAlt && isArrowKey(keyCode)) {
            // Right and Down collapse to the selection end, while Left and Up collapse to the
            // start. Focus is restored later from restoreFocusCell and restoreFocusOffset rather
            // than here.
            boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
            restoreFocusCell = forward ? textSelectionHelper.getEndCell() : textSelectionHelper.getStartCell();
            restoreFocusOffset = forward ? textSelectionHelper.getEndOffset() : textSelectionHelper.getStartOffset();
            restoreFocusChildPosition = forward ? textSelectionHelper.getEndChildPosition() : textSelectionHelper.getStartChildPosition();
            textSelectionHelper.clear();
            return true;
        }

        // Ctrl+A: first expand to the whole current block, then to every block.
        if (isCtrl && keyCode == KeyEvent.KEYCODE_A) {
            // On the first Ctrl+A the selection grows to the current block. Only when that changes
            // nothing does a second press select every block.
            if (textSelectionHelper.expandSelectionToWholeCurrentBlock()) return true;
            if (tryEscalateSelectAll()) return true;
        }

        // Plain Up/Down: try moving the caret across cells.
        if (!inSel && !isShift && !isCtrl && !isAlt
            && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            // When the caret cannot leave its cell, the event is not consumed and the edit text
            // handles it.
            if (tryPlainArrowAcrossCells(keyCode)) return true;
        }

        // Tab / Shift+Tab without a selection walks the cells of the focused table.
        if (!inSel && !isCtrl && !isAlt && keyCode == KeyEvent.KEYCODE_TAB) {
            View fv = findFocus();
            if (fv instanceof RichEditText) {
                RichTableCell table = findTableCellAncestor(fv);
                if (table != null) {
                    // Tab from the table title jumps into the first cell. Shift+Tab from the title
                    // is left unconsumed.
                    if (fv == table.getTitleEditText()) {
                        if (!isShift && table.focusFirstCell()) return true;
                    } else {
                        RichTableCellHost hostView = table.findHostContaining(fv);
                        if (hostView != null && table.moveFocusByTab(hostView, isShift)) return true;
                    }
                }
            }
        }

        // Tab / Shift+Tab with a selection indents / outdents the selected rows.
        if (keyCode == KeyEvent.KEYCODE_TAB && inSel) {
            int startCell = textSelectionHelper.getStartCell();
            int endCell = textSelectionHelper.getEndCell();
            // endCell must be at or after startCell. A selection whose end lies before its start
            // is ignored, yet Tab is still consumed below.
            if (startCell >= 0 && endCell >= startCell) {
                if (startCell == endCell) {
                    BlockRow target = rowForCell(startCell);
                    if (target != null) onCellIndent(target, isShift);
                } else {
                    int fromIdx = rows.indexOf(rowForCell(startCell));
                    int toIdx = rows.indexOf(rowForCell(endCell));
                    if (fromIdx >= 0 && toIdx >= fromIdx) rangeIndent(fromIdx, toIdx, isShift);
                }
            }
            // Tab is always consumed while a selection exists, even when no row could be indented.
            return true;   // consume — never insert tab characters
        }
        return false;
    }
}
