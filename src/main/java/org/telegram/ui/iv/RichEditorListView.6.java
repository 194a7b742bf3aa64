package org.telegram.ui.iv;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    final ArrayList<BlockRow> rows = new ArrayList<>();
    BlockRow pendingInsertRow;
    private int dotSelectedRow;
    private int dotSelectedCol;
    RichEditorHistory history;
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    private boolean allowTapAboveContent;
    private int imeInset;
    private int bottomInset;
    private int emojiPadding;
    private ArrayList<BlockRow> initialSelectionRows;
    final ArrayList<BlockRow> itemRows;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

    private void invalidateMediaCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichMediaCell) {
            view.requestLayout();
            view.invalidate();
        }
    }

    private void invalidateDocumentCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichDocumentCell) {
            ((RichDocumentCell) view).refreshUploadState();
        }
    }

    private void invalidateAudioCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichAudioCell) {
            ((RichAudioCell) view).updateButtonState(false);
            view.invalidate();
        }
    }

    /**
     * A tap counts as below the content when it is within the list's horizontal bounds and falls
     * between the bottom of the lowest laid-out child and the visible bottom. The visible bottom
     * is the parent height minus 60dp and minus the tallest of the emoji panel, bottom inset and
     * IME inset.
     */
    private boolean isTapBelowContent(float x, float y) {
        View parent = (View) getParent();
        if (parent == null) return false;
        if (x < getLeft() || x > getRight()) return false;
        int listBottom = getTop() + getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            listBottom = Math.max(listBottom, getTop() + child.getBottom());
        }
        int keypadHeight = Math.max(Math.max(emojiPadding, bottomInset), imeInset);
        int viewportBottom = parent.getHeight() - AndroidUtilities.dp(60) - keypadHeight;
        return y >= listBottom && y <= viewportBottom;
    }

    /**
     * Only works while adapter position 0 is laid out. The first 60dp from the top are excluded.
     */
    private boolean isTapAboveContent(float x, float y) {
        if (!allowTapAboveContent) return false;
        if (x < getLeft() || x > getRight()) return false;
        int firstChildTop = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = getChildAdapterPosition(child);
            if (pos == 0) {
                firstChildTop = getTop() + child.getTop();
                break;
            }
        }
        if (firstChildTop == Integer.MAX_VALUE) return false;
        return y >= getTop() + AndroidUtilities.dp(60) && y <= firstChildTop;
    }

    private boolean isInList(View view) {
        return view != null && findContainingItemView(view) != null;
    }

    private boolean isPressOnEmptyEditText(View child, int x, int y) {
        if (child instanceof RichTextCell) {
            return ((RichTextCell) child).isPressOnEmptyEditText(x, y);
        }
        if (child instanceof RichDetailsCell) {
            return ((RichDetailsCell) child).isPressOnEmptyEditText(x, y);
        }
        return false;
    }

    /**
     * Inserts a prepared block after the focused row, or after pendingInsertRow when nothing has
     * focus, or at the end when neither is in rows. The inserted row becomes the new
     * pendingInsertRow, so several inserts in a row chain one after another.
     */
    private void insertPreparedRow(BlockRow row) {
        BlockRow focus = findFocusedRow();
        if (focus == null) focus = pendingInsertRow;
        int index = focus != null ? rows.indexOf(focus) : -1;
        boolean split = false;
        // Inserting into a blockquote block turns that row into a paragraph wrapped in a new quote
        // id. Its caption is kept in quoteAuthors under that id, and only when the caption is
        // non-empty. The inserted row can then share the quote run.
        if (index >= 0 && focus.block instanceof TL_iv.pageBlockBlockquote) {
            long newId = RichContainer.newId();
            TL_iv.RichText authorText = ((TL_iv.pageBlockBlockquote) focus.block).caption;
            if (authorText != null && !(authorText instanceof TL_iv.textEmpty)) {
                quoteAuthors.put(newId, authorText);
            }
            focus.quoteIds.add(newId);
            focus.block = new TL_iv.pageBlockParagraph();
            split = true;
        }
        // Checked after the split above, so a freshly split quote also counts as quoted.
        boolean wasInQuote = index >= 0 && !focus.quoteIds.isEmpty();
        if (wasInQuote) {
            row.quoteIds.clear();
            row.quoteIds.addAll(focus.quoteIds);
        }
        // An empty plain paragraph with no media is replaced rather than kept, so inserting into a
        // blank line leaves no stray empty row.
        if (index >= 0 && focus.block instanceof TL_iv.pageBlockParagraph
                && focus.media == null && RichTextCell.readPlainText(focus.block).isEmpty()) {
            rows.set(index, row);
        } else if (index >= 0) {
            rows.add(index + 1, row);
        } else {
            rows.add(row);
        }
        pendingInsertRow = row;
        int rowIdx = rows.indexOf(row);
        // The row is re-read by index because set and add above put it at different positions.
        boolean hasTextBelow = rowIdx < rows.size() - 1
                && !isNonText(rows.get(rowIdx + 1).block);
        // Media and other non-text blocks always get an editable paragraph after them. A spacer
        // takes the quote ids only when the insert happened inside a quote.
        if (!hasTextBelow) {
            BlockRow spacer = new BlockRow(new TL_iv.pageBlockParagraph());
            if (wasInQuote) spacer.quoteIds.addAll(row.quoteIds);
            rows.add(rowIdx + 1, spacer);
        }
        // A quote split changes the shape of existing rows, so the update is called with false in
        // that case.
        adapter.update(!split);
        int newIdx = rows.indexOf(row) + 1;
        if (newIdx > 0 && newIdx < rows.size() && !isNonText(rows.get(newIdx).block)) {
            BlockRow spacer = rows.get(newIdx);
            // Posted so the spacer's cell has been laid out before it is looked up and given focus
            // with the caret at 0.
            post(() -> {
                View v = findViewByItemObject(spacer);
                if (v instanceof RichTextCell) {
                    RichTextCell cell = (RichTextCell) v;
                    cell.requestEditFocus();
                    cell.getEditText().setSelection(0);
                }
            });
        }
    }

    /**
     * Adds an empty paragraph right after the last row of the quote run named by authorQuoteId.
     * The paragraph is one level shallower than the row, so it sits outside that quote. It does
     * nothing when the id is 0 or no row carries it.
     */
    private void insertParagraphAfterQuote(BlockRow row) {
        long topId = row.authorQuoteId;
        if (topId == 0) return;
        int tail = -1;
        for (int i = 0; i < rows.size(); i++) {
            // No break, so tail ends as the last matching index, even if matching rows are not
            // contiguous.
            if (rows.get(i).quoteIds.contains(topId)) tail = i;
        }
        if (tail < 0) return;
        // Flush before the edit and record after it, so the insertion becomes its own undo step.
        if (history != null) history.flush();
        BlockRow paragraph = new BlockRow(new TL_iv.pageBlockParagraph());
        paragraph.quoteIds.addAll(row.quoteIds);
        if (!paragraph.quoteIds.isEmpty()) {
            paragraph.quoteIds.remove(paragraph.quoteIds.size() - 1);
        }
        rows.add(tail + 1, paragraph);
        renumberAllRuns();
        adapter.update(false);
        if (history != null) history.record();
        post(() -> focusRow(paragraph));
    }

    /**
     * Quotes, details headers and non-text blocks are never treated as empty, even with no text.
     */
    private static boolean isEmptyTextBlock(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockBlockquote
                || block instanceof TL_iv.pageBlockBlockquoteBlocks
                || block instanceof TL_iv.pageBlockPullquote
                || isNonText(block)) return false;
        if (block instanceof TL_iv.pageBlockDetails) return false;
        return RichTextCell.readPlainText(block).isEmpty();
    }

    /**
     * The whole document counts as selected when the selection starts at offset 0 of cell 0 and
     * reaches the end of the last row. If that last row is a quote with an author, the end is the
     * end of the author line (child 1); otherwise it is the end of the main text (child 0).
     */
    private boolean isWholeDocumentSelected() {
        if (rows.isEmpty() || !textSelectionHelper.isInSelectionMode()) return false;
        if (textSelectionHelper.getStartCell() != 0) return false;
        if (textSelectionHelper.getStartChildPosition() != 0) return false;
        if (textSelectionHelper.getStartOffset() > 0) return false;
        int lastRow = rows.size() - 1;
        if (textSelectionHelper.getEndCell() != lastRow) return false;
        BlockRow last = rows.get(lastRow);
        String authorText = RichTextCell.isQuoteBlock(last.block)
                ? RichTextCell.readAuthorPlain(last.block) : "";
        int endChild = authorText.isEmpty() ? 0 : 1;
        if (textSelectionHelper.getEndChildPosition() != endChild) return false;
        int endLen = endChild == 1 ? authorText.length() : RichTextCell.readPlainText(last.block).length();
        return textSelectionHelper.getEndOffset() >= endLen;
    }

    private boolean isWholeTableSelected(RichTableCell cell) {
        int[] end = wholeTableEnd(cell);
        if (end == null) return false;
        if (textSelectionHelper.getStartChildPosition() != 0) return false;
        if (textSelectionHelper.getStartOffset() != 0) return false;
        if (textSelectionHelper.getEndChildPosition() != end[0]) return false;
        if (textSelectionHelper.getEndOffset() != end[1]) return false;
        return true;
    }

    private boolean isDetailsSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int startRow = textSelectionHelper.getStartCell();
        if (startRow != textSelectionHelper.getEndCell()) return false;
        return isDetailsHeader(rowForCell(startRow));
    }

    /**
     * Walks the rows before displayIndex keeping a details nesting depth. hideDepth is the depth
     * of the outermost closed details header still open at that point. Inner headers cannot reset
     * it, because only the end row at that same depth clears it. Example: closed header at depth
     * 1, open header at depth 2, then its end: hideDepth stays 1.
     */
    private boolean isHiddenByCollapse(int displayIndex) {
        int hideDepth = -1;
        int depth = 0;
        for (int i = 0; i < displayIndex; i++) {
            BlockRow row = rows.get(i);
            if (isDetailsHeader(row)) {
                depth++;
                if (hideDepth == -1 && !((TL_iv.pageBlockDetails) row.block).open) hideDepth = depth;
            } else if (row.detailsEnd) {
                if (hideDepth != -1 && depth == hideDepth) hideDepth = -1;
                depth--;
            }
        }
        return hideDepth != -1;
    }

    private boolean isDotSelection() {
        return dotSelectedRow >= 0 || dotSelectedCol >= 0;
    }

    /**
     * Details header and end rows are skipped. A range made only of those returns false, since at
     * least one quoted row is required.
     */
    private boolean isRangeQuoted(int first, int last) {
        if (first < 0 || last >= rows.size() || first > last) return false;
        boolean any = false;
        for (int i = first; i <= last; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd || isDetailsHeader(row)) continue;
            if (row.quoteIds.isEmpty() && !RichTextCell.isQuoteBlock(row.block)) return false;
            any = true;
        }
        return any;
    }

    /**
     * The first row of a run is one whose previous row lacks the same id at this row's deepest
     * level. Index 0 is always first when quoted.
     */
    private boolean isFirstOfInnermostQuote(int index) {
        BlockRow row = rows.get(index);
        if (row.quoteIds.isEmpty()) return false;
        int level = row.quoteIds.size() - 1;
        long id = row.quoteIds.get(level);
        if (index == 0) return true;
        BlockRow prev = rows.get(index - 1);
        // The ids are compared with != as boxed Long values, which is reference equality.
        return prev.quoteIds.size() <= level || prev.quoteIds.get(level) != id;
    }

    private boolean isLastOfInnermostQuote(int index) {
        BlockRow row = rows.get(index);
        if (row.quoteIds.isEmpty()) return false;
        int level = row.quoteIds.size() - 1;
        long id = row.quoteIds.get(level);
        if (index + 1 >= rows.size()) return true;
        BlockRow next = rows.get(index + 1);
        return next.quoteIds.size() <= level || next.quoteIds.get(level) != id;
    }

    static boolean isHeading(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockHeading1
                || block instanceof TL_iv.pageBlockHeading2
                || block instanceof TL_iv.pageBlockHeading3
                || block instanceof TL_iv.pageBlockHeading4
                || block instanceof TL_iv.pageBlockHeading5
                || block instanceof TL_iv.pageBlockHeading6;
    }

    static boolean isDetailsHeader(BlockRow row) {
        return row != null && row.block instanceof TL_iv.pageBlockDetails;
    }

    /**
     * A plain paragraph is level 0, unnumbered, without a checkbox and outside any quote.
     */
    private static boolean isPlainParagraphRow(BlockRow row) {
        if (row == null || row.detailsEnd || isDetailsHeader(row)) return false;
        return row.block instanceof TL_iv.pageBlockParagraph
                && row.level == 0
                && row.num == 0
                && !row.checkbox
                && row.quoteIds.isEmpty();
    }

    private static boolean isInlineFormattable(TL_iv.PageBlock block) {
        return isFormattable(block) && !(block instanceof TL_iv.pageBlockPreformatted);
    }

    private static boolean isListableText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph
                || isHeading(block)
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockFooter;
    }

    private static boolean isTextBearing(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockBlockquote
                || block instanceof TL_iv.pageBlockPullquote
                || isHeading(block);
    }

    static boolean isFormattable(TL_iv.PageBlock block) {
        return !isNonText(block) && !(block instanceof TL_iv.pageBlockDetails);
    }

    static boolean isGallery(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockCollage
                || block instanceof TL_iv.pageBlockSlideshow;
    }

    private static boolean isMedia(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockVideo
                || isGallery(block);
    }

    /**
     * Galleries use the medias list and other blocks use the single media. The result is never
     * null.
     */
    static List<MediaUploadState> mediasOf(BlockRow row) {
        if (row == null) return Collections.emptyList();
        if (isGallery(row.block)) return row.medias != null ? row.medias : Collections.emptyList();
        return row.media != null ? Collections.singletonList(row.media) : Collections.emptyList();
    }

    private static boolean isNonText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockDivider
                || block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockVideo
                || block instanceof TL_iv.pageBlockCollage
                || block instanceof TL_iv.pageBlockSlideshow
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || block instanceof TL_iv.pageBlockMath
                || block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockTable
                || block instanceof TL_iv.pageBlockButtonRow
                || block instanceof TL_iv.pageBlockList
                || block instanceof TL_iv.pageBlockOrderedList;
    }

    /**
     * The editable text used for navigation. Media and other cells offer their caption through
     * RichCaptionHost.
     */
    private RichEditText navEditTextOf(View child) {
        if (child instanceof RichTextCell) return ((RichTextCell) child).getEditText();
        if (child instanceof RichCaptionHost) return ((RichCaptionHost) child).getCaptionEditText();
        if (child instanceof RichDetailsCell) return ((RichDetailsCell) child).getEditText();
        return null;
    }

    /**
     * Joins lines with "\n" textPlain separators. Example: three lines give five parts. Zero lines
     * give textEmpty and one line is returned as is.
     */
    private static TL_iv.RichText joinRichLines(ArrayList<TL_iv.RichText> lines) {
        if (lines.isEmpty()) return new TL_iv.textEmpty();
        if (lines.size() == 1) return lines.get(0);
        TL_iv.textConcat join = new TL_iv.textConcat();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                TL_iv.textPlain newline = new TL_iv.textPlain();
                newline.text = "\n";
                join.texts.add(newline);
            }
            join.texts.add(lines.get(i));
        }
        return join;
    }

    private static TL_iv.RichText listItemText(TL_iv.PageListItem item) {
        if (item instanceof TL_iv.TL_pageListItemText) {
            return textOrEmpty(((TL_iv.TL_pageListItemText) item).text);
        }
        if (item instanceof TL_iv.TL_pageListItemBlocks) {
            return textOrEmpty(firstParagraphText(((TL_iv.TL_pageListItemBlocks) item).blocks));
        }
        return null;
    }

    private static BlockRow newDetailsEndRow() {
        BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph());
        row.detailsEnd = true;
        return row;
    }

    /**
     * Returns the index of the end row that closes the details opened at openIdx, counting nested
     * headers. Returns rows.size() when that end row is missing.
     */
    private int matchingDetailsEnd(int openIdx) {
        int depth = 1;
        for (int i = openIdx + 1; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            if (isDetailsHeader(row)) depth++;
            else if (row.detailsEnd && --depth == 0) return i;
        }
        return rows.size();
    }

    /**
     * Maps a flat offset over initialSelectionRows joined by one separator each into a pair of
     * {row, offset}. Example: lengths 3 and 4 with offset 5 give {1, 1}. An offset past the end
     * clamps to the end of the last row.
     */
    private int[] mapInitialOffset(int savedOffset) {
        int cursor = 0;
        for (int i = 0; i < initialSelectionRows.size(); i++) {
            int len = RichTextCell.readPlainText(initialSelectionRows.get(i).block).length();
            // Using <= places an offset at a boundary at the end of the earlier row.
            if (savedOffset <= cursor + len) return new int[]{i, savedOffset - cursor};
            cursor += len + 1;
        }
        return new int[]{initialSelectionRows.size() - 1,
                RichTextCell.readPlainText(initialSelectionRows.get(initialSelectionRows.size() - 1).block).length()};
    }

    // Marks how many quote levels open above and close below each displayed row.
    private void markQuoteEdges() {
        for (int i = 0; i < itemRows.size(); i++) {
            BlockRow row = itemRows.get(i);
            row.quoteFirst = false;
            row.quoteLast = false;
            row.quoteTopEdge = 0;
            row.quoteBottomEdge = 0;
            int depth = row.quoteIds.size();
            if (depth == 0) continue;
            BlockRow prev = i > 0 ? itemRows.get(i - 1) : null;
            BlockRow next = i + 1 < itemRows.size() ? itemRows.get(i + 1) : null;
            // The edge counts are the quote levels this row does not share with its neighbour.
            // Example: ids [a,b] after [a] give a top edge of 1.
            row.quoteTopEdge = depth - quoteCommonPrefixLen(row, prev);
            row.quoteBottomEdge = depth - quoteCommonPrefixLen(row, next);
            row.quoteFirst = row.quoteTopEdge > 0;
            row.quoteLast = row.quoteBottomEdge > 0;
        }
    }

    static TL_iv.pageBlockBlockquote newBlockquote() {
        TL_iv.pageBlockBlockquote quote = new TL_iv.pageBlockBlockquote();
        quote.caption = new TL_iv.textEmpty();
        return quote;
    }

    static TL_iv.pageBlockPullquote newPullquote() {
        TL_iv.pageBlockPullquote quote = new TL_iv.pageBlockPullquote();
        quote.caption = new TL_iv.textEmpty();
        return quote;
    }

    private static TL_iv.PageBlock newSameTypeBlock(TL_iv.PageBlock source) {
        if (source instanceof TL_iv.pageBlockHeading1) {
            return new TL_iv.pageBlockHeading1();
        }
        if (source instanceof TL_iv.pageBlockHeading2) {
            return new TL_iv.pageBlockHeading2();
        }
        if (source instanceof TL_iv.pageBlockHeading3) {
            return new TL_iv.pageBlockHeading3();
        }
        if (source instanceof TL_iv.pageBlockHeading4) {
            return new TL_iv.pageBlockHeading4();
        }
        if (source instanceof TL_iv.pageBlockHeading5) {
            return new TL_iv.pageBlockHeading5();
        }
        if (source instanceof TL_iv.pageBlockHeading6) {
            return new TL_iv.pageBlockHeading6();
        }
        if (source instanceof TL_iv.pageBlockBlockquote) {
            return new TL_iv.pageBlockBlockquote();
        }
        if (source instanceof TL_iv.pageBlockPullquote) {
            return new TL_iv.pageBlockPullquote();
        }
        // The language is carried over to a new preformatted block; text is not copied.
        if (source instanceof TL_iv.pageBlockPreformatted) {
            TL_iv.pageBlockPreformatted preformatted = new TL_iv.pageBlockPreformatted();
            preformatted.language = ((TL_iv.pageBlockPreformatted) source).language;
            return preformatted;
        }
        if (source instanceof TL_iv.pageBlockFooter) {
            return new TL_iv.pageBlockFooter();
        }
        return new TL_iv.pageBlockParagraph();
    }

    /**
     * For galleries, the item at the same index as the media in medias. Returns null when the
     * media is absent or the index is outside the items.
     */
    private static TL_iv.PageBlock itemBlockFor(BlockRow row, MediaUploadState media) {
        if (isGallery(row.block)) {
            ArrayList<TL_iv.PageBlock> items = galleryItems(row.block);
            int index = row.medias != null ? row.medias.indexOf(media) : -1;
            return index >= 0 && items != null && index < items.size() ? items.get(index) : null;
        }
        return row.block;
    }

    private static long mediaIdOf(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockPhoto) return ((TL_iv.pageBlockPhoto) block).photo_id;
        if (block instanceof TL_iv.pageBlockVideo) return ((TL_iv.pageBlockVideo) block).video_id;
        return 0;
    }

    private static MediaUploadState newUploadingMedia(MediaController.PhotoEntry entry, String path) {
        MediaUploadState media = new MediaUploadState();
        media.isVideo = entry.isVideo;
        media.localPath = path;
        media.width = entry.width;
        media.height = entry.height;
        media.duration = entry.duration;
        // When the upload path is the entry's own image, orientation and invert are reset to 0.
        boolean sameImage = entry.imagePath != null && path != null && path.equals(entry.imagePath);
        media.orientation = sameImage ? 0 : entry.orientation;
        media.invert = sameImage ? 0 : entry.invert;
        // New uploads start in state 1 with zero progress.
        media.state = 1;
        media.progress = 0f;
        return media;
    }
}
