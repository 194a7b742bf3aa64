package org.telegram.ui.iv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    // The message being edited; null for a fresh post. Its media backs resolveLoadedMedia().
    TL_iv.RichMessage loadedRichMessage;

    // Passed on to every prepared RichEditText as its adaptiveCreateLinkDialog flag.
    private boolean adaptiveLinkDialogs = true;

    // The flat block rows of the document.
    final ArrayList<BlockRow> rows = new ArrayList<>();
    // Quote author texts keyed by quote id.
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    // Rows as indexed by the text selection helper's cells.
    final ArrayList<BlockRow> itemRows;

    private int currentAccount;

    Delegate delegate;

    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

    RichEditorHistory history;

    /** Text of an ordered-list item; null for unknown item kinds. */
    private static TL_iv.RichText orderedItemText(TL_iv.PageListOrderedItem li) {
        if (li instanceof TL_iv.TL_pageListOrderedItemText) {
            return textOrEmpty(((TL_iv.TL_pageListOrderedItemText) li).text);
        }
        if (li instanceof TL_iv.TL_pageListOrderedItemBlocks) {
            return textOrEmpty(firstParagraphText(((TL_iv.TL_pageListOrderedItemBlocks) li).blocks));
        }
        return null;
    }

    // =================================================================== paste

    /** Paste at the text selection helper's current selection. */
    private void pasteAtHelperSelection() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        String html = null;
        // The HTML path runs only when the clip declares text/html. A failure while reading it is
        // ignored and falls back to plain text.
        if (clip.getDescription() != null && clip.getDescription().hasMimeType("text/html")) {
            try {
                html = item.getHtmlText();
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(html)) {
            try {
                HashMap<Long, TL_iv.RichText> pastedQuoteAuthors = new HashMap<>();
                List<BlockRow> pasted = RichHtml.parse(html, pastedQuoteAuthors);
                // Media that can't be resolved to loaded media is dropped; if nothing is left,
                // fall through to plain text.
                List<BlockRow> resolved = resolvePastedMedia(pasted);
                if (resolved != null && !resolved.isEmpty()) {
                    // Quote authors are merged only after a successful splice, so a failed HTML
                    // paste leaves quoteAuthors untouched before falling back to plain text.
                    if (pasteBlocksAtSelection(resolved)) {
                        if (!pastedQuoteAuthors.isEmpty()) {
                            quoteAuthors.putAll(pastedQuoteAuthors);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        CharSequence text = item.coerceToText(getContext());
        if (text == null) {
            text = "";
        }
        // Plain text is split with limit -1, so trailing empty lines survive. For example, "a\n"
        // becomes ["a",""], which gives a new empty line after "a".
        applyEditRange(textSelectionHelper.getStartCell(), textSelectionHelper.getStartOffset(), textSelectionHelper.getEndCell(), textSelectionHelper.getEndOffset(), text.toString().split("\n", -1));
    }

    /** One splice covering all pasted blocks, replacing the helper selection. */
    private boolean pasteBlocksAtSelection(List<BlockRow> blocks) {
        int s = rows.indexOf(rowForCell(textSelectionHelper.getStartCell()));
        int e = rows.indexOf(rowForCell(textSelectionHelper.getEndCell()));
        return spliceBlocksInto(s, e, textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset(), blocks);
    }

    private void persistCaption(int position) {
        View view = selectableAt(position);
        if (view instanceof RichCaptionHost) {
            ((RichCaptionHost) view).persistCaption();
        }
    }

    private void persistDetailsTitle(int position) {
        BlockRow row = rowForCell(position);
        RichEditText editText = detailsEditText(position);
        if (isDetailsHeader(row) && editText != null) {
            ((TL_iv.pageBlockDetails) row.block).title = RichTextStyle.fromSpannable(editText.getText());
        }
    }

    private void persistQuoteAuthor(int position) {
        View view = selectableAt(position);
        if (view instanceof RichTextCell) {
            ((RichTextCell) view).persistAuthor();
        }
    }

    private void persistTableCell(int position, int childPos) {
        View view = selectableAt(position);
        if (view instanceof RichTableCell) {
            RichTableCell tableCell = (RichTableCell) view;
            if (childPos == tableCell.titleChildPos()) {
                tableCell.persistTitleFromEditor();
                return;
            }
            TL_iv.pageTableCell cell = tableCell.anchorForChildPos(childPos);
            if (cell != null) {
                RichTableCellHost host = tableCell.getGrid().hostForAnchor(cell);
                if (host != null) {
                    TableModel.applyStyledText(cell, host.editText.getText());
                }
            }
        }
    }

    // Puts the caret at the given screen point if it falls inside the visible edit text.
    private boolean placeCaretAtScreenPoint(RichEditText editText, float rawX, float rawY) {
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];
        // The point is tested against the edit text's bounds in view-local coordinates. Points on
        // the edges are accepted.
        if (x < 0f || y < 0f || x > editText.getWidth() || y > editText.getHeight()) {
            return false;
        }
        int offset = editText.getOffsetForPosition(x, y);
        if (offset < 0) {
            offset = 0;
        }
        editText.requestEditFocusRebuild();
        // The offset is clamped to 0..length, because getOffsetForPosition may fall outside that
        // range.
        editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        return true;
    }

    private static TL_iv.RichText prefixedLine(String prefix, TL_iv.RichText text) {
        TL_iv.RichText result = new TL_iv.textConcat();
        TL_iv.textPlain prefixText = new TL_iv.textPlain();
        prefixText.text = prefix;
        result.texts.add(prefixText);
        result.texts.add(text);
        return result;
    }

    private void prepareEditText(RichEditText editText) {
        if (editText == null) {
            return;
        }
        editText.adaptiveCreateLinkDialog = adaptiveLinkDialogs;
        editText.setInlineButtonContext(currentAccount);
        editText.setInlineButtonClickListener((et, span, openEditor) -> {
            Spanned text = et.getText();
            // The span may be gone from the text by the time of the click. A missing or empty span
            // range makes the click a no-op.
            int start = text == null ? -1 : text.getSpanStart(span);
            int end = text == null ? -1 : text.getSpanEnd(span);
            if (start < 0 || end <= start) {
                return;
            }
            if (!openEditor) {
                // Cycle the button style in place.
                cycleInlineButtonStyle(et, span, start, end);
            } else {
                // Hide the selection UI before handing the button over to the editor.
                hideTextSelectionUi(false);
                delegate.onInlineButtonEditRequested(new InlineButtonEdit(et, start, end, span), et);
            }
        });
    }

    private int prevTextOffset(int position) {
        View view = selectableAt(position);
        if (view instanceof RichTextCell) {
            Layout layout = ((RichTextCell) view).getEditText().getLayout();
            if (layout != null) {
                return layout.getText().length();
            }
        }
        return 0;
    }

    private TL_iv.RichText quoteAuthor(long quoteId) {
        TL_iv.RichText authorText = quoteAuthors.get(quoteId);
        // A quote with no stored author yields a fresh empty text rather than null.
        return authorText != null ? authorText : new TL_iv.textEmpty();
    }

    private boolean quoteAuthorSelectionHasFormattable() {
        TextView target = quoteAuthorEditText(textSelectionHelper.getStartCell());
        if (target == null) {
            return false;
        }
        int start = textSelectionHelper.getStartOffset();
        int end = textSelectionHelper.getEndOffset();
        // Both offsets are clamped to the author text and ordered first. The result is true only
        // for a non-empty range: offsets 5..5 give false, and 7..3 on a 4-char text give 3<4,
        // true.
        return Math.max(0, Math.min(Math.min(start, end), target.length()))
                < Math.max(0, Math.min(Math.max(start, end), target.length()));
    }

    private int quoteBgVinset(int bgDepth, BlockRow row, boolean top) {
        if (row == null) {
            return AndroidUtilities.dp(2);
        }
        int openedAt = top ? row.quoteTopEdge : row.quoteBottomEdge;
        // neighborDepth is the number of quote levels the neighbouring edge shares with this row.
        // Every background level beyond it adds 16dp of inset on top of the base 2dp. For example,
        // bgDepth 3 with neighborDepth 1 gives 2+2*16 = 34dp.
        int neighborDepth = row.quoteIds.size() - openedAt;
        return AndroidUtilities.dp(2) + Math.max(0, bgDepth - neighborDepth) * AndroidUtilities.dp(16);
    }

    private static int quoteCommonPrefixLen(BlockRow a, BlockRow b) {
        if (a == null || b == null) {
            return 0;
        }
        int max = Math.min(a.quoteIds.size(), b.quoteIds.size());
        int i = 0;
        // This counts the shared leading quote ids. Two rows nested as [a,b,c] and [a,b,d] give 2.
        while (i < max && a.quoteIds.get(i).equals(b.quoteIds.get(i))) {
            i++;
        }
        return i;
    }

    // Indents or outdents the rows s..e: one history flush, per-row moves, then one renumber.
    private boolean rangeIndent(int s, int e, boolean out) {
        if (s < 0 || e < s || e >= rows.size()) {
            return false;
        }
        // The pending history is flushed before the first move and recorded after the update, so
        // the whole range undoes as one step.
        if (history != null) {
            history.flush();
        }
        boolean changed = false;
        if (out) {
            // Outdenting walks the range from the bottom up, so the rows below are already moved
            // before the rows above them change level.
            for (int i = e; i >= s; i--) {
                if (indentRow(i, true, true)) {
                    changed = true;
                }
            }
        } else {
            // A nested first row that is the first of its level can't move.
            BlockRow gate = rows.get(s);
            // A nested first row is blocked when it starts the document or when the row above sits
            // at a shallower level. In that case nothing in the range is indented.
            if (gate.level >= 1 && (s == 0 || rows.get(s - 1).level < gate.level)) {
                return false;
            }
            // Indenting walks top-down, so each row sees its predecessor's new level before it
            // moves, and a child follows its parent.
            for (int i = s; i <= e; i++) {
                if (indentRow(i, false, true)) {
                    changed = true;
                }
            }
        }
        // When no row moved, the method returns before renumbering, updating or recording, so no
        // empty history entry is created.
        if (!changed) {
            return false;
        }
        // Per-row moves pass true as their third argument, and numbering is redone once here for
        // the whole document after every row has moved.
        renumberAllRuns();
        if (hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
        } else {
            adapter.update(false);
        }
        if (history != null) {
            history.record();
        }
        return true;
    }

    private void refreshMediaCell(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichMediaCell) {
            ((RichMediaCell) v).refresh();
        }
    }

    private void refreshSelectionHighlight() {
        // The redraw is posted so it runs after pending layout. The helper is re-read inside the
        // post because it may have changed by then.
        post(() -> {
            TextSelectionHelper helper = textSelectionHelper;
            if (helper != null && helper.isInSelectionMode()) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof RichTextCell || child instanceof RichTableCell
                            || child instanceof RichCaptionHost || child instanceof RichDetailsCell) {
                        child.invalidate();
                    }
                }
                textSelectionHelper.invalidate();
            }
        });
    }

    private void refreshVisibleListPaddingAround(int index) {
        int from = Math.max(0, index - 1);
        int to = Math.min(rows.size() - 1, index + 1);
        for (int i = from; i <= to; i++) {
            BlockRow row = rows.get(i);
            if (row.level > 0) {
                View v = findViewByItemObject(row);
                if (v instanceof RichTextCell) {
                    ((RichTextCell) v).refreshListVerticalPadding();
                }
            }
        }
    }

    private void removeMediaFromRow(BlockRow row, MediaUploadState media) {
        if (row == null) {
            return;
        }
        if (!isGallery(row.block)) {
            removeRow(row);
            return;
        }
        ArrayList<TL_iv.PageBlock> members = galleryItems(row.block);
        int index = row.medias != null ? row.medias.indexOf(media) : -1;
        if (index >= 0) {
            // The media list and the gallery members are removed by the same index, so the two
            // lists stay aligned position by position.
            row.medias.remove(index);
            if (members != null && index < members.size()) {
                members.remove(index);
            }
        }
        // This assumes medias is non-null for a gallery row, which resolveLoadedMedia and
        // resolvePastedMedia always set.
        if (row.medias.isEmpty()) {
            removeRow(row);
            return;
        }
        if (row.medias.size() == 1) {
            // A single remaining item turns the gallery back into a plain media block.
            TL_iv.PageCaption caption = row.block.caption;
            // The caption is carried over from the gallery block to the remaining member, so it
            // survives the unwrap.
            row.block = members.get(0);
            row.block.caption = caption;
            row.media = row.medias.get(0);
            // medias is cleared so later code treats the row as single media through row.media.
            row.medias = null;
        }
        adapter.update(true);
        refreshMediaCell(row);
    }

    private void removeRow(BlockRow row) {
        int index = rows.indexOf(row);
        if (index >= 0) {
            rows.remove(index);
            adapter.update(true);
        }
    }

    private void removeSelectedBlocks(int startCell, int endCell) {
        if (startCell > endCell) {
            int tmp = endCell;
            endCell = startCell;
            startCell = tmp;
        }
        ArrayList<BlockRow> removed = new ArrayList<>();
        for (int i = Math.max(0, startCell); i <= endCell && i < itemRows.size(); i++) {
            BlockRow item = itemRows.get(i);
            // Quote author lines are not rows of their own.
            if (item.authorQuoteId == 0L && rows.indexOf(item) >= 0) {
                removed.add(item);
            }
        }
        if (removed.isEmpty()) {
            return;
        }
        if (history != null) {
            history.flush();
        }
        // This index is taken before removal, so afterwards it points at the row that followed the
        // deleted range, clamped to the end.
        int firstIndex = rows.indexOf(removed.get(0));
        rows.removeAll(removed);
        // The document never becomes empty: an empty paragraph is added so there is always a row
        // to focus.
        if (rows.isEmpty()) {
            rows.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        }
        // The cleanup order matters. Orphaned authors are dropped first, then quotes are collapsed
        // and normalised, and only then are lists renumbered against the final row order.
        gcQuoteAuthors();
        collapseSingleBlockQuotes();
        normalizeNestedQuotes();
        renumberAllRuns();
        if (textSelectionHelper != null) {
            textSelectionHelper.clear();
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow focusTarget = rows.get(Math.max(0, Math.min(firstIndex, rows.size() - 1)));
        // Focus is posted so it runs after the adapter has rebound the views.
        post(() -> focusRow(focusTarget));
    }

    // Renumbers every numbered list row by counting its run of siblings on the same level.
    final void renumberAllRuns() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // Only numbered text rows inside a list are renumbered. Media and other non-text rows
            // keep their num and never break a run.
            if (row.level > 0 && row.num > 0 && !isNonText(row.block)) {
                int level = row.level;
                int num = 1;
                // The scan walks back through siblings. A shallower row ends the run, and deeper
                // rows are skipped. Levels 1,2,2,1 give the second level-1 row num 2.
                for (int j = i - 1; j >= 0; j--) {
                    BlockRow prev = rows.get(j);
                    if (prev.level < level) {
                        break;
                    }
                    if (prev.level == level && !isNonText(prev.block)) {
                        // An unnumbered sibling on the same level ends the run, so numbering
                        // restarts at 1 after it.
                        if (prev.num <= 0) {
                            break;
                        }
                        num++;
                    }
                }
                row.num = num;
            }
        }
    }

    private void replaceHelperSelectionWith(String text) {
        applyEditRange(textSelectionHelper.getStartCell(), textSelectionHelper.getStartOffset(), textSelectionHelper.getEndCell(), textSelectionHelper.getEndOffset(), text.split("\n", -1));
    }

    /** Re-selects the block range between two rows, caching each cell's plain text first. */
    private void reselectRowRange(BlockRow restoreStart, BlockRow restoreEnd) {
        if (textSelectionHelper == null || restoreStart == null || restoreEnd == null) {
            return;
        }
        int s = itemRows.indexOf(restoreStart);
        int e = itemRows.indexOf(restoreEnd);
        if (s < 0 || e < 0) {
            return;
        }
        // Every cell's text is cached before the selection, not only the selected range. Author
        // rows read from quoteAuthors, and other rows read from their block.
        for (int i = 0; i < itemRows.size(); i++) {
            BlockRow item = itemRows.get(i);
            if (item.authorQuoteId != 0L) {
                textSelectionHelper.cacheText(i, RichTextStyle.plainOf(quoteAuthors.get(item.authorQuoteId)), null);
            } else {
                textSelectionHelper.cacheText(i, RichTextCell.readPlainText(item.block), null);
            }
        }
        // The two indices are ordered first, so the range is valid even when the end row comes
        // before the start row.
        textSelectionHelper.selectAllBlocksRange(Math.min(s, e), Math.max(s, e));
    }

    /** Builds the upload state for a media block whose document or photo is loaded; null otherwise. */
    private MediaUploadState resolveBlockMedia(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockAudio) {
            TL_iv.pageBlockAudio audio = (TL_iv.pageBlockAudio) block;
            TLRPC.Document document = findLoadedDocument(audio.audio_id);
            if (document == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isAudio = true;
            // Loaded media is built with state 2, the same value in every branch.
            item.state = 2;
            item.document = document;
            item.audioDisplayDocument = document;
            return item;
        } else if (block instanceof TL_iv.pageBlockDocument) {
            TL_iv.pageBlockDocument document = (TL_iv.pageBlockDocument) block;
            TLRPC.Document resolved = findLoadedDocument(document.document_id);
            if (resolved == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isDocument = true;
            item.state = 2;
            item.document = resolved;
            return item;
        } else if (block instanceof TL_iv.pageBlockVideo) {
            TL_iv.pageBlockVideo video = (TL_iv.pageBlockVideo) block;
            TLRPC.Document document = findLoadedDocument(video.video_id);
            if (document == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isVideo = true;
            item.state = 2;
            item.document = document;
            item.hasSpoiler = video.spoiler;
            // Only the first video attribute is used. If the document has none, width, height and
            // duration keep their defaults.
            for (int j = 0; j < document.attributes.size(); j++) {
                if (document.attributes.get(j) instanceof TLRPC.TL_documentAttributeVideo) {
                    TLRPC.TL_documentAttributeVideo attr = (TLRPC.TL_documentAttributeVideo) document.attributes.get(j);
                    item.width = attr.w;
                    item.height = attr.h;
                    item.duration = (int) attr.duration;
                    break;
                }
            }
            return item;
        } else if (block instanceof TL_iv.pageBlockPhoto) {
            TL_iv.pageBlockPhoto photoBlock = (TL_iv.pageBlockPhoto) block;
            TLRPC.Photo photo = findLoadedPhoto(photoBlock.photo_id);
            if (photo == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.state = 2;
            item.photo = photo;
            item.hasSpoiler = photoBlock.spoiler;
            TLRPC.PhotoSize size = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
            if (size != null) {
                item.width = size.w;
                item.height = size.h;
            }
            return item;
        }
        return null;
    }

    /** Attaches loaded media to a row. Gallery members that can't be resolved get an empty
     *  state. No-op without a loaded message or row. */
    final void resolveLoadedMedia(BlockRow row) {
        if (loadedRichMessage == null || row == null || row.block == null) {
            return;
        }
        if (isGallery(row.block)) {
            ArrayList<TL_iv.PageBlock> members = galleryItems(row.block);
            row.medias = new ArrayList<>();
            if (members != null) {
                for (int k = 0; k < members.size(); k++) {
                    MediaUploadState item = resolveBlockMedia(members.get(k));
                    // Every gallery member gets a state, even when it can't be resolved. This
                    // keeps medias index-aligned with the members, which removeMediaFromRow relies
                    // on.
                    row.medias.add(item != null ? item : new MediaUploadState());
                }
            }
            return;
        }
        MediaUploadState item = resolveBlockMedia(row.block);
        if (item != null) {
            row.media = item;
        }
    }

    /** Resolves pasted media blocks to loaded media; media that can't be resolved is dropped,
     *  and galleries left without members are dropped too. */
    private List<BlockRow> resolvePastedMedia(List<BlockRow> parsed) {
        if (parsed == null) {
            return null;
        }
        ArrayList<BlockRow> out = new ArrayList<>(parsed.size());
        for (BlockRow row : parsed) {
            TL_iv.PageBlock block = row.block;
            if (isGallery(block)) {
                ArrayList<TL_iv.PageBlock> members = galleryItems(block);
                ArrayList<TL_iv.PageBlock> kept = new ArrayList<>();
                ArrayList<MediaUploadState> keptMedia = new ArrayList<>();
                if (members != null) {
                    for (TL_iv.PageBlock member : members) {
                        MediaUploadState item = resolveBlockMedia(member);
                        if (item != null) {
                            kept.add(member);
                            keptMedia.add(item);
                        }
                    }
                    // The members list is rewritten in place, so the pasted gallery block itself
                    // keeps only the resolvable members, in the same order as keptMedia.
                    members.clear();
                    members.addAll(kept);
                }
                if (keptMedia.isEmpty()) {
                    continue;
                }
                row.medias = keptMedia;
                out.add(row);
                continue;
            }
            if (block instanceof TL_iv.pageBlockPhoto
                    || block instanceof TL_iv.pageBlockVideo
                    || block instanceof TL_iv.pageBlockAudio
                    || block instanceof TL_iv.pageBlockDocument) {
                MediaUploadState item = resolveBlockMedia(block);
                if (item != null) {
                    row.media = item;
                    out.add(row);
                }
            } else {
                out.add(row);
            }
        }
        return out;
    }

    private void restoreCaret(BlockRow row, int offset) {
        // A negative offset means there is no caret to restore. Otherwise the offset is clamped to
        // the text length once the view exists.
        if (offset < 0) {
            return;
        }
        post(() -> {
            View v = findViewByItemObject(row);
            if (v instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) v;
                cell.requestEditFocus();
                int length = cell.getEditText().length();
                cell.getEditText().setSelection(Math.max(0, Math.min(offset, length)));
            }
        });
    }

    final void restoreFocusAt(int position, int childPos, int offset) {
        if (position < 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view instanceof RichTextCell) {
            RichTextCell cell = (RichTextCell) view;
            RichEditText editText;
            // In a text cell, child position 1 means the author field, but only while it is
            // visible. Otherwise the main text is focused.
            if (childPos == 1 && cell.isAuthorVisible()) {
                editText = cell.getAuthorEditText();
            } else {
                editText = cell.getEditText();
            }
            editText.requestEditFocusRebuild();
            editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        } else if (view instanceof RichTableCell) {
            RichTableCell tableCell = (RichTableCell) view;
            RichEditText editText = tableCell.editTextForChildPos(childPos);
            // A table child position that no longer maps to an editor falls back to the table
            // title.
            if (editText == null) {
                editText = tableCell.editTextForChildPos(tableCell.titleChildPos());
            }
            if (editText != null) {
                editText.requestEditFocusRebuild();
                editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
            }
        } else if (view instanceof RichCaptionHost) {
            RichEditText editText = ((RichCaptionHost) view).getCaptionEditText();
            editText.requestEditFocusRebuild();
            editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        }
    }
}
