package org.telegram.ui.iv;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ReplyMessageLine;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * RecyclerView for the rich editor. Draws quote background containers around
 * consecutive rows that share the same quote.
 */
public class RichEditorListView extends UniversalRecyclerView {

    final ArrayList<BlockRow> rows = new ArrayList<>();
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;
    Delegate delegate;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    RichEditorHistory history;
    // the row currently being dragged; it is left out of the quote container bounds
    private BlockRow draggingRow;
    // shared line used to draw the quote background containers
    private ReplyMessageLine quoteLine;

    private org.telegram.ui.Components.ItemOptions tableCellMenu;

    private static boolean computeHasSpan(org.telegram.tgnet.tl.TL_iv.pageTableCell cell) {
        return org.telegram.ui.iv.TableModel.spanCol(cell) > 1
            || org.telegram.ui.iv.TableModel.spanRow(cell) > 1;
    }

    // True when the selection holds every cell of a non-empty table
    private static boolean computeAllSelected(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        if (cells.isEmpty() || model.rowCount <= 0 || model.colCount <= 0) {
            return false;
        }
        java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> all = new java.util.HashSet<>();
        for (int r = 0; r < model.rowCount; r++) {
            for (int c = 0; c < model.colCount; c++) {
                all.add(model.grid[r][c]);
            }
        }
        // Comparing sets ignores how many grid slots a spanning cell fills, so a merged table
        // counts as fully selected when all its distinct cells are chosen.
        return all.equals(new java.util.HashSet<>(cells));
    }

    // True when the selected anchors collectively tile the bounding rectangle of their
    // span areas exactly — i.e. their union forms a filled rectangle with no holes or gaps.
    private static boolean computeCanMerge(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        // The bounding box is built from each anchor's full span, so a 2-row cell anchored at row
        // 1 extends maxR to 2.
        int minR = Integer.MAX_VALUE, maxR = -1, minC = Integer.MAX_VALUE, maxC = -1;
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            int r = model.anchorRowOf(anchor), c = model.anchorColOf(anchor);
            int rs = org.telegram.ui.iv.TableModel.spanRow(anchor), cs = org.telegram.ui.iv.TableModel.spanCol(anchor);
            minR = Math.min(minR, r); minC = Math.min(minC, c);
            maxR = Math.max(maxR, r + rs - 1); maxC = Math.max(maxC, c + cs - 1);
        }
        java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> union = new java.util.HashSet<>();
        for (int r = minR; r <= maxR; r++) {
            for (int c = minC; c <= maxC; c++) {
                // Any cell of the box that falls outside the grid makes the merge impossible. This
                // also covers an empty selection, where minR stays MAX_VALUE and the loops never
                // run.
                if (r < 0 || c < 0 || r >= model.rowCount || c >= model.colCount) {
                    return false;
                }
                union.add(model.grid[r][c]);
            }
        }
        // Merge requires the grid cells under the box to be exactly the selected anchors. Any cell
        // in the box that is not selected, or any selected cell outside it, fails the check.
        return union.equals(new java.util.HashSet<>(cells));
    }

    // True when, for every column holding a selected anchor, each row's cell in that
    // column is anchored in that column and is selected.
    private static boolean computeSpansFullColumns(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> selCols = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            selCols.add(model.anchorColOf(anchor));
        }
        if (selCols.isEmpty()) {
            return false;
        }
        for (int col : selCols) {
            if (col < 0 || col >= model.colCount) {
                return false;
            }
            for (int r = 0; r < model.rowCount; r++) {
                // a cell spanning in from another column breaks full-column coverage
                if (model.anchorC[r][col] != col) {
                    return false;
                }
                if (!cells.contains(model.grid[r][col])) {
                    return false;
                }
            }
        }
        return true;
    }

    // True when, for every row holding a selected anchor, each column's cell in that
    // row is anchored in that row and is selected.
    private static boolean computeSpansFullRows(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> selRows = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            selRows.add(model.anchorRowOf(anchor));
        }
        if (selRows.isEmpty()) {
            return false;
        }
        for (int row : selRows) {
            if (row < 0 || row >= model.rowCount) {
                return false;
            }
            for (int c = 0; c < model.colCount; c++) {
                // A row only counts as full when no cell enters it from a row above; anchorR
                // stores each slot's anchor row.
                if (model.anchorR[row][c] != row) {
                    return false;
                }
                if (!cells.contains(model.grid[row][c])) {
                    return false;
                }
            }
        }
        return true;
    }

    private String copyDocumentUriToCache(Uri uri) {
        String realName = null;
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                realName = cursor.getString(0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        if (TextUtils.isEmpty(realName)) {
            // Fallback name when the provider gives no display name or the query fails.
            realName = "document_" + SharedConfig.getLastLocalId();
        }
        realName = realName.replace('/', '_').replace('\\', '_');
        try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                return null;
            }
            // The uri hash keeps copies of same-named documents from different sources apart.
            // Slashes in the name were already replaced so the name cannot leave the cache
            // directory.
            File outFile = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), "rich_document_" + Math.abs(uri.hashCode()) + "_" + realName);
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                AndroidUtilities.copyFile(inputStream, out);
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    // put the helper-made selection text on the clipboard
    private void copyHelperSelection() {
        java.lang.CharSequence copied = textSelectionHelper.getSelectedTextPublic();
        if (copied != null && copied.length() != 0) {
            writeSelectionToClipboard(copied);
        }
    }

    private String copyUriToCache(Uri uri, boolean isVideo, String mimeType, int idx) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            String ext = mimeType != null ? android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
            if (TextUtils.isEmpty(ext)) {
                // When there is no mime type or no known extension, the fallback extension follows
                // the media kind.
                ext = isVideo ? "mp4" : "jpg";
            }
            // -idx turns the index into its negation in the name, and getLastLocalId is also
            // added, so repeated copies get distinct files.
            File outFile = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), "rich_external_" + -idx + "_" + SharedConfig.getLastLocalId() + "." + ext);
            outputStream = new FileOutputStream(outFile);
            AndroidUtilities.copyFile(inputStream, outputStream);
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignore) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    // put the helper-made selection text on the clipboard, then delete it
    private void cutHelperSelection() {
        java.lang.CharSequence copied = textSelectionHelper.getSelectedTextPublic();
        // The selection is deleted even when it is empty and nothing was copied.
        if (copied != null && copied.length() > 0) {
            writeSelectionToClipboard(copied);
        }
        deleteHelperSelection();
    }

    private static void cycleButtonStyle(org.telegram.tgnet.tl.TL_keyboard.PageButton button) {
        if (button == null) return;
        int next;
        org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle s = button.style;
        // The style cycles none → primary → danger → success → none. Any other style, including
        // link, restarts at primary.
        if (s != null && s.bg_primary) {
            next = 2;
        } else if (s != null && s.bg_danger) {
            next = 3;
        } else if (s != null && s.bg_success) {
            next = 0;
        } else {
            next = 1;
        }
        if (s == null) {
            s = new org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle();
        }
        // Flags are cleared and link turned off so that only one background bit stays set.
        s.flags = 0;
        s.bg_primary = (next == 1);
        s.bg_danger = (next == 2);
        s.bg_success = (next == 3);
        s.link = false;
        button.style = s;
    }

    private void cycleInlineButtonStyle(RichEditText editText, RichInlineButtonSpan span, int spanStart, int spanEnd) {
        org.telegram.tgnet.tl.TL_iv.textButton button = span.getButton();
        if (button == null) return;
        if (history != null) {
            // Flush before mutating the style so that the change forms its own undo step.
            history.flush();
        }
        int next;
        org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle s = button.style;
        if (s != null && s.bg_primary) {
            next = 2;
        } else if (s != null && s.bg_danger) {
            next = 3;
        } else if (s != null && s.bg_success) {
            next = 0;
        } else {
            next = 1;
        }
        if (s == null) {
            s = new org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle();
        }
        s.flags = 0;
        s.bg_primary = (next == 1);
        s.bg_danger = (next == 2);
        s.bg_success = (next == 3);
        s.link = false;
        button.style = s;
        android.text.Editable text = editText.getText();
        // The style on the button is already changed; the span is only rebuilt if it is still
        // attached to this text.
        if (text == null || text.getSpanStart(span) < 0) return;
        // The span is replaced rather than updated so that the view re-binds it and redraws with
        // the new style.
        span.detach(editText);
        text.removeSpan(span);
        RichInlineButtonSpan newSpan = new RichInlineButtonSpan(button);
        newSpan.bind(editText, currentAccount, resourcesProvider);
        text.setSpan(newSpan, spanStart, spanEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.notifyInlineContentChanged();
        delegate.onContentChanged();
    }

    private void deleteAcrossDetails(int aRow, int aCell, int bRow, int bCell, String[] parts) {
        // widen the range so that it covers whole details blocks at both ends
        int openerIndex = aRow;
        // Walk back until the depth before the row is zero, so openerIndex lands on the outermost
        // details header that contains aRow, or stays at aRow when aRow is outside any details
        // block.
        while (openerIndex > 0 && detailsDepthBefore(openerIndex) > 0) {
            openerIndex--;
        }
        int lastRow = bRow;
        // Scan forward past every row that sits inside an open details block; endRow stops at the
        // first row at depth zero, or at rows.size(), so it is an exclusive bound.
        int endRow;
        while (true) {
            endRow = lastRow + 1;
            if (endRow >= rows.size() || detailsDepthBefore(endRow) <= 0) {
                break;
            }
            lastRow = endRow;
        }
        BlockRow aBlockRow = rows.get(aRow);
        BlockRow bBlockRow = rows.get(bRow);
        // an end is kept when it lies outside any details block
        boolean keepA = openerIndex == aRow && !isDetailsHeader(aBlockRow) && !aBlockRow.detailsEnd;
        boolean keepB = lastRow == bRow && !isDetailsHeader(bBlockRow) && !bBlockRow.detailsEnd;
        StringBuilder paste = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                paste.append(' ');
            }
            paste.append(parts[i]);
        }
        String pasteText = paste.toString();
        if (history != null) {
            history.flush();
        }
        BlockRow focusRow;
        int focusCell;
        if (keepA) {
            String aText = RichTextCell.readPlainText(aBlockRow.block);
            aText = aText.substring(0, Math.max(0, Math.min(aCell, aText.length())));
            String bTail;
            if (keepB) {
                bTail = RichTextCell.readPlainText(bBlockRow.block);
                bTail = bTail.substring(Math.max(0, Math.min(bCell, bTail.length())));
            } else {
                bTail = "";
            }
            String newText = aText + pasteText + bTail;
            RichTextCell.applyTextToBlock(aBlockRow.block, newText);
            // Removal starts after openerIndex, which equals aRow here, and runs up to the
            // exclusive endRow, so rows aRow+1..lastRow go and the tail of bRow, if kept, now
            // lives in aRow.
            rows.subList(openerIndex + 1, endRow).clear();
            focusRow = aBlockRow;
            focusCell = aText.length() + pasteText.length();
        } else if (keepB) {
            String bTail = RichTextCell.readPlainText(bBlockRow.block);
            bTail = bTail.substring(Math.max(0, Math.min(bCell, bTail.length())));
            String newText = pasteText + bTail;
            RichTextCell.applyTextToBlock(bBlockRow.block, newText);
            // Removal stops before lastRow, which equals bRow here, so every row from the widened
            // start up to bRow goes and bRow survives with the pasted prefix.
            rows.subList(openerIndex, lastRow).clear();
            focusRow = bBlockRow;
            focusCell = pasteText.length();
        } else {
            rows.subList(openerIndex, endRow).clear();
            TL_iv.pageBlockParagraph para = new TL_iv.pageBlockParagraph();
            applyPlainText(para, pasteText);
            BlockRow replacement = new BlockRow(para);
            // openerIndex can exceed the shortened list when the cleared range reached the end;
            // clamping to rows.size() appends the replacement instead of throwing.
            rows.add(Math.min(openerIndex, rows.size()), replacement);
            focusRow = replacement;
            focusCell = pasteText.length();
        }
        // The list must never be left empty; an empty paragraph is inserted and focused.
        if (rows.isEmpty()) {
            BlockRow empty = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(empty);
            focusRow = empty;
            focusCell = 0;
        }
        renumberAllRuns();
        textSelectionHelper.clear();
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocusRow = focusRow;
        int finalFocusCell = focusCell;
        // Focus is posted because the holder for the row only exists after the adapter update has
        // laid out; the caret is clamped to the text length the cell actually shows.
        post(() -> {
            View holder = findViewByItemObject(finalFocusRow);
            if (holder instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) holder;
                cell.requestEditFocus();
                int len = cell.getEditText().length();
                cell.getEditText().setSelection(Math.max(0, Math.min(finalFocusCell, len)));
            }
        });
    }

    // delete a whole <details> block: the header row plus every row up to its matching detailsEnd.
    private void deleteDetails(BlockRow header) {
        int start = rows.indexOf(header);
        if (start < 0 || !isDetailsHeader(header)) {
            return;
        }
        int end = matchingDetailsEnd(start);
        // Clamp for an unterminated details block, so deletion then runs to the end of the list.
        if (end >= rows.size()) {
            end = rows.size() - 1;
        }
        if (history != null) {
            history.flush();
        }
        // Rows are removed from the back so that the indices still to be removed stay valid.
        for (int i = end; i >= start; i--) {
            rows.remove(i);
        }
        // focus the text row right before the deleted block
        BlockRow focus = null;
        if (start > 0) {
            focus = rows.get(start - 1);
        }
        // Focus moves only to an ordinary text row; markers, headers and non-text blocks get none.
        if (focus != null && (focus.detailsEnd || isDetailsHeader(focus) || isNonText(focus.block))) {
            focus = null;
        }
        if (rows.isEmpty()) {
            BlockRow empty = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(empty);
            focus = empty;
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocus = focus;
        if (finalFocus != null) {
            post(() -> focusRowAtEnd(finalFocus));
        }
    }

    private void deleteHelperSelection() {
        int aRow = textSelectionHelper.getStartCell();
        int aCell = textSelectionHelper.getStartOffset();
        int bRow = textSelectionHelper.getEndCell();
        int bCell = textSelectionHelper.getEndOffset();
        // An empty replacement deletes the range. When the range edit is refused, whole blocks are
        // removed instead.
        if (!applyEditRange(aRow, aCell, bRow, bCell, new String[]{""})) {
            // fall back to removing the selected blocks
            removeSelectedBlocks(aRow, bRow);
        }
    }

    private static boolean demotesToParagraph(org.telegram.tgnet.tl.TL_iv.PageBlock block) {
        return isHeading(block) || block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted || block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockBlockquote;
    }

    private int detailsDepthBefore(int index) {
        int depth = 0;
        // The depth counts headers minus detailsEnd markers strictly before index, so a header
        // itself is at its parent's depth.
        for (int i = 0; i < index && i < rows.size(); i++) {
            if (isDetailsHeader(rows.get(i))) {
                depth++;
            } else if (rows.get(i).detailsEnd) {
                depth--;
            }
        }
        return depth;
    }

    private RichEditText detailsEditText(int position) {
        BlockRow row = rowForCell(position);
        if (!isDetailsHeader(row)) {
            return null;
        }
        View holder = selectableAt(position);
        return holder instanceof RichDetailsCell ? ((RichDetailsCell) holder).getEditText() : null;
    }

    private void dismissTableCellMenu() {
        if (tableCellMenu != null) {
            // The field is cleared before dismiss so that a dismiss callback re-entering here
            // finds it null and does not dismiss twice.
            org.telegram.ui.Components.ItemOptions menu = tableCellMenu;
            tableCellMenu = null;
            menu.dismiss();
        }
    }

    private static int distinctSelectedCols(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> cols = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell c : cells) {
            cols.add(model.anchorColOf(c));
        }
        return cols.size();
    }

    private static int distinctSelectedRows(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> rowsSet = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell c : cells) {
            rowsSet.add(model.anchorRowOf(c));
        }
        return rowsSet.size();
    }

    private void drawQuoteBars(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // deepest quote nesting among the visible rows
        int maxLevel = 0;
        // Rows nest quotes by list position; level i of every row is compared only with level i of
        // neighbours, so the outermost quote is drawn first.
        for (int i = 0; i < childCount; i++) {
            BlockRow row = rowOfChild(getChildAt(i));
            if (row != null && row.quoteIds.size() > maxLevel) {
                maxLevel = row.quoteIds.size();
            }
        }
        if (maxLevel == 0) {
            return;
        }
        // The line is created lazily on the first draw that has any quote, and is then reused for
        // every container.
        if (quoteLine == null) {
            quoteLine = new ReplyMessageLine(this);
            quoteLine.check(null, null, null, resourcesProvider, 1);
            RichBlockChrome.applyEditorQuoteColor(quoteLine, resourcesProvider);
        }
        for (int level = 0; level < maxLevel; level++) {
            // walk the children top-to-bottom, grouping consecutive rows
            // sharing this level's quote id into one background container
            long runId = 0;
            boolean runOpen = false;
            float runTop = 0;
            float runBottom = 0;
            float runAlpha = 1f;
            BlockRow firstRow = null;
            BlockRow lastRow = null;
            for (int i = 0; i <= childCount; i++) {
                View child;
                BlockRow row;
                Long id;
                if (i < childCount) {
                    child = getChildAt(i);
                    row = rowOfChild(child);
                    id = row != null && level < row.quoteIds.size() ? row.quoteIds.get(level) : null;
                } else {
                    child = null;
                    row = null;
                    id = null;
                }
                // A run closes when the level's id changes or disappears; the extra pass with i ==
                // childCount carries a null id and flushes the last open run. Long is unboxed
                // against the primitive runId here.
                if (runOpen && (id == null || id != runId)) {
                    drawQuoteContainer(canvas, level, runTop, runBottom, runAlpha,
                            quoteBgVinset(level, firstRow, true), quoteBgVinset(level, lastRow, false));
                    runOpen = false;
                }
                if (child != null && id != null) {
                    if (!runOpen) {
                        runId = id;
                        // Bounds start inverted, so the first contributing child sets both top and
                        // bottom. If only the dragged row is in the run, the container is drawn
                        // with these inverted bounds.
                        runTop = Float.MAX_VALUE;
                        runBottom = -Float.MAX_VALUE;
                        firstRow = row;
                        runOpen = true;
                        runAlpha = 1f;
                    }
                    // The dragged row still joins the run, and can end it as lastRow, but adds
                    // nothing to the bounds or alpha, so the container does not follow it as it
                    // moves.
                    if (row == null || row != draggingRow) {
                        float top = child.getY();
                        float bottom = child.getHeight() + top;
                        if (top < runTop) {
                            runTop = top;
                        }
                        if (bottom > runBottom) {
                            runBottom = bottom;
                        }
                        // The container takes the lowest alpha of its rows, so it fades together
                        // with any row that is animating out.
                        runAlpha = Math.min(runAlpha, child.getAlpha());
                    }
                    lastRow = row;
                }
            }
        }
    }

}
