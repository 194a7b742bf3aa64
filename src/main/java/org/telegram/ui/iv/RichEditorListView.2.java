package org.telegram.ui.iv;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    private ArrayList<BlockRow> initialSelectionRows;

    final ArrayList<BlockRow> rows = new ArrayList<>();
    /** Per-quote author captions, keyed by quote id. */
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters;
    private int dotSelectedRow, dotSelectedCol;
    private final RichTableCell.CellSelectionListener cellSelectionListener;
    Delegate delegate;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    /** The table currently in cell-selection mode. */
    RichTableCell activeCellSelectionTable;

    RichEditorHistory history;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;
    /**
     * Refreshes the adapter's data without notifying, then rebinds visible text cells in place, so
     * the focused editor keeps focus and caret.
     */
    private void applyInPlaceUpdateKeepingFocus() {
        adapter.updateWithoutNotify();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).rebindInPlace();
            }
        }
    }

    private boolean applyInitialSelectionInternal(int initialStartOffset, int initialEndOffset) {
        if (initialSelectionRows == null || initialSelectionRows.isEmpty()) {
            return true;
        }
        // Normalizes the pair so start <= end and both are non-negative, e.g. (7, 3) becomes start
        // 3, end 7; (-2, -5) becomes 0, 0.
        final int max  = Math.max(0, Math.max(initialStartOffset, initialEndOffset));
        initialStartOffset = Math.max(0, Math.min(initialStartOffset, initialEndOffset));
        initialEndOffset = max;
        int[] start = mapInitialOffset(initialStartOffset);
        int[] end = mapInitialOffset(initialEndOffset);

        final BlockRow startRow = initialSelectionRows.get(start[0]);

        // A selection inside one row, or a bare caret, uses the editor's own selection rather than
        // the cross-row helper.
        if (start[0] == end[0] || initialStartOffset == initialEndOffset) {
            View startView = findViewByItemObject(startRow);
            if (!(startView instanceof RichTextCell)) {
                // False tells the caller the row is not laid out yet, so the selection can be
                // retried later.
                return false;
            }
            RichTextCell startHost = (RichTextCell) startView;
            startHost.requestEditFocus();
            int startCaretMax = startHost.getEditText().length();
            // Offsets are clamped to the field's length because the mapped offsets can exceed the
            // bound text.
            startHost.getEditText().setSelection(Math.min(start[1], startCaretMax), Math.min(end[1], startCaretMax));
            return true;
        }
        View startView = findViewByItemObject(startRow);
        final BlockRow endRow = initialSelectionRows.get(end[0]);
        View endView = findViewByItemObject(endRow);
        if (!(startView instanceof RichTextCell) || !(endView instanceof RichTextCell)) {
            return false;
        }
        // The helper needs plain text for every row cached before a multi-row range can be
        // selected.
        for (int i = 0; i < rows.size(); i++) {
            textSelectionHelper.cacheText(i, RichTextCell.readPlainText(rows.get(i).block), null);
        }
        RichTextCell startHost = (RichTextCell) startView;
        int startSelectionEnd = startHost.getEditText().length();
        // When the start sits at or past the end of its row, the start is pulled back one
        // character so the helper gets a non-empty range; e.g. length 5 and offset 5 gives end 4.
        if (start[1] >= startSelectionEnd) {
            startSelectionEnd = Math.max(0, startSelectionEnd - 1);
        }
        // If the helper refuses the range, it falls back to just focusing the start row.
        if (!textSelectionHelper.selectRangeOf(startHost, start[1], startSelectionEnd)) {
            startHost.requestEditFocus();
            return true;
        }

        RichTextCell endHost = (RichTextCell) endView;
        textSelectionHelper.extendSelectionTo(endHost, end[1]);
        return true;
    }

    /**
     * Only paragraphs receive the text; other block types are left unchanged.
     */
    private static void applyPlainText(TL_iv.PageBlock block, String text) {
        TL_iv.textPlain rich = new TL_iv.textPlain();
        rich.text = text;
        if (block instanceof TL_iv.pageBlockParagraph) {
            ((TL_iv.pageBlockParagraph) block).text = rich;
        }
    }

    private void beginCellSelection(RichTableCell cell) {
        // Only one table may be in cell-selection mode at a time; the previous one is cleared
        // first.
        if (activeCellSelectionTable != null && activeCellSelectionTable != cell) {
            activeCellSelectionTable.clearCellSelection();
        }
        activeCellSelectionTable = cell;
        clearDraggedMultiCellSelectionOnMenuDismiss = false;
        // -1 means no dot-selected cell yet.
        dotSelectedCol = dotSelectedRow = -1;
        cell.setCellSelectionListener(cellSelectionListener);
        // Cell-selection mode is table-only: take over from any text highlight.
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
        }
        // Text fields stay locked while a table's cells are being selected.
        setEditTextsLocked(true);
    }

    /** Resolves the field holding the current selection and its clamped range for inline-button editing. */
    private InlineButtonEdit beginInlineButtonEdit() {
        if (!canCreateInlineButtonOnSelection()) return null;
        final RichEditText host;
        if (isTableSelection()) {
            int cellPos = textSelectionHelper.getStartCell();
            int childPos = textSelectionHelper.getStartChildPosition();
            // A table selection spanning more than one cell has no single host field.
            if (childPos != textSelectionHelper.getEndChildPosition()) return null;
            host = tableEditText(cellPos, childPos);
        } else if (isDetailsSelection()) {
            host = detailsEditText(textSelectionHelper.getStartCell());
        } else if (isCaptionSelection()) {
            host = captionEditText(textSelectionHelper.getStartCell());
        } else if (isQuoteAuthorSelection()) {
            host = quoteAuthorEditText(textSelectionHelper.getStartCell());
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) return null;
            host = cell.getEditText();
        }
        if (host == null) return null;
        // Offsets are ordered and clamped into [0, length], because the helper's offsets may be
        // reversed or stale.
        int spanStart = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), host.length()));
        int spanEnd   = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), host.length()));
        return new InlineButtonEdit(host, spanStart, spanEnd, null);
    }

    /**
     * Prefers a live details header, then a live text cell, then the model's plain text for rows
     * that are off screen; unknown positions read as length 0.
     */
    private int blockTextLength(int pos) {
        RichEditText details = detailsEditText(pos);
        if (details != null) return details.length();
        RichTextCell cell = cellAt(pos);
        if (cell != null) return cell.getEditText().length();
        BlockRow row = rowForCell(pos);
        if (row == null) return 0;
        return RichTextCell.readPlainText(row.block).length();
    }

    /**
     * Flattens a multi-block quote into one legacy blockquote, joining each child's lines, and
     * keeps the caption or uses empty.
     */
    private static TL_iv.pageBlockBlockquote blockquoteFromBlocks(TL_iv.pageBlockBlockquoteBlocks q) {
        TL_iv.pageBlockBlockquote single = new TL_iv.pageBlockBlockquote();
        ArrayList<TL_iv.RichText> parts = new ArrayList<>();
        if (q.blocks != null) {
            for (int i = 0, n = q.blocks.size(); i < n; ++i) {
                appendQuoteLines(q.blocks.get(i), parts);
            }
        }
        single.text = joinRichLines(parts);
        single.caption = q.caption != null ? q.caption : new TL_iv.textEmpty();
        return single;
    }

    /**
     * Builds one list level from consecutive rows starting at start, recursing for deeper levels;
     * stops at a shallower row, a same-level row of the other kind (numbered vs bulleted), or a
     * row nested deeper in quotes than minQuoteDepth.
     */
    private TL_iv.PageBlock buildListBlock(int start, int level, boolean ordered, int[] endChild, int len, int minQuoteDepth) {
        final TL_iv.pageBlockOrderedList ordList   = ordered  ? new TL_iv.pageBlockOrderedList() : null;
        final TL_iv.pageBlockList unordList        = (!ordered) ? new TL_iv.pageBlockList() : null;

        // Item counter; advances only for emitted items, so skipped rows leave no gaps.
        int n = 1;
        int i = start;
        while (i < len) {
            BlockRow row = rows.get(i);
            if (row.quoteIds.size() > minQuoteDepth) break;

            if (row.level < level) break;
            if (row.level == level && ((row.num > 0) != ordered)) break;
            // A deeper row can only appear here as the first row, since deeper rows after an item
            // are consumed by the inner loop; it ends this level.
            if (row.level > level) break;
            final boolean nonText = isNonText(row.block);
            final TL_iv.RichText txt = nonText ? null : (row.block != null && row.block.text != null ? row.block.text : new TL_iv.textEmpty());
            // Boxed so the recursive call can advance the shared cursor past the rows it consumed.
            int[] j = {++i};
            ArrayList<TL_iv.PageBlock> children = new ArrayList<>();
            if (nonText) emitLeafBlock(row, children);
            while (j[0] < len) {
                BlockRow q = rows.get(j[0]);
                if (q.quoteIds.size() > minQuoteDepth) break;
                if (q.level < level) break;
                // Same-level non-text rows (media and the like) attach to the preceding item
                // instead of starting a new one.
                if (q.level == level) {
                    if (isNonText(q.block)) {
                        emitLeafBlock(q, children);
                        ++j[0];
                        continue;
                    }
                    break;
                }
                boolean childOrdered = q.num > 0;
                int nestedStart = j[0];
                TL_iv.PageBlock nested = buildListBlock(nestedStart, q.level, childOrdered, j, len, minQuoteDepth);
                if (nested != null) children.add(nested);
                // Guards against an endless loop when the nested call consumed nothing.
                if (j[0] <= nestedStart) break;
            }
            i = j[0];

            if (nonText || !children.isEmpty()) {
                ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
                if (!nonText) {
                    TL_iv.pageBlockParagraph p = new TL_iv.pageBlockParagraph();
                    p.text = txt;
                    blocks.add(p);
                }
                blocks.addAll(children);
                // Nothing to show for this row: it takes no number.
                if (blocks.isEmpty()) continue;
                if (ordered) {
                    TL_iv.TL_pageListOrderedItemBlocks it = new TL_iv.TL_pageListOrderedItemBlocks();
                    // Numbers are renumbered from 1 on every build, e.g. the third emitted item
                    // gets "3.", regardless of row.num.
                    it.num = (n) + ".";
                    it.blocks = blocks;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    ordList.items.add(it);
                } else {
                    TL_iv.TL_pageListItemBlocks it = new TL_iv.TL_pageListItemBlocks();
                    it.blocks = blocks;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    unordList.items.add(it);
                }
            } else {
                if (ordered) {
                    TL_iv.TL_pageListOrderedItemText it = new TL_iv.TL_pageListOrderedItemText();
                    it.num = (n) + ".";
                    it.text = txt;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    ordList.items.add(it);
                } else {
                    TL_iv.TL_pageListItemText it = new TL_iv.TL_pageListItemText();
                    it.text = txt;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    unordList.items.add(it);
                }
            }
            ++n;
        }
        // Reports how far this list consumed so the caller resumes after it; an empty list yields
        // null but still advances.
        endChild[0] = i;
        if (ordered) return ordList.items.isEmpty() ? null : ordList;
        return unordList.items.isEmpty() ? null : unordList;
    }

    private TL_iv.PageBlock buildQuoteBlock(ArrayList<TL_iv.PageBlock> blocks, long quoteId) {
        if (blocks == null || blocks.isEmpty()) return null;
        final TL_iv.RichText caption = quoteAuthor(quoteId);
        // A quote holding just one paragraph is stored in the legacy single-text form; anything
        // else keeps the block list.
        if (blocks.size() == 1 && blocks.get(0) instanceof TL_iv.pageBlockParagraph) {
            TL_iv.pageBlockBlockquote legacy = new TL_iv.pageBlockBlockquote();
            legacy.text = blocks.get(0).text != null ? blocks.get(0).text : new TL_iv.textEmpty();
            legacy.caption = caption;
            return legacy;
        }
        TL_iv.pageBlockBlockquoteBlocks q = new TL_iv.pageBlockBlockquoteBlocks();
        q.blocks = blocks;
        q.caption = caption;
        return q;
    }

    /** Serializes the current selection to HTML and puts its ready media on the clipboard. */
    private String buildSelectionHtml() {
        int a = rows.indexOf(rowForCell(textSelectionHelper.getStartCell()));
        int b = rows.indexOf(rowForCell(textSelectionHelper.getEndCell()));
        int oa = textSelectionHelper.getStartOffset(), ob = textSelectionHelper.getEndOffset();
        if (a < 0 || b < 0 || a >= rows.size() || b >= rows.size()) {
            return null;
        }
        int from, to, offA, offB;
        // Orders the endpoints so from <= to; offsets swap along with rows, and within one row a
        // reversed offset pair is swapped too.
        if (a > b) {
            from = b;
            to = a;
            offA = ob; offB = oa;
        } else if (a == b && oa > ob) {
            from = to = b;
            offA = ob; offB = oa;
        } else {
            from = a;
            to = b;
            offA = oa; offB = ob;
        }
        try {
            String html = RichHtml.serialize(rows, from, to, offA, offB, quoteAuthors);
            if (TextUtils.isEmpty(html)) return null;
            // The clipboard media is set only when serialization produced HTML, so an empty
            // selection leaves it alone.
            RichMediaClipboard.set(collectMediaPhotos(from, to), collectMediaDocuments(from, to));
            return html;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * A non-text row may join a list only when the row above it is a list item, i.e. level at
     * least 1; row 0 never can.
     */
    private boolean canNonTextJoinList(int pos) {
        return pos > 0 && pos < rows.size()
                && isNonText(rows.get(pos).block)
                && rows.get(pos - 1).level >= 1;
    }

    private void cancelAudioUpload(BlockRow row) {
        RichMediaUploader up = uploaders.remove(row.media);
        if (up != null) up.cancel();
        // The row may already be gone; then only the upload is cancelled and listeners are still
        // told.
        int i = rows.indexOf(row);
        if (i >= 0) {
            // Flushing before the change and recording after it makes the removal one undo step.
            if (history != null) history.flush();
            rows.remove(i);
            adapter.update(true);
            if (history != null) history.record();
        }
        delegate.onContentChanged();
    }

    private void cancelDocumentUpload(BlockRow row) {
        RichMediaUploader up = uploaders.remove(row.media);
        if (up != null) up.cancel();
        if (history != null) history.flush();
        rows.remove(row);
        adapter.update(true);
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    /** Cancels one media item's upload and conversion and removes it from its row. */
    private void cancelMediaUpload(BlockRow row, MediaUploadState media) {
        // A null media falls back to the per-row overload that cancels everything for the row.
        if (media == null) { cancelMediaUpload(row); return; }
        RichMediaUploader up = uploaders.remove(media);
        if (up != null) up.cancel();
        RichMediaConverter cv = converters.remove(media);
        if (cv != null) cv.cancel();
        if (history != null) history.flush();
        removeMediaFromRow(row, media);
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    private boolean captionSelectionHasFormattable() {
        RichEditText h = captionEditText(textSelectionHelper.getStartCell());
        if (h == null) return false;
        int a = textSelectionHelper.getStartOffset(), b = textSelectionHelper.getEndOffset();
        int from = Math.max(0, Math.min(Math.min(a, b), h.length()));
        int to   = Math.max(0, Math.min(Math.max(a, b), h.length()));
        // True only when the clamped caption range covers at least one character.
        return from < to;
    }

    /** Caret position in the row's editor when it is focused, else -1. */
    private int captureCaret(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell && ((RichTextCell) v).getEditText().isFocused()) {
            return ((RichTextCell) v).getEditText().getSelectionEnd();
        }
        return -1;
    }

    /**
     * Captures the editor's current structural focus plus raw selection span.
     *
     * @return {@link RichEditorHistory.FocusState#NONE} when nothing relevant
     * is focused, otherwise the structural cell + caret offsets.
     */
    private RichEditorHistory.FocusState captureFocusState() {
        View focus = findFocus();
        if (!(focus instanceof RichEditText)) {
            return RichEditorHistory.FocusState.NONE;
        }
        RichEditText field = (RichEditText) focus;
        int selStart = field.getSelectionStart();
        int selEnd   = field.getSelectionEnd();
        RichTableCell tableCell = findTableCellAncestor(field);
        // Table fields record the title or the anchor cell's child position so focus can be
        // restored; -1 when no host contains the field.
        if (tableCell != null && tableCell.getRow() != null) {
            if (field == tableCell.getTitleEditText()) {
                return new RichEditorHistory.FocusState(
                        tableCell.getRow().id, tableCell.titleChildPos(),
                        selStart, selEnd);
            }
            RichTableCellHost host = tableCell.findHostContaining(field);
            int childPos = host != null ? tableCell.childPosForAnchor(host.cell) : -1;
            return new RichEditorHistory.FocusState(
                    tableCell.getRow().id, childPos, selStart, selEnd);
        }
        RichCaptionHost caption = findCaptionHostAncestor(field);
        if (caption != null && caption.getRow() != null) {
            return new RichEditorHistory.FocusState(
                    caption.getRow().id, -1, selStart, selEnd);
        }
        // Plain text fields are found by walking up the parents to the owning RichTextCell.
        View host = field;
        while (host != null && !(host instanceof RichTextCell)) {
            ViewParent p = host.getParent();
            host = p instanceof View ? (View) p : null;
        }
        if (host instanceof RichTextCell && ((RichTextCell) host).getRow() != null) {
            return new RichEditorHistory.FocusState(
                    ((RichTextCell) host).getRow().id, -1, selStart, selEnd);
        }
        return RichEditorHistory.FocusState.NONE;
    }

    /**
     * Caret-end offset of a row: the title length for a details header, the styled text length for
     * text blocks, else 0.
     */
    private static int caretEndOf(BlockRow row) {
        if (row == null) return 0;
        if (isDetailsHeader(row)) {
            CharSequence t = RichTextStyle.toSpannable(((TL_iv.pageBlockDetails) row.block).title);
            return t == null ? 0 : t.length();
        }
        if (isTextBearing(row.block)) {
            CharSequence t = RichTextCell.readStyledText(row.block);
            return t == null ? 0 : t.length();
        }
        return 0;
    }

    /**
     * Outdents the row one level and shifts every following deeper row with it, stopping at the
     * first row at or above the original level.
     */
    private void cascadeOutdent(int pos) {
        BlockRow row = rows.get(pos);
        if (row.level <= 0) return;
        final int level = row.level;
        // A row dropping to level 0 leaves the list, so its number and checkbox state are reset.
        if (--row.level == 0) {
            row.num = 0;
            row.checkbox = false;
            row.checked = false;
        }
        for (int j = pos + 1; j < rows.size(); ++j) {
            BlockRow q = rows.get(j);
            // Compared against the level before the decrement, so the former children follow their
            // parent.
            if (q.level <= level) break;
            --q.level;
        }
    }

    /** Live cell at a flat position, or null when off-layout. */
    private RichTextCell cellAt(int pos) {
        if (pos < 0) return null;
        View v = layoutManager.findViewByPosition(pos);
        return v instanceof RichTextCell ? (RichTextCell) v : null;
    }

    private RichTextCell cellForEditText(RichEditText edit) {
        ViewParent parent = edit.getParent();
        while (parent != null) {
            if (parent instanceof RichTextCell) return (RichTextCell) parent;
            parent = parent.getParent();
        }
        return null;
    }

    private void clearRowText(BlockRow row) {
        if (row == null) return;
        // Updates the model first; the visible editor, if any, is cleared silently so no change
        // callbacks fire.
        RichTextCell.applyTextToBlock(row.block, "");
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            ((RichTextCell) v).getEditText().setTextSilently("");
        }
    }

    /**
     * Deep-copies a block by serializing it and reading it back; on any failure or a null source
     * it returns an empty paragraph, so it never returns null.
     */
    private static TL_iv.PageBlock cloneBlock(TL_iv.PageBlock src) {
        try {
            if (src != null) {
                ensureSerializable(src);
                SerializedData out = new SerializedData(src.getObjectSize());
                src.serializeToStream(out);
                SerializedData in = new SerializedData(out.toByteArray());
                TL_iv.PageBlock copy = TL_iv.PageBlock.TLdeserialize(in, in.readInt32(true), true);
                out.cleanup();
                in.cleanup();
                if (copy != null) return copy;
            }
        } catch (Throwable e) { FileLog.e(e); }
        TL_iv.pageBlockParagraph fallback = new TL_iv.pageBlockParagraph();
        fallback.text = new TL_iv.textEmpty();
        return fallback;
    }

    /**
     * Turns each single-paragraph row whose quote id occurs in no other row into a plain
     * blockquote carrying that quote's author; returns whether any row changed.
     */
    private boolean collapseSingleBlockQuotes() {
        HashMap<Long, Integer> counts = new HashMap<>();
        for (int i = 0; i < rows.size(); ++i) {
            BlockRow r = rows.get(i);
            // Closing markers of details rows are not counted toward a quote's size.
            if (r.detailsEnd) continue;
            for (int j = 0; j < r.quoteIds.size(); ++j) counts.merge(r.quoteIds.get(j), 1, Integer::sum);
        }
        boolean changed = false;
        for (int i = 0; i < rows.size(); ++i) {
            BlockRow r = rows.get(i);
            if (r.quoteIds.size() != 1 || !(r.block instanceof TL_iv.pageBlockParagraph)) continue;
            long id = r.quoteIds.get(0);
            Integer count = counts.get(id);
            // Only quotes that occur in exactly one row collapse; the author caption is taken out
            // of the map, since the id no longer exists.
            if (count == null || count != 1) continue;
            TL_iv.pageBlockBlockquote legacy = new TL_iv.pageBlockBlockquote();
            legacy.text = r.block.text != null ? r.block.text : new TL_iv.textEmpty();
            legacy.caption = quoteAuthors.remove(id);
            if (legacy.caption == null) legacy.caption = new TL_iv.textEmpty();
            r.block = legacy;
            r.quoteIds.clear();
            changed = true;
        }
        return changed;
    }

    /** Documents from the model inside the flat span [a..b], order-stable dedup. */
    final ArrayList<TLRPC.Document> collectMediaDocuments(int a, int b) {
        ArrayList<TLRPC.Document> out = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        // The bound is inclusive and clamped to the row count; ids already seen are skipped, so
        // media shared across rows appears once, in first-seen order.
        for (int i = a; i <= b && i < rows.size(); i++) {
            for (MediaUploadState m : mediasOf(rows.get(i))) {
                if (m.isReady() && m.document != null && seen.add(m.document.id)) {
                    out.add(m.document);
                }
            }
        }
        return out;
    }

    /** Photos from the model inside the flat span [a..b], order-stable dedup. */
    final ArrayList<TLRPC.Photo> collectMediaPhotos(int a, int b) {
        ArrayList<TLRPC.Photo> out = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        // Same inclusive, clamped span and id dedup as for documents; only ready uploads are
        // included.
        for (int i = a; i <= b && i < rows.size(); i++) {
            for (MediaUploadState m : mediasOf(rows.get(i))) {
                if (m.isReady() && m.photo != null && seen.add(m.photo.id)) {
                    out.add(m.photo);
                }
            }
        }
        return out;
    }

}
