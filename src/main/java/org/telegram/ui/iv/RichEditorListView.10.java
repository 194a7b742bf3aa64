package org.telegram.ui.iv;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    /**
     * Tries each visible text-bearing child in layout order and stops at the first field that
     * takes the caret. A quote author field is tried only while it is visible.
     */
    final boolean restoreFocusAtScreenPoint(float screenX, float screenY) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) child;
                if (placeCaretAtScreenPoint(cell.getEditText(), screenX, screenY)) {
                    return true;
                }
                if (cell.isAuthorVisible()
                        && placeCaretAtScreenPoint(cell.getAuthorEditText(), screenX, screenY)) {
                    return true;
                }
            } else if (child instanceof RichCaptionHost) {
                if (placeCaretAtScreenPoint(((RichCaptionHost) child).getCaptionEditText(), screenX, screenY)) {
                    return true;
                }
            } else if (child instanceof RichDetailsCell) {
                if (placeCaretAtScreenPoint(((RichDetailsCell) child).getEditText(), screenX, screenY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces every row with a history snapshot. The selection is cleared first so it never
     * points at rows that no longer exist. Focus is restored in a post, after the adapter has laid
     * out the new rows, and only when a row id is present.
     */
    private void restoreFromHistory(List<BlockRow> restored, RichEditorHistory.FocusState focusState) {
        textSelectionHelper.clear();
        rows.clear();
        rows.addAll(restored);
        renumberAllRuns();
        adapter.update(false);
        if (focusState != null && focusState.rowId >= 0) {
            post(() -> focusFromHistory(focusState));
        }
        delegate.onContentChanged();
    }

    private void resyncInsetCells(boolean updateBlocks) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RichInsetCell) {
                ((RichInsetCell) child).resyncBlockInset(updateBlocks);
            }
        }
        invalidate();
    }

    /**
     * Returns null for a missing holder, a holder without an adapter position (for example while
     * it is being removed), or an item that is not a BlockRow.
     */
    private BlockRow rowFromHolder(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return null;
        }
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return null;
        }
        UItem item = adapter.getItem(position);
        if (item != null && item.object instanceof BlockRow) {
            return (BlockRow) item.object;
        }
        return null;
    }

    /**
     * Maps an adapter position through itemRows. Positions outside itemRows give null rather than
     * an exception.
     */
    private BlockRow rowOfChild(View child) {
        int position = getChildAdapterPosition(child);
        if (position >= 0 && position < itemRows.size()) {
            return itemRows.get(position);
        }
        return null;
    }

    /**
     * Quote ids are compared in order, so equal ids listed in a different order count as
     * different. A null row is never equal.
     */
    private static boolean sameQuoteIds(BlockRow a, BlockRow b) {
        if (a == null || b == null || a.quoteIds.size() != b.quoteIds.size()) {
            return false;
        }
        for (int i = 0; i < a.quoteIds.size(); i++) {
            if (!a.quoteIds.get(i).equals(b.quoteIds.get(i))) {
                return false;
            }
        }
        return true;
    }

    final ArrayList<BlockRow> rows = new ArrayList<>();

    //upload lifecycle for media slots, keyed by the MediaUploadState identity
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;

    //in-flight video conversions keyed by state (mirrors uploaders)
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters;

    final ArrayList<BlockRow> itemRows;

    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor;
    private TL_iv.pageTableCell cellSelectionDragEnd;
    private boolean longPressConsumed;
    private boolean adaptiveLinkDialogs = true;
    private int currentAccount;
    Delegate delegate;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    RichEditorHistory history;

    /**
     * Unlike selectionRowRange, this falls back to the focused row when there is no selection.
     * Both indices come back ordered, and null means no usable row.
     */
    private int[] selectedRowRange() {
        //selection mode: the rows spanned by the selection's start and end cells
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            BlockRow a = rowForCell(textSelectionHelper.getStartCell());
            BlockRow b = rowForCell(textSelectionHelper.getEndCell());
            // A start or end cell whose row is not in rows makes the whole range null.
            int ia = rows.indexOf(a), ib = rows.indexOf(b);
            return (ia < 0 || ib < 0) ? null : new int[]{Math.min(ia, ib), Math.max(ia, ib)};
        }
        //no selection: the focused row only, or nothing without focus
        BlockRow r = findFocusedRow();
        int i = r == null ? -1 : rows.indexOf(r);
        return i < 0 ? null : new int[]{i, i};
    }

    //ordered row range of the current text selection; null when there is none
    private int[] selectionRowRange() {
        if (textSelectionHelper == null) {
            return null;
        }
        int sc = textSelectionHelper.getStartCell(), ec = textSelectionHelper.getEndCell();
        if (sc < 0 || ec < 0) {
            return null;
        }
        BlockRow a = rowForCell(sc), b = rowForCell(ec);
        if (a == null || b == null) {
            return null;
        }
        int ia = rows.indexOf(a), ib = rows.indexOf(b);
        if (ia < 0 || ib < 0) {
            return null;
        }
        if (ia > ib) {
            int t = ia;
            ia = ib;
            ib = t;
        }
        return new int[]{ia, ib};
    }

    /**
     * Selects the whole text of the focused field in its selection host: a table title or cell, a
     * caption, or a text cell body or author. Empty or unfocused fields give false.
     */
    private boolean selectCurrentUnit() {
        RichEditText et = findFocusedEditText();
        if (et == null || et.getText() == null) {
            return false;
        }
        int len = et.getText().length();
        if (len <= 0) {
            return false;
        }
        RichTableCell table = findTableCellAncestor(et);
        if (table != null) {
            int childPos;
            if (et == table.getTitleEditText()) {
                childPos = table.titleChildPos();
            } else {
                RichTableCellHost cellHost = table.findHostContaining(et);
                childPos = cellHost == null ? -1 : table.childPosForAnchor(cellHost.cell);
            }
            // The field is inside a table but no child position matches it, so nothing is
            // selected.
            if (childPos < 0) {
                return false;
            }
            // The caret is collapsed to its end before the range is selected, so the EditText's
            // own selection does not compete with the helper's.
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(table, childPos, 0, len);
        }
        RichCaptionHost host = findCaptionHostAncestor(et);
        if (host instanceof TextSelectionHelper.ArticleSelectableView) {
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(
                    (TextSelectionHelper.ArticleSelectableView) host, 0, 0, len);
        }
        RichTextCell cell = cellForEditText(et);
        if (cell != null) {
            //an author field is child 1, the body child 0
            int child = et == cell.getAuthorEditText() ? 1 : 0;
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(cell, child, 0, len);
        }
        return false;
    }

    private boolean selectWholeTable(RichTableCell table) {
        int[] end = wholeTableEnd(table);
        if (end == null) {
            return false;
        }
        return textSelectionHelper.selectChildRange(table, 0, 0, end[0], end[1]);
    }

    //the view at an adapter position, or null
    private View selectableAt(int position) {
        return position < 0 ? null : layoutManager.findViewByPosition(position);
    }

    /**
     * The drag starts with anchor and end on the same cell, so the first selected rectangle is
     * that single cell.
     */
    private void startCellSelectionDrag(RichTableCell table, TL_iv.pageTableCell anchor) {
        dismissTableCellMenu();
        beginCellSelection(table);
        stopScroll();
        //keep parents from intercepting the selection drag
        requestDisallowInterceptTouchEvent(true);
        cellSelectionDragActive = true;
        cellSelectionDragAnchor = anchor;
        cellSelectionDragEnd = anchor;
        table.selectCellRectangle(anchor, anchor);
    }

    private void showSelectedUrlDialog(RichEditText editText) {
        editText.adaptiveCreateLinkDialog = adaptiveLinkDialogs;
        editText.makeSelectedUrl(() -> hideTextSelectionUi(true));
    }

    private boolean spliceBlocksInto(
            int startRow,
            int endRow,
            int startCaretOffset,
            int endCaretOffset,
            List<BlockRow> insertBlocks) {
        if (startRow < 0 || endRow < 0
                || startRow >= rows.size()
                || endRow >= rows.size()) {
            return false;
        }

        // Normalise so the start is never after the end: a selection dragged upward arrives with
        // its rows or offsets reversed, and the slicing below assumes start comes first.
        if (startRow > endRow
                || (startRow == endRow && startCaretOffset > endCaretOffset)) {
            int tmpRow = startRow;
            startRow = endRow;
            endRow = tmpRow;

            int tmpCaret = startCaretOffset;
            startCaretOffset = endCaretOffset;
            endCaretOffset = tmpCaret;
        }

        // Only plain text rows can be spliced. Details ends and headers, non-text, captioned and
        // table blocks make the whole splice fail before anything has been changed.
        for (int i = startRow; i <= endRow; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd
                    || isDetailsHeader(row)
                    || isNonText(row.block)
                    || hasCaption(row.block)
                    || row.block instanceof TL_iv.pageBlockTable) {
                return false;
            }
        }

        BlockRow startBlockRow = rows.get(startRow);
        BlockRow endBlockRow = rows.get(endRow);

        CharSequence startText = RichTextCell.readStyledText(startBlockRow.block);
        if (startText == null) {
            startText = "";
        }

        CharSequence endText = startRow == endRow
                ? startText
                : RichTextCell.readStyledText(endBlockRow.block);
        if (endText == null) {
            endText = "";
        }

        // Caret offsets are clamped into the stored text, so an offset past the end (for example
        // 12 on a 10-char block) cuts at 10 instead of throwing from subSequence.
        int safeStartCaret = Math.max(
                0,
                Math.min(startCaretOffset, startText.length())
        );

        int safeEndCaret = Math.max(
                0,
                Math.min(endCaretOffset, endText.length())
        );

        CharSequence startPart = startText.subSequence(0, safeStartCaret);
        CharSequence endPart = endText.subSequence(safeEndCaret, endText.length());

        //flush pending history before the rows are rebuilt
        if (history != null) {
            history.flush();
        }

        final int caretCell;
        final BlockRow caretRow;

        // A single plain paragraph is merged inline: startPart + middle + endPart becomes the text
        // of the start row. With "ab|cd" and middle "XY", the row reads "abXYcd" and the caret
        // lands at 4.
        if (insertBlocks.size() == 1 && isPlainParagraphRow(insertBlocks.get(0))) {
            CharSequence middleText =
                    RichTextCell.readStyledText(insertBlocks.get(0).block);

            if (middleText == null) {
                middleText = "";
            }

            SpannableStringBuilder mergedStartText =
                    new SpannableStringBuilder(startPart);

            mergedStartText.append(middleText);

            // The caret is taken before endPart is appended, so it sits right after the inserted
            // text and not at the end of the row.
            caretCell = mergedStartText.length();
            caretRow = startBlockRow;

            mergedStartText.append(endPart);

            RichTextCell.applyStyledTextToBlock(
                    startBlockRow.block,
                    mergedStartText
            );

            //drop rows endRow..startRow+1 (reverse order)
            for (int i = endRow; i > startRow; i--) {
                rows.remove(i);
            }
        } else {
            ArrayList<BlockRow> replacement =
                    new ArrayList<>(insertBlocks);

            // An empty leading or trailing fragment produces no block, so a splice at offset 0 or
            // at the text end leaves no empty paragraph behind.
            if (startPart.length() > 0) {
                TL_iv.PageBlock startBlock =
                        newSameTypeBlock(startBlockRow.block);

                RichTextCell.applyStyledTextToBlock(
                        startBlock,
                        startPart
                );

                replacement.add(
                        0,
                        new BlockRow(
                                startBlock,
                                startBlockRow.level,
                                startBlockRow.num
                        )
                );
            }

            /*
             * Cursor should be at the end of the last inserted block,
             * before endPart is appended.
             */
            BlockRow lastInsert =
                    insertBlocks.get(insertBlocks.size() - 1);

            caretRow = lastInsert;

            caretCell = caretEndOf(lastInsert);

            if (endPart.length() > 0) {
                TL_iv.PageBlock endBlock =
                        newSameTypeBlock(endBlockRow.block);

                RichTextCell.applyStyledTextToBlock(
                        endBlock,
                        endPart
                );

                replacement.add(
                        new BlockRow(
                                endBlock,
                                endBlockRow.level,
                                endBlockRow.num
                        )
                );
            }

            // The whole original range, start row included, is replaced. The start and end rows
            // are rebuilt as fresh same-type blocks that keep their level and num.
            for (int i = endRow; i >= startRow; i--) {
                rows.remove(i);
            }

            for (int i = 0; i < replacement.size(); i++) {
                rows.add(startRow + i, replacement.get(i));
            }
        }

        // Numbering is recomputed after rows change. The selection is cleared because its cell
        // indices no longer match the rows, and history records the state after the splice.
        renumberAllRuns();
        textSelectionHelper.clear();
        adapter.update(false);

        if (history != null) {
            history.record();
        }

        // Focus is restored after layout, when the view for caretRow can exist. The caret is
        // clamped again against the live EditText length.
        post(() -> {
            View view = caretRow == null
                    ? null
                    : findViewByItemObject(caretRow);

            if (view instanceof RichTextCell) {
                RichTextCell richTextCell = (RichTextCell) view;
                richTextCell.requestEditFocus();

                int safeCaret = Math.min(
                        caretCell,
                        richTextCell.getEditText().length()
                );

                richTextCell.getEditText().setSelection(safeCaret);
            }
        });

        return true;
    }

    /**
     * Returns text only when the selection lies inside one cell and covers at least one character.
     * Details headers and quote authors return their whole field text without that check.
     */
    private CharSequence singleSelectionText(
            int startCell,
            int startOffset,
            int endCell,
            int endOffset) {
        if (startCell != endCell) {
            return null;
        }

        if (isDetailsHeader(rowForCell(startCell))) {
            EditText details = detailsEditText(startCell);
            return details == null ? null : details.getText();
        }

        if (isQuoteAuthorSelection()) {
            EditText author = quoteAuthorEditText(startCell);
            return author == null ? null : author.getText();
        }

        BlockRow row = rowForCell(startCell);
        if (row == null || !isFormattable(row.block)) {
            return null;
        }

        // Offsets are ordered and clamped to the block length. For example, 8 and 3 on a 5-char
        // block give 3..5.
        int textLength = blockTextLength(startCell);

        int start = Math.max(
                0,
                Math.min(Math.min(startOffset, endOffset), textLength)
        );

        int end = Math.max(
                0,
                Math.min(Math.max(startOffset, endOffset), textLength)
        );

        if (start >= end) {
            return null;
        }

        RichTextCell cell = cellAt(startCell);

        if (cell != null) {
            return cell.getEditText().getText();
        }

        return RichTextCell.readStyledText(row.block);
    }

    /**
     * Returns a copy of the block that holds only the text between start and end. An end below 0
     * means up to the end of the text, reversed bounds are swapped, and non-formattable blocks
     * give null.
     */
    final TL_iv.PageBlock sliceClone(BlockRow row, int start, int end) {
        if (!isFormattable(row.block)) {
            return null;
        }

        CharSequence whole = styledTextOf(row);
        int length = whole.length();

        int safeStart = Math.max(0, Math.min(start, length));
        int safeEnd = end < 0 ? length : Math.max(0, Math.min(end, length));

        if (safeEnd < safeStart) {
            int tmp = safeStart;
            safeStart = safeEnd;
            safeEnd = tmp;
        }

        SpannableStringBuilder sliced =
                new SpannableStringBuilder(whole.subSequence(safeStart, safeEnd));

        TL_iv.PageBlock copy = cloneBlock(row.block);
        RichTextCell.applyStyledTextToBlock(copy, sliced);

        return copy;
    }

    /**
     * Any earlier uploader for the same media slot is cancelled first, so only one upload ever
     * reports into it.
     */
    private void startDocumentUpload(BlockRow row, String path, TLRPC.Document document) {
        MediaUploadState media = row.media;
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaUploader uploader = RichMediaUploader.forDocument(currentAccount, path, document,
                new RichMediaUploader.Listener() {
                    @Override
                    public void onProgress(float progress) {
                        media.progress = progress;
                        invalidateDocumentCell(row);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onDocumentUploaded(TLRPC.Document uploadedDocument) {
                        // The local path is kept on the uploaded document so the file can still be
                        // found locally.
                        uploadedDocument.localPath = path;
                        FileLoader.getInstance(currentAccount).setLocalPathTo(
                                uploadedDocument, path);
                        media.document = uploadedDocument;
                        // State 2 marks a finished upload and state 3 a failed one. A failed
                        // document upload removes its row entirely.
                        media.state = 2;
                        if (row.block instanceof TL_iv.pageBlockDocument) {
                            ((TL_iv.pageBlockDocument) row.block).document_id = uploadedDocument.id;
                        }
                        uploaders.remove(media);
                        adapter.update(false);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onError() {
                        // Here the row is removed by object; the audio variant first checks that
                        // the row is still present.
                        media.state = 3;
                        uploaders.remove(media);
                        rows.remove(row);
                        adapter.update(true);
                        delegate.onContentChanged();
                    }
                });
        uploaders.put(media, uploader);
        uploader.start();
    }

    /**
     * Same lifecycle as the document upload, but the uploaded file also becomes the audio display
     * document.
     */
    private void startAudioUpload(BlockRow row, String path, TLRPC.Document document) {
        MediaUploadState media = row.media;
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaUploader uploader = RichMediaUploader.forAudio(currentAccount, path, document,
                new RichMediaUploader.Listener() {
                    @Override
                    public void onProgress(float progress) {
                        media.progress = progress;
                        invalidateAudioCell(row);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onAudioUploaded(TLRPC.Document uploadedDocument) {
                        media.document = uploadedDocument;
                        media.audioDisplayDocument = uploadedDocument;
                        media.state = 2;
                        if (row.block instanceof TL_iv.pageBlockAudio) {
                            ((TL_iv.pageBlockAudio) row.block).audio_id = uploadedDocument.id;
                        }
                        uploaders.remove(media);
                        adapter.update(false);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onError() {
                        media.state = 3;
                        uploaders.remove(media);
                        int idx = rows.indexOf(row);
                        if (idx >= 0) {
                            rows.remove(idx);
                            adapter.update(true);
                        }
                        delegate.onContentChanged();
                    }
                });
        uploaders.put(media, uploader);
        uploader.start();
    }

    //converts the picked video first, then uploads the converted file
    private void startMediaConvertAndUpload(BlockRow row, MediaUploadState media, MediaController.PhotoEntry entry) {
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaConverter oldConv = converters.remove(media);
        if (oldConv != null) {
            oldConv.cancel();
        }
        media.state = 1;
        media.progress = 0f;
        RichMediaConverter conv = new RichMediaConverter(currentAccount, entry,
                new RichMediaConverter.Listener() {
                    @Override
                    public void onDone(String prepared, int w, int h, int duration) {
                        converters.remove(media);
                        media.isVideo = true;
                        media.localPath = prepared;
                        // A zero or negative size from the converter keeps the old dimensions.
                        // Orientation and invert are reset because the converted file is taken as
                        // already upright.
                        if (w > 0) media.width = w;
                        if (h > 0) media.height = h;
                        media.duration = duration;
                        media.orientation = 0;
                        media.invert = 0;
                        media.progress = 0f;
                        refreshMediaCell(row);
                        startMediaUpload(row, media, prepared, true, media.width, media.height, duration);
                    }
                    @Override
                    public void onProgress(float p) {
                        media.progress = p;
                        invalidateMediaCell(row);
                    }
                    @Override
                    public void onError() {
                        converters.remove(media);
                        media.state = 3;
                        removeMediaFromRow(row, media);
                        delegate.onContentChanged();
                    }
                });
        converters.put(media, conv);
        conv.start();
    }

    /**
     * Does nothing unless reordering is allowed and the adapter marks this position as
     * reorderable.
     */
    private void startBlockDrag(View child) {
        if (child == null || itemTouchHelper == null || !isReorderAllowed()) {
            return;
        }
        RecyclerView.ViewHolder holder = getChildViewHolder(child);
        if (holder == null) {
            return;
        }
        int pos = holder.getAdapterPosition();
        if (pos < 0 || !adapter.isReorderItem(pos)) {
            return;
        }
        //the long press starts the block drag: mark it consumed and drop
        //any active selection
        longPressConsumed = true;
        if (textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
        }
        // Haptic feedback is best effort; a failure there must not prevent the drag from starting.
        try {
            child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        } catch (Exception ignored) {
        }
        itemTouchHelper.startDrag(holder);
    }
}
