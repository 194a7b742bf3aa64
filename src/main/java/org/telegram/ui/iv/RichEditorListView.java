package org.telegram.ui.iv;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.ReplyMessageLine;
import org.telegram.ui.Components.UniversalRecyclerView;

// A scrolling list of the editable rich message: one BlockRow per row, each rendered by a rich cell.
public class RichEditorListView extends UniversalRecyclerView {

    public interface Delegate {
        void makeEditTextFocusable(RichEditText editText, boolean focusable);

        ItemOptions makeMenu(View anchor);

        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);

        void onContentChanged();

        void onHistoryChanged();

        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);

        void onListLayoutUpdated();

        void onListScrolled(int dy);

        void onOpenAttachRequest(int index, int mode);

        void onOpenLocationRequest(BlockRow row);

        void onReorderEnd();

        boolean onReorderMove(float x, float y);

        void onReorderStart();

        void onSelectionChanged();

        void onSlashSuggest(RichTextCell cell, String query);
    }

    private static final int DEFAULT_ATTACH_LAYOUTS = 74;
    private static final int INDENT_TEXT_DEPTH_RESERVE = 6;
    private static final ArrayList<Long> EMPTY_QUOTE_IDS = new ArrayList<>();
    RichTableCell activeCellSelectionTable;
    private int bottomInset;
    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor;
    private TL_iv.pageTableCell cellSelectionDragEnd;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;
    private boolean draggingOverTrash;
    private BlockRow draggingRow;
    private int emojiPadding;
    private MessageObject fileRefParentObject;
    private RichEditText focusedEditText;
    private int imeInset;
    private ArrayList<BlockRow> initialSelectionRows;
    private int lastListHeight;
    private long lastTapDownTime;
    private float lastTapDownX;
    private float lastTapDownY;
    TL_iv.RichMessage loadedRichMessage;
    private boolean longPressConsumed;
    private Runnable longPressRunnable;
    BlockRow pendingInsertRow;
    BlockRow pendingMediaRow;
    boolean pendingTapDismiss;
    float pendingTapRawX;
    float pendingTapRawY;
    private boolean pressMoved;
    private View pressTarget;
    private float pressX;
    private float pressY;
    private ReplyMessageLine quoteLine;
    private boolean suppressSpansChanged;
    private ItemOptions tableCellMenu;
    private boolean adaptiveLinkDialogs = true;
    final ArrayList<BlockRow> rows = new ArrayList<>();
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    int restoreFocusCell = -1;
    int restoreFocusOffset = -1;
    int restoreFocusChildPosition = 0;
    private final ViewTreeObserver.OnGlobalFocusChangeListener imeFocusListener;
    private boolean allowTapAboveContent;
    private final RichButtonRowCell.Delegate buttonRowDelegate;
    private final RichDividerCell.Delegate dividerDelegate;
    private final RichMediaCell.Delegate mediaDelegate;
    private final RichAudioCell.Delegate audioDelegate;
    private final RichDocumentCell.Delegate documentDelegate;
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters;
    private final RichMapCell.Delegate mapDelegate;
    private final RichMathCell.Delegate mathDelegate;
    private final RichQuoteAuthorCell.Delegate quoteAuthorDelegate;
    private final RichTableCell.Delegate tableDelegate;
    private final RichDetailsCell.Delegate detailsDelegate;
    private int dotSelectedRow;
    private int dotSelectedCol;
    private final RichTableCell.CellSelectionListener cellSelectionListener;
    private final RichTextCell.Delegate cellDelegate;
    private final RichEditorHistory.Delegate historyDelegate;
    final ArrayList<BlockRow> itemRows;
    private int lastExternalImageId;
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;
    Delegate delegate;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    TextSelectionHelper.TextSelectionOverlay textSelectionOverlay;
    RichEditorHistory history;

    public RichEditorListView(Context context, int currentAccount, Theme.ResourcesProvider provider, Delegate delegate) {
        this(context, currentAccount, provider, delegate, new RichEditorListView[1]);
    }

    private void addChecklistItem() {
        // The new checklist row is added at level 1, number 0, at the end of rows.
        BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph(), 1, 0);
        row.checkbox = true;
        rows.add(row);
        // The adapter is updated before recording history, so the recorded state includes the new
        // row. Focus is requested in a post because the cell exists only after binding.
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        post(() -> {
            View view = findViewByItemObject(row);
            if (view instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) view;
                cell.requestEditFocus();
                cell.getEditText().setSelection(0);
            }
        });
    }

    private static void addListItemRow(ArrayList<BlockRow> list, TL_iv.RichText text, int level, int num, boolean checkbox,
            boolean checked) {
        TL_iv.PageBlock block = new TL_iv.pageBlockParagraph();
        // A null text becomes textEmpty, so every list row has a non-null text.
        block.text = text == null ? new TL_iv.textEmpty() : text;
        BlockRow row = new BlockRow(block, level, num);
        row.checkbox = checkbox;
        row.checked = checked;
        list.add(row);
    }

    // Returns the neighbouring item row at the given offset if it is a quote author row.
    private BlockRow adjacentAuthorRow(BlockRow row, int offset) {
        // The position is looked up in itemRows, the list the adapter shows, rather than in rows.
        // A row that is not displayed returns null.
        int index = itemRows.indexOf(row);
        if (index < 0) {
            return null;
        }
        int target = index + offset;
        if (target >= 0 && target < itemRows.size()) {
            BlockRow neighbour = itemRows.get(target);
            // A nonzero authorQuoteId marks a quote author row. Any other neighbour, or an offset
            // past either end, gives null.
            if (neighbour.authorQuoteId != 0L) {
                return neighbour;
            }
        }
        return null;
    }

    private static void appendQuoteLines(TL_iv.PageBlock block, ArrayList<TL_iv.RichText> quoteLines) {
        if (block == null) {
            return;
        }
        // Headings are quoted as a single bold line.
        if (isHeading(block)) {
            TL_iv.textBold item = new TL_iv.textBold();
            item.text = textOrEmpty(block.text);
            quoteLines.add(item);
        } else if (block instanceof TL_iv.pageBlockParagraph || block instanceof TL_iv.pageBlockPreformatted || block instanceof TL_iv.pageBlockFooter) {
            quoteLines.add(textOrEmpty(block.text));
        } else if (block instanceof TL_iv.pageBlockList) {
            for (TL_iv.PageListItem item : ((TL_iv.pageBlockList) block).items) {
                // Checklist items are left out of quoted text. In ordered lists the number
                // advances only for lines actually added, so the quoted numbering stays 1, 2, 3
                // with no gaps.
                if (item.checkbox) {
                    continue;
                }
                TL_iv.RichText line = listItemText(item);
                if (line != null) {
                    quoteLines.add(prefixedLine("-  ", line));
                }
            }
        } else if (block instanceof TL_iv.pageBlockOrderedList) {
            int number = 1;
            for (TL_iv.PageListOrderedItem item : ((TL_iv.pageBlockOrderedList) block).items) {
                if (item.checkbox) {
                    continue;
                }
                TL_iv.RichText line = orderedItemText(item);
                if (line != null) {
                    quoteLines.add(prefixedLine(number + ". ", line));
                    number++;
                }
            }
        }
    }

    // Replaces the selected range (which may span several rows) with the given lines.
    private boolean applyEditRange(int start, int startOff, int end, int endOff, String[] lines) {
        int i1 = rows.indexOf(rowForCell(start));
        int i2 = rows.indexOf(rowForCell(end));
        // indexOf returns -1 when the selection's cell no longer maps to a row. The edit is then
        // refused rather than applied to the wrong row.
        if (i1 < 0 || i2 < 0 || i1 >= rows.size() || i2 >= rows.size()) {
            return false;
        }
        BlockRow first = rows.get(i1);
        BlockRow last = rows.get(i2);

        // A selection inside a single Details header row edits only the header's title text.
        if (i1 == i2 && isDetailsHeader(first)) {
            applyEditInsideDetails(first, startOff, endOff, lines);
            return true;
        }
        // A selection that crosses a Details header or end is handled by deleteAcrossDetails.
        for (int k = i1; k <= i2; k++) {
            if (rows.get(k).detailsEnd || isDetailsHeader(rows.get(k))) {
                deleteAcrossDetails(i1, startOff, i2, endOff, lines);
                return true;
            }
        }
        // Flushing before the change and recording after it makes the whole range replacement a
        // single undo step.
        if (history != null) {
            history.flush();
        }
        TL_iv.PageBlock firstBlock = first.block;
        TL_iv.PageBlock lastBlock = last.block;
        boolean tableEdit = firstBlock instanceof TL_iv.pageBlockTable || lastBlock instanceof TL_iv.pageBlockTable;
        boolean captionEdit = hasCaption(firstBlock) || hasCaption(lastBlock);
        // A table can be edited only when both ends fall in the same table row. A selection that
        // crosses from a table into other rows returns false, and nothing is changed.
        if (tableEdit) {
            if (firstBlock instanceof TL_iv.pageBlockTable && lastBlock instanceof TL_iv.pageBlockTable && i1 == i2) {
                applyEditInsideTable(first, textSelectionHelper.getStartChildPosition(), startOff, textSelectionHelper.getEndChildPosition(), endOff, lines);
                return true;
            }
            return false;
        }
        if (captionEdit) {
            // Captions follow the same rule: both ends must be in the same captioned row,
            // otherwise the edit is refused.
            if (!hasCaption(firstBlock) || !hasCaption(lastBlock) || i1 != i2) {
                return false;
            }
            applyEditInsideCaption(first, startOff, endOff, lines);
            return true;
        }

        // For a quote row, child position 1 is the author line. The author is edited only when
        // both ends of the selection lie in it.
        if (i1 == i2 && RichTextCell.isQuoteBlock(first.block) && textSelectionHelper.getStartChildPosition() == 1 && textSelectionHelper.getEndChildPosition() == 1) {
            applyEditInsideAuthor(first, startOff, endOff, lines);
            return true;
        }

        String firstText = RichTextCell.readPlainText(first.block);
        String lastText = i1 == i2 ? firstText : RichTextCell.readPlainText(last.block);
        // The offsets are clamped to the plain text length, so stale selection offsets cannot make
        // substring throw.
        startOff = Math.max(0, Math.min(startOff, firstText.length()));
        endOff = Math.max(0, Math.min(endOff, lastText.length()));
        String prefix = firstText.substring(0, startOff);
        String suffix = lastText.substring(endOff);
        int caret = 0;
        if (lines.length <= 1) {
            String item = lines.length == 0 ? "" : lines[0];
            RichTextCell.applyTextToBlock(first.block, prefix + item + suffix);
            if (i2 > i1) {
                // Rows are removed from the highest index down, so the indices still to be removed
                // stay valid. The first row is kept and reused.
                for (int j = i2; j > i1; j--) {
                    rows.remove(j);
                }
            }
            // The caret goes right after the inserted text. For example, prefix "ab" with item
            // "XY" puts the caret at 4, before the suffix.
            caret = prefix.length() + item.length();
        } else {
            RichTextCell.applyTextToBlock(first.block, prefix + lines[0]);
            if (i2 > i1) {
                for (int j = i2; j > i1; j--) {
                    rows.remove(j);
                }
            }
            for (int k = 1; k < lines.length - 1; k++) {
                TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
                applyPlainText(paragraph, lines[k]);
                // Middle lines become new paragraphs at the first row's level. Numbered rows
                // continue from first.num, so num 3 gives 4, 5, and so on. renumberAllRuns then
                // normalises every run anyway.
                rows.add(i1 + k, new BlockRow(paragraph, first.level, first.num > 0 ? first.num + k : first.num));
            }
            String last1 = lines[lines.length - 1];
            TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
            // Text after the selection is appended to the last pasted line, not to the first row.
            applyPlainText(paragraph, last1 + suffix);
            rows.add(i1 + lines.length - 1, new BlockRow(paragraph, first.level, first.num > 0 ? first.num + lines.length - 1 : first.num));
            caret = last1.length();
            // Focus moves to the last inserted row. The caret sits at the end of the pasted text,
            // before the carried-over suffix.
            i1 = i1 + lines.length - 1;
        }

        // The runs are renumbered before the adapter update, so the rebuilt cells show consistent
        // list numbers.
        renumberAllRuns();
        BlockRow focusRow = i1 >= 0 && i1 < rows.size() ? rows.get(i1) : null;
        textSelectionHelper.clear();
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocus = focusRow;
        int finalCaret = caret;
        // Focus is restored in a post because the cell views are rebound only after
        // adapter.update. The row is looked up by object, since its index may have changed.
        post(() -> {
            View view = finalFocus == null ? null : findViewByItemObject(finalFocus);
            if (view instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) view;
                cell.requestEditFocus();
                // The caret is clamped to the bound text length in case the cell's text differs
                // from the computed caret.
                int pos = Math.min(finalCaret, cell.getEditText().length());
                cell.getEditText().setSelection(pos);
            }
        });

        return true;
    }

    private void applyEditInsideAuthor(BlockRow row, int start, int end, String[] lines) {
        View view = findViewByItemObject(row);
        if (!(view instanceof RichTextCell)) {
            return;
        }

        RichTextCell cell = (RichTextCell) view;
        RichEditText authorEdit = cell.getAuthorEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(authorEdit.getText());
        int len = builder2.length();
        // Taking min and max of start and end accepts the selection in either direction. Both
        // values are then clamped to the current text.
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        // The text is set silently so the edit's own change listeners do not record a separate
        // history step. The single record below covers the whole change.
        authorEdit.setTextSilently(builder2);
        authorEdit.invalidateEffects();

        int caret = from + replacement.length();
        // The edited author text is written back to the block through the cell.
        cell.persistAuthor();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        delegate.onContentChanged();
        post(() -> {
            authorEdit.requestEditFocus();
            authorEdit.setSelection(Math.max(0, Math.min(caret, authorEdit.length())));
        });
    }

    private void applyEditInsideCaption(BlockRow row, int start, int end, String[] lines) {
        View view = findViewByItemObject(row);
        if (!(view instanceof RichCaptionHost)) {
            return;
        }

        RichCaptionHost cell = (RichCaptionHost) view;
        RichEditText caption = cell.getCaptionEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(caption.getText());
        int len = builder2.length();
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        caption.setTextSilently(builder2);
        caption.invalidateEffects();

        int caret = from + replacement.length();
        // Like the author path, the edited caption is persisted through the host view rather than
        // written to the block here.
        cell.persistCaption();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            caption.requestEditFocus();
            caption.setSelection(Math.max(0, Math.min(caret, caption.length())));
        });
    }

    // Child position 0 is the table title; cell anchors start at child position 1.
    private void applyEditInsideTable(
            BlockRow first,
            int start,
            int startOff,
            int end,
            int endOff,
            String[] lines
    ) {
        View view = findViewByItemObject(first);
        if (!(view instanceof RichTableCell)) {
            return;
        }

        RichTableCell cell = (RichTableCell) view;
        TableModel model = cell.getModel();
        if (model == null) {
            return;
        }
        // Child position 0 is the table title. The title path runs only when both ends are on the
        // title. A selection running from the title into a cell gives startIndex -1 and is
        // rejected by the bounds check below.
        if (start == 0 && end == 0) {
            applyEditInsideTableTitle(cell, first, startOff, endOff, lines);
            return;
        }

        int startIndex = start - 1;
        int endIndex = end - 1;
        int count = model.anchors().size();
        if (startIndex < 0 || startIndex >= count || endIndex < 0 || endIndex >= count) {
            return;
        }

        if (history != null) {
            history.flush();
        }
        // A backward selection (end before start) is swapped here so that the start anchor always
        // comes first. The multi-cell branch below depends on this order, and so does the caret,
        // which is always placed in the start anchor.
        if (startIndex > endIndex || (startIndex == endIndex && startOff > endOff)) {
            int i = startIndex;
            startIndex = endIndex;
            endIndex = i;
            i = startOff;
            startOff = endOff;
            endOff = i;
        }

        StringBuilder builder = new StringBuilder();
        // Table cells join pasted lines with '\n'. The title, caption, author and Details title
        // are single-line fields and join with a space.
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        TL_iv.pageTableCell startAnchor = (TL_iv.pageTableCell) model.anchors().get(startIndex);
        TL_iv.pageTableCell endAnchor = (TL_iv.pageTableCell) model.anchors().get(endIndex);
        int caret;
        if (startIndex == endIndex) {
            String text = TableModel.readPlainText(startAnchor);
            int from = Math.max(0, Math.min(startOff, text.length()));
            int to = Math.max(0, Math.min(endOff, text.length()));
            String next = text.substring(0, from) + replacement + text.substring(to);
            TableModel.applyPlainText(startAnchor, next);
            // A cell with no host currently bound is still updated in the model. Only the
            // on-screen edit text is skipped.
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            caret = from + replacement.length();
        } else {
            // A selection spanning several cells does not merge them. The first cell keeps its
            // prefix plus the replacement, the cells in between are emptied, and the last cell
            // keeps only the text after endOff. For example, cells "ab", "cd", "ef" with a
            // selection from offset 1 to offset 1 and replacement "X" become "aX", "", "f".
            String first1 = TableModel.readPlainText(startAnchor);
            int from = Math.max(0, Math.min(startOff, first1.length()));
            String next = first1.substring(0, from) + replacement;
            TableModel.applyPlainText(startAnchor, next);
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            for (int i = startIndex + 1; i < endIndex; i++) {
                TL_iv.pageTableCell middle = (TL_iv.pageTableCell) model.anchors().get(i);
                TableModel.applyPlainText(middle, "");
                host = cell.getGrid().hostForAnchor(middle);
                if (host != null) {
                    host.editText.setTextSilently("");
                }
            }
            String last = TableModel.readPlainText(endAnchor);
            int to = Math.max(0, Math.min(endOff, last.length()));
            next = last.substring(to);
            TableModel.applyPlainText(endAnchor, next);
            host = cell.getGrid().hostForAnchor(endAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            caret = from + replacement.length();
        }

        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            // The host is looked up again after posting, because the grid may have rebound its
            // cell hosts in the meantime. If the anchor has no host, focus is left unchanged.
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host == null) {
                return;
            }
            host.editText.requestEditFocus();
            int len = host.editText.length();
            host.editText.setSelection(Math.max(0, Math.min(caret, len)));
        });
    }

    private void applyEditInsideTableTitle(RichTableCell cell, BlockRow first, int start, int end, String[] lines) {
        if (!(first.block instanceof TL_iv.pageBlockTable)) {
            return;
        }

        TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) first.block;
        if (history != null) {
            history.flush();
        }

        // The title is read as plain text, and the result is stored as a new textPlain. Any
        // formatting the title had is not kept.
        String text = RichTextStyle.plainOf(table.title);
        int from = Math.max(0, Math.min(Math.min(start, end), text.length()));
        int to = Math.max(0, Math.min(Math.max(start, end), text.length()));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        String next = text.substring(0, from) + replacement + text.substring(to);
        TL_iv.textPlain title = new TL_iv.textPlain();
        title.text = next;
        table.title = title;

        RichEditText titleEdit = cell.getTitleEditText();
        titleEdit.setTextSilently(next);
        titleEdit.invalidateEffects();
        int caret = from + replacement.length();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        delegate.onContentChanged();
        post(() -> {
            titleEdit.requestEditFocus();
            titleEdit.setSelection(Math.max(0, Math.min(caret, titleEdit.length())));
        });
    }

    private void applyEditInsideDetails(BlockRow header, int start, int end, String[] lines) {
        View view = findViewByItemObject(header);
        if (!(view instanceof RichDetailsCell)) {
            return;
        }
        if (!(header.block instanceof TL_iv.pageBlockDetails)) {
            return;
        }

        RichDetailsCell cell = (RichDetailsCell) view;
        RichEditText edit = cell.getEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(edit.getText());
        int len = builder2.length();
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        edit.setTextSilently(builder2);
        edit.invalidateEffects();

        ((TL_iv.pageBlockDetails) header.block).title = RichTextStyle.fromSpannable(builder2);
        int caret = from + replacement.length();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            edit.requestEditFocus();
            edit.setSelection(Math.max(0, Math.min(caret, edit.length())));
        });
    }
}
