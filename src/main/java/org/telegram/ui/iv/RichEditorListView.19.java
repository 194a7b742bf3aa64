package org.telegram.ui.iv;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {
    /**
     * Turns a block tree into editor rows: lists, details and block quotes are expanded into
     * several rows, every other block becomes one row. A null list adds nothing.
     */
    static void flattenBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks, Map<Long, TL_iv.RichText> quoteIdToAuthorText) {
        if (blocks == null) return;
        for (TL_iv.PageBlock block : blocks) {
            if (block instanceof TL_iv.pageBlockList || block instanceof TL_iv.pageBlockOrderedList) {
                expandListBlock(out, block, 1);
            } else if (block instanceof TL_iv.pageBlockDetails) {
                flattenDetails(out, (TL_iv.pageBlockDetails) block, quoteIdToAuthorText);
            } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
                expandBlockquoteBlocks(out, (TL_iv.pageBlockBlockquoteBlocks) block, quoteIdToAuthorText);
            } else {
                out.add(new BlockRow(block));
            }
        }
    }

    /**
     * Always returns a list; a null message gives an empty one.
     */
    public static ArrayList<BlockRow> flattenForCopy(TL_iv.RichMessage msg, Map<Long, TL_iv.RichText> quoteAuthors) {
        ArrayList<BlockRow> rows = new ArrayList<>();
        if (msg != null) flattenBlocks(rows, msg.blocks, quoteAuthors);
        return rows;
    }

    /**
     * Cancels every upload and conversion tied to the row's media before the row is dropped, so no
     * callback later targets a removed row. History is flushed before and recorded after the
     * removal so it forms one undo step; if the row is already gone only the content change is
     * reported.
     */
    private void cancelMediaUpload(BlockRow r) {
        for (MediaUploadState s : mediasOf(r)) {
            RichMediaUploader up = uploaders.remove(s);
            if (up != null) up.cancel();
            RichMediaConverter cv = converters.remove(s);
            if (cv != null) cv.cancel();
        }
        int idx = rows.indexOf(r);
        if (idx >= 0) {
            if (history != null) history.flush();
            rows.remove(idx);
            adapter.update(true);
            if (history != null) history.record();
        }
        delegate.onContentChanged();
    }

    /**
     * Rebuilds page blocks from rows in [start, end). depth is the quote nesting level currently
     * being built; nested marks a recursive call for a quote or details body.
     */
    private ArrayList<TL_iv.PageBlock> flattenRange(int start, int end, boolean nested, int depth) {
        ArrayList<TL_iv.PageBlock> list = new ArrayList<>();
        int index = start;
        while (index < end) {
            BlockRow row = rows.get(index);
            // Details end markers only close a details block; they carry no content of their own
            // and are skipped here because isDetailsHeader handling already consumed them.
            if (row.detailsEnd) {
                index++;
                continue;
            }
            // A row deeper in quote nesting than the current depth starts a quote run; every
            // following row sharing the same quote id at this depth joins it, and the run is
            // rebuilt recursively one level deeper.
            if (row.quoteIds.size() > depth) {
                long qid = row.quoteIds.get(depth);
                int rs = index + 1;
                while (rs < end) {
                    BlockRow next = rows.get(rs);
                    if (next.quoteIds.size() <= depth || next.quoteIds.get(depth) != qid) break;
                    rs++;
                }
                TL_iv.PageBlock quote = buildQuoteBlock(flattenRange(index, rs, true, depth + 1), qid);
                if (quote != null) list.add(quote);
                index = rs;
            } else if (isDetailsHeader(row)) {
                TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) row.block;
                // A details block is always emitted with a title; a missing one becomes an empty
                // text node.
                if (details.title == null) {
                    details.title = new TL_iv.textEmpty();
                }
                int de = matchingDetailsEnd(index);
                // The inner range is capped at end so a details block opened inside a quote or
                // list never swallows rows past that range; index then skips past the matching end
                // marker.
                details.blocks = flattenRange(index + 1, Math.min(de, end), true, depth);
                list.add(details);
                index = de + 1;
            } else if (row.level > 0) {
                int[] delta = {index};
                TL_iv.PageBlock listBlock = buildListBlock(index, row.level, row.num > 0, delta, end, depth);
                if (listBlock != null) list.add(listBlock);
                // buildListBlock reports where the list stopped through delta[0]; a non-positive
                // value means it consumed the rest of the range, so scanning resumes at end.
                index = delta[0] > 0 ? delta[0] : end;
            } else {
                emitLeafBlock(row, list);
                index++;
            }
        }
        // Leading and trailing empty text blocks are trimmed only at the top level, so blank
        // paragraphs inside quotes, details or lists are preserved.
        if (!nested) {
            while (!list.isEmpty() && RichEditorListView.isEmptyTextBlock(list.get(0))) list.remove(0);
            while (!list.isEmpty() && RichEditorListView.isEmptyTextBlock(list.get(list.size() - 1)))
                list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * Text before and after the HTML is converted with the same quote author map so quote ids stay
     * consistent across all three parts. Nested quotes are normalized only after all rows are in
     * place.
     */
    public void loadHtml(CharSequence before, String html, CharSequence after) {
        if (html == null) return;
        if (!TextUtils.isEmpty(before)) {
            flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(before), quoteAuthors);
        }
        List<BlockRow> parsed = RichHtml.parse(html, quoteAuthors);
        parsed = resolvePastedMedia(parsed);
        if (parsed != null) rows.addAll(parsed);
        if (!TextUtils.isEmpty(after)) {
            flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(after), quoteAuthors);
        }
        normalizeNestedQuotes();
        adapter.update(false);
    }

    // Builds a local document for a file on disk and attaches it.
    void attachDocument(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        TLRPC.Document document = new TLRPC.TL_document();
        // Zero id and dc_id mark the document as local, which makes the private attachDocument
        // upload it from the file.
        document.id = 0L;
        document.dc_id = 0;
        document.size = file.length();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = null;
        // A name ending in a dot, or without one, yields no extension and falls back to the
        // generic binary type below.
        if (dot >= 0 && dot + 1 < name.length()) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        document.mime_type = TextUtils.isEmpty(mime) ? "application/octet-stream" : mime;
        TLRPC.DocumentAttribute attribute = new TLRPC.TL_documentAttributeFilename();
        attribute.file_name = name;
        document.attributes.add(attribute);
        attachDocument(document, path);
    }

    private void attachDocument(TLRPC.Document document, String localPath) {
        if (document == null) return;
        if (history != null) history.flush();
        TL_iv.pageBlockDocument block = new TL_iv.pageBlockDocument();
        BlockRow row = new BlockRow(block);
        MediaUploadState media = new MediaUploadState();
        row.media = media;
        media.isDocument = true;
        // a document that is not known to the server yet has to be uploaded from the local file
        boolean needsUpload = document.id == 0L || document.dc_id == 0 || document.access_hash == 0L;
        if (needsUpload) {
            // An upload without a readable local file is dropped before any row is inserted;
            // history was already flushed, but nothing is recorded.
            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) return;
            media.document = document;
            media.localPath = localPath;
            // State 1 is an upload in progress; state 2 below is a document already on the server,
            // referenced by its id.
            media.state = 1;
            media.progress = 0.0F;
        } else {
            media.document = document;
            media.state = 2;
            block.document_id = document.id;
        }
        insertPreparedRow(row);
        // The row is inserted first so the upload starts against a row that is already in the
        // list.
        if (needsUpload) {
            startDocumentUpload(row, localPath, document);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    void attachDocument(Uri uri) {
        if (uri == null || getContext() == null) return;
        // Resolving the URI and possibly copying it into the cache touches the disk, so it runs on
        // a background queue; attaching returns to the UI thread.
        Utilities.globalQueue.postRunnable(() -> {
            String path;
            try {
                path = AndroidUtilities.getPath(uri);
            } catch (Exception e) {
                FileLog.e(e);
                path = null;
            }
            // When the URI has no usable direct path, the content is copied into the cache
            // instead; if that also fails nothing is attached.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                path = copyDocumentUriToCache(uri);
            }
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                String finalPath = path;
                AndroidUtilities.runOnUIThread(() -> attachDocument(finalPath));
            }
        });
    }

    private static int clearMaskFor(int leftChar) {
        if (leftChar == 4) return 114971;
        if (leftChar == 16384) return 32772;
        if (leftChar == 32768) return 16388;
        return 4;
    }

    private static boolean isArrowKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public class InlineButtonEdit {
        private final RichEditText editText;
        private final int from, to;
        private final TL_iv.RichText label;
        private final RichInlineButtonSpan existingSpan;

        public String getLabel() {
            return RichTextStyle.plainOf(label);
        }

        public TL_keyboard.InlineButtonType getType() {
            return existingSpan != null && existingSpan.getButton() != null ? existingSpan.getButton().type : null;
        }

        /**
         * Unsupported types are ignored. The range is checked against the current text because it
         * may have changed since this edit was created.
         */
        public void apply(TL_keyboard.InlineButtonType type) {
            if (!RichInlineButtonSpan.isSupported(type)) {
                return;
            }
            Editable text = editText.getText();
            if (text == null || from < 0 || to > text.length() || from >= to) return;
            if (history != null) history.flush();
            if (textSelectionHelper != null) textSelectionHelper.clear();
            editText.setLocked(false);
            // Any button, link or date spans overlapping the range are removed so the new button
            // is the only interactive span there.
            RichInlineButtonSpan[] overlapping = text.getSpans(from, to, RichInlineButtonSpan.class);
            for (RichInlineButtonSpan existing : overlapping) {
                text.removeSpan(existing);
            }
            RichTextStyle.removeLink(text, from, to);
            RichTextStyle.removeDate(text, from, to);
            // An existing button object is reused so its style survives; only the label and type
            // are replaced.
            TL_iv.textButton button = existingSpan != null && existingSpan.getButton() != null ? existingSpan.getButton() : new TL_iv.textButton();
            button.text = label;
            button.type = type;
            if (button.style == null) {
                button.style = new TL_keyboard.RichButtonStyle();
            }
            RichInlineButtonSpan span = new RichInlineButtonSpan(button);
            span.bind(editText, currentAccount, resourcesProvider);
            text.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.removeNestedReplacementSpans(text);
            editText.setSelection(Math.min(to, editText.length()));
            // The flag keeps the span change notification from being handled as an ordinary span
            // change while the inline content refreshes; finally clears it even if that throws.
            suppressSpansChanged = true;
            try {
                editText.notifyInlineContentChanged();
            } finally {
                suppressSpansChanged = false;
            }
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        public void showInputDialog(String title, String message, String initText, boolean isSecret, EditTextCaption.InputDialogCallback callback) {
            editText.showInputDialog(title, message, initText, isSecret, callback);
        }

        public void showInputDialog(String title, String message, String initText, boolean isSecret, boolean hasAttach, EditTextCaption.InputDialogCallback callback) {
            editText.showInputDialog(title, message, initText, isSecret, hasAttach, callback);
        }

        public void hideSelectionUi() {
            hideTextSelectionUi(false);
        }

        public void dismissSelectionUi() {
            hideTextSelectionUi(true);
        }

        private InlineButtonEdit(RichEditText editText, int from, int to, RichInlineButtonSpan existingSpan) {
            this.editText = editText;
            this.from = from;
            this.to = to;
            this.existingSpan = existingSpan;
            if (existingSpan != null && existingSpan.getButton() != null) {
                this.label = existingSpan.getButton().text;
            } else {
                // Without an existing button the label is taken from the selected text, keeping
                // its formatting spans.
                SpannableStringBuilder labelText = new SpannableStringBuilder(editText.getText().subSequence(from, to));
                this.label = RichTextStyle.fromSpannable(labelText);
            }
        }
    }

    public interface Delegate {
        void onSelectionChanged();

        void onReorderStart();

        boolean onReorderMove(float fromX, float fromY);

        void onReorderEnd();

        void onListScrolled(int state);

        void onListLayoutUpdated();

        ItemOptions makeMenu(View anchor);

        void onContentChanged();

        void onHistoryChanged();

        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);

        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);

        void onOpenAttachRequest(int request, int type);

        void onOpenLocationRequest(BlockRow row);

        void onSlashSuggest(RichTextCell cell, String query);

        void makeEditTextFocusable(RichEditText editText, boolean focusable);
    }

    public interface SelectionEdit {
        void replaceWith(TL_iv.RichMessage msg);

        TL_iv.RichMessage extractRichMessage();
    }

    final ArrayList<BlockRow> rows = new ArrayList<>();
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    Delegate delegate;
    RichEditorHistory history;
    private boolean suppressSpansChanged;
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters;
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    public class BlockButtonEdit {
        private final BlockRow row;
        private final int index;

        public boolean exists() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            return row != null && index >= 0 && index < row.buttons.size();
        }

        public String getLabel() {
            TL_keyboard.PageButton button = getButton();
            return button == null ? "" : RichTextStyle.plainOf(button.text);
        }

        public TL_keyboard.InlineButtonType getType() {
            TL_keyboard.PageButton button = getButton();
            return button == null ? null : button.type;
        }

        /**
         * Returns 0 when the button is missing or not a user profile button.
         */
        public long getUserId() {
            TL_keyboard.InlineButtonType type = getType();
            if (type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile) {
                return ((TL_keyboard.TL_inlineButtonTypeUserProfile) type).user_id;
            }
            return 0;
        }

        public void apply(String label, TL_keyboard.InlineButtonType type) {
            if (TextUtils.isEmpty(label) || !RichInlineButtonSpan.isSupported(type)) return;
            TL_iv.pageBlockButtonRow row = getRowBlock();
            if (row == null) return;
            boolean edit = index >= 0 && index < row.buttons.size();
            // A new button is only added while the row holds fewer than 8; editing an existing one
            // is always allowed.
            if (!edit && row.buttons.size() >= 8) return;
            if (history != null) history.flush();
            TL_keyboard.PageButton button = edit ? row.buttons.get(index) : new TL_keyboard.PageButton();
            button.text = RichTextStyle.fromSpannable(label);
            button.type = type;
            if (button.style == null)
                button.style = new TL_keyboard.RichButtonStyle();
            if (!edit) row.buttons.add(button);
            adapter.update(false);
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        public void delete() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            if (row == null || index < 0 || index >= row.buttons.size()) return;
            if (history != null) history.flush();
            row.buttons.remove(index);
            adapter.update(false);
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        private TL_iv.pageBlockButtonRow getRowBlock() {
            return row != null && row.block instanceof TL_iv.pageBlockButtonRow ? (TL_iv.pageBlockButtonRow) row.block : null;
        }

        private TL_keyboard.PageButton getButton() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            return row == null || index < 0 || index >= row.buttons.size() ? null : row.buttons.get(index);
        }

        private BlockButtonEdit(BlockRow row, int index) {
            this.row = row;
            this.index = index;
        }
    }
}
