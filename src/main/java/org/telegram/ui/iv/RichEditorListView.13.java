package org.telegram.ui.iv;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Editable block list backed by UniversalRecyclerView.
 */
public class RichEditorListView extends UniversalRecyclerView {

    /** Delivered to the host for wiring that lives inside host-owned views. */
    public interface Delegate {
        void makeEditTextFocusable(RichEditText editText, boolean focusable);
        ItemOptions makeMenu(View anchor);
        void onOpenAttachRequest(int scrollX, int scrollY);
        void onContentChanged();
        void onSelectionChanged();
        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);
        void onListLayoutUpdated();
        /**
         * A {@code /} slash-menu query is active in the given cell. Empty/null
         * means the menu was dismissed.
         */
        void onSlashSuggest(RichTextCell cell, String query);
        void onOpenLocationRequest(BlockRow row);
        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);
        /** A drag-to-reorder gesture began. */
        void onReorderStart();
        /** The drag gesture ended. */
        void onReorderEnd();
        /** The dragging finger moved to {@code (scrollX, finalY)}. */
        boolean onReorderMove(float scrollX, float finalY);
        void onListScrolled(int scrollY);
    }

    final ArrayList<BlockRow> rows = new ArrayList<>();
    Delegate delegate;

    /** Quote group id → author caption. */
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    /** Row the last insertion landed on. */
    BlockRow pendingInsertRow;

    /** The loaded message's media → photo/document lookups while editing. */
    TL_iv.RichMessage loadedRichMessage;

    /** Undo/redo history; may be null. */
    RichEditorHistory history;

    // Attach: the media row waiting for a picked file, if any.
    BlockRow pendingMediaRow;

    // Negative ids handed to externally picked media.
    private int lastExternalImageId;

    void addBlock(TL_iv.PageBlock block) {
        // Flush pending typing so it is recorded apart from the insertion.
        if (history != null) history.flush();
        BlockRow target = findFocusedRow();
        if (target == null) target = pendingInsertRow;
        int anchor = target != null ? rows.indexOf(target) : -1;
        // A blockquote row cannot hold the inserted block directly, so it is first converted. The
        // new group id is pushed onto the row's quote stack, and the caption is remembered only
        // when it has text.
        if (anchor >= 0 && target.block instanceof TL_iv.pageBlockBlockquote) {
            // A blockquote row becomes a paragraph inside a quote group that
            // keeps the blockquote's caption as its author.
            long oldQ = RichContainer.newId();
            TL_iv.RichText capF =
                    ((TL_iv.pageBlockBlockquote) target.block).caption;
            if (capF != null && !(capF instanceof TL_iv.textEmpty)) {
                quoteAuthors.put(oldQ, capF);
            }
            target.quoteIds.add(oldQ);
            target.block = new TL_iv.pageBlockParagraph();
        }
        // Taken after the blockquote conversion above, so a row that was a blockquote counts as
        // being in a quote.
        boolean inQuote = anchor >= 0 && !target.quoteIds.isEmpty();
        // Only a fully empty text paragraph with no media is reused. Otherwise the block goes
        // right after the anchor, or at the end when nothing is focused or the anchor is no longer
        // in the list.
        if (anchor >= 0 && target.block instanceof TL_iv.pageBlockParagraph
                && target.media == null
                && RichTextCell.readPlainText(target.block).isEmpty()) {
            target.block = block; // convert the empty paragraph seat
        } else {
            BlockRow row = new BlockRow(block);
            if (inQuote) row.quoteIds.addAll(target.quoteIds);
            if (anchor >= 0) rows.add(anchor + 1, row); else rows.add(row);
            target = row;
        }
        pendingInsertRow = target;
        // Captioned blocks get a following text row unless the next row is
        // already text; the caret lands there.
        if (hasCaption(block)) {
            // Computed after the insert, so it points just past the inserted or converted row.
            int capIndex = rows.indexOf(target) + 1;
            if (capIndex >= rows.size()
                    || isNonText(rows.get(capIndex).block)) {
                BlockRow caption = new BlockRow(new TL_iv.pageBlockParagraph());
                if (inQuote) caption.quoteIds.addAll(target.quoteIds);
                rows.add(capIndex, caption);
            }
            // When the next row is already text it is reused as the caption row instead of adding
            // a new one.
            target = rows.get(capIndex);
        }
        adapter.update(false);
        if (history != null) history.record();
        BlockRow focusTarget = target;
        // Focus waits for a post because the cell for the row exists only after the adapter lays
        // it out.
        post(() -> {
            View c = findViewByItemObject(focusTarget);
            if (c instanceof RichTextCell) {
                RichTextCell tc = (RichTextCell) c;
                tc.requestEditFocus();
                tc.getEditText().setSelection(0);
            }
        });
    }

    void addMediaToRow(BlockRow row, MediaController.PhotoEntry entry) {
        if (row == null || entry == null || !isMedia(row.block)) return;
        String path = entry.imagePath != null ? entry.imagePath : entry.path;
        if (TextUtils.isEmpty(path)) return;
        if (history != null) history.flush();
        MediaUploadState media = newUploadingMedia(entry, path);
        boolean force = RichMediaConverter.hasAnimatedMediaEntities(entry);
        TL_iv.PageBlock block;
        if (entry.isVideo || force) {
            block = new TL_iv.pageBlockVideo();
        } else {
            block = new TL_iv.pageBlockPhoto();
        }
        if (isGallery(row.block)) {
            galleryItems(row.block).add(block);
            if (row.medias == null) row.medias = new ArrayList<>();
            row.medias.add(media);
        } else if (row.media != null && row.media.state != 0) {
            // The row already holds media: turn it into a collage of both.
            TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
            // The existing block's caption moves to the collage. The old block and its upload
            // state become item 0 and the new one item 1, so items and medias stay index-aligned.
            collage.caption = row.block.caption;
            RichCaptionController.ensureCaption(collage);
            collage.items = new ArrayList<>();
            collage.items.add(row.block);
            collage.items.add(block);
            row.medias = new ArrayList<>();
            row.medias.add(row.media);
            row.medias.add(media);
            row.media = null;
            row.block = collage;
        } else {
            row.block = block;
            row.media = media;
        }
        adapter.update(false);
        refreshMediaCell(row);
        // Converted entries go through conversion before upload; others upload directly from the
        // resolved path.
        if (force) {
            startMediaConvertAndUpload(row, media, entry);
        } else {
            startMediaUpload(row, media, path, entry.isVideo,
                    entry.width, entry.height, entry.duration);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    public void addRichMessage(TL_iv.RichMessage message) {
        if (message == null || message.blocks == null || message.blocks.isEmpty()) {
            return;
        }
        if (history != null) history.flush();
        // The first loaded message becomes the lookup pool. Later messages only append their
        // photos and documents, and their blocks are still resolved against that merged pool.
        if (loadedRichMessage == null) {
            loadedRichMessage = message;
        } else {
            // Merge the new message's media into the loaded pools.
            if (message.photos != null) loadedRichMessage.photos.addAll(message.photos);
            if (message.documents != null) loadedRichMessage.documents.addAll(message.documents);
        }

        ArrayList<BlockRow> fragment = new ArrayList<>();
        flattenBlocks(fragment, message.blocks, quoteAuthors);
        // The merge above has already happened even when flattening yields no rows.
        if (fragment.isEmpty()) return;

        for (BlockRow br : fragment) resolveLoadedMedia(br);

        // Insert after the focused row, or at the end.
        int insertAt = rows.size();
        BlockRow anchor = findFocusedRow();
        if (anchor != null) {
            int anchorIndex = rows.indexOf(anchor);
            if (anchorIndex >= 0) {
                // An empty paragraph is replaced by the inserted rows.
                if (anchor.block instanceof TL_iv.pageBlockParagraph
                        && RichTextCell.readPlainText(anchor.block).isEmpty()) {
                    rows.remove(anchorIndex);
                    insertAt = anchorIndex;
                } else {
                    insertAt = anchorIndex + 1;
                }
            }
        }
        rows.addAll(insertAt, fragment);

        // Inserted rows may carry quote and list state that must be reconciled with neighbours
        // before numbering.
        normalizeNestedQuotes();
        renumberAllRuns();
        adapter.update(false);
        if (history != null) history.record();
        if (delegate != null) delegate.onContentChanged();
    }

    public void applyInitialSelection(int start, int end) {
        // If the cells are not laid out yet, selection is retried once after the next frame; a
        // second failure is not retried.
        if (!applyInitialSelectionInternal(start, end)) {
            post(() -> applyInitialSelectionInternal(start, end));
        }
    }

    void applyQuote(BlockRow row) {
        if (row == null) row = turnIntoTarget();
        // Details headers and their closing rows cannot be quoted.
        if (row == null || rows.indexOf(row) < 0 || isDetailsHeader(row) || row.detailsEnd) return;
        if (history != null) history.flush();
        // Wrapping happens only for a plain row: it becomes a blockquote block. Otherwise a quote
        // block is unwrapped into a paragraph inside a quote group, and a row already inside
        // groups gains one more nesting level.
        boolean wrap = row.quoteIds.isEmpty() && !RichTextCell.isQuoteBlock(row.block);
        if (wrap) {
            row.block = newBlockquote();
        } else {
            if (RichTextCell.isQuoteBlock(row.block)) {
                // Keep the quote block's caption as the author of its group.
                long groupId = RichContainer.newId();
                TL_iv.RichText author = RichTextCell.extractCaption(row.block);
                if (author != null && !(author instanceof TL_iv.textEmpty)) {
                    quoteAuthors.put(groupId, author);
                }
                row.quoteIds.add(groupId);
            }
            // Runs after the optional push above, so for a quote block the caption group sits
            // outside the added group.
            row.block = new TL_iv.pageBlockParagraph();
            row.quoteIds.add(RichContainer.newId());
        }
        renumberAllRuns();
        // When an editor has focus, the update is applied in place so the keyboard is not lost. A
        // full adapter update would rebuild cells, so focus must then be restored after layout.
        if (wrap && hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
            if (history != null) history.record();
            focusRow(row);
            return;
        }
        adapter.update(false);
        if (history != null) history.record();
        BlockRow focusTarget = row;
        post(() -> focusRow(focusTarget));
    }

    void assignContainers() {
        ArrayList<RichContainer> details = new ArrayList<>();
        ArrayList<Long> lists = new ArrayList<>();
        ArrayList<Boolean> listOrdered = new ArrayList<>();
        ArrayList<Integer> listCounters = new ArrayList<>();
        ArrayList<Long> listLastItem = new ArrayList<>();
        // Per-depth list state, kept as parallel stacks indexed by nesting level minus one: list
        // id, ordered flag, item counter and the id of the current item. All four must always be
        // pushed and popped together.
        for (int ri = 0; ri < rows.size(); ri++) {
            BlockRow row = rows.get(ri);
            row.path.clear();
            row.itemStart = false;
            if (row.detailsEnd) { // closes the innermost details container
                if (!details.isEmpty()) details.remove(details.size() - 1);
                // Closing a details container ends every list that was open inside it, so
                // numbering after the block starts fresh.
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
                continue;
            }
            for (int qi = 0; qi < row.quoteIds.size(); qi++) {
                row.path.add(RichContainer.quote(row.quoteIds.get(qi)));
            }
            for (RichContainer d : details) row.path.add(d);
            // Negative levels are treated as 0, which also ends any open lists.
            int depth = Math.max(0, row.level);
            if (depth == 0) {
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
            } else {
                boolean ordered = row.num > 0;
                // Leaving deeper nesting drops the stacks above the row's depth; a row at depth 1
                // after a depth-3 row keeps only the outermost list.
                while (lists.size() > depth) {
                    lists.remove(lists.size() - 1);
                    listOrdered.remove(listOrdered.size() - 1);
                    listCounters.remove(listCounters.size() - 1);
                    listLastItem.remove(listLastItem.size() - 1);
                }
                for (int l = 1; l <= depth; l++) {
                    int idx = l - 1;
                    boolean last = l == depth;
                    boolean reuse = idx < lists.size();
                    // At the row's own level, switching between ordered and bulleted starts a new
                    // list and resets numbering. Outer levels are reused whatever their ordering.
                    if (reuse && last && listOrdered.get(idx) != ordered) reuse = false;
                    if (!reuse) {
                        while (lists.size() > idx) {
                            lists.remove(lists.size() - 1);
                            listOrdered.remove(listOrdered.size() - 1);
                            listCounters.remove(listCounters.size() - 1);
                            listLastItem.remove(listLastItem.size() - 1);
                        }
                        lists.add(RichContainer.newId());
                        // Intermediate levels created here are unordered placeholders; only the
                        // row's own level carries its ordered flag.
                        listOrdered.add(last ? ordered : false);
                        listCounters.add(0);
                        listLastItem.add(0L);
                    }
                    if (last) {
                        // A non-text row continues the current item; anything
                        // else starts a new, numbered item.
                        int numT;
                        long itemId;
                        // A zero last-item id means the list has no item yet, so even a non-text
                        // row must start one. For example, items 1, 2, then a photo row keep
                        // number 2 and the photo joins item 2's container.
                        boolean nt = listLastItem.get(idx) == 0
                                || !isNonText(row.block);
                        if (nt) {
                            numT = listCounters.get(idx) + 1;
                            listCounters.set(idx, numT);
                            itemId = row.id;
                            listLastItem.set(idx, itemId);
                            row.itemStart = true;
                        } else {
                            numT = listCounters.get(idx);
                            itemId = listLastItem.get(idx);
                        }
                        RichContainer li = RichContainer.list(
                                lists.get(idx), itemId, ordered,
                                row.checkbox, row.checked);
                        li.itemNum = numT;
                        row.path.add(li);
                    } else {
                        row.path.add(RichContainer.list(
                                lists.get(idx), 0L, listOrdered.get(idx),
                                false, false));
                    }
                }
            }
            // A quote-format block gets its own quote container.
            if (RichTextCell.isQuoteBlock(row.block)) {
                row.path.add(RichContainer.quote(RichContainer.newId()));
            }
            // A details header opens a container for the following rows until a detailsEnd row.
            // Lists never continue across the header.
            if (isDetailsHeader(row)) {
                boolean open = ((TL_iv.pageBlockDetails) row.block).open;
                details.add(RichContainer.details(RichContainer.newId(), open));
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
            }
        }
    }

    /** Inserts an audio row for the message's document, uploading it first if needed. */
    void attachAudio(MessageObject message) {
        if (message == null) return;
        TLRPC.Document doc = message.getDocument();
        if (doc == null) return;
        if (history != null) history.flush();
        TL_iv.pageBlockAudio audio = new TL_iv.pageBlockAudio();
        BlockRow row = new BlockRow(audio);
        MediaUploadState media = new MediaUploadState();
        row.media = media;
        media.isAudio = true;
        // A document counts as already on the server only when id, dc_id and access_hash are all
        // nonzero; such audio needs no upload and is marked state 2.
        boolean uploaded = doc.id != 0 && doc.dc_id != 0 && doc.access_hash != 0;
        if (uploaded) {
            media.document = doc;
            media.audioDisplayDocument = doc;
            media.state = 2;
            audio.audio_id = doc.id;
        } else {
            // The document isn't on the server yet: upload the local file.
            String path = message.messageOwner != null
                    ? message.messageOwner.attachPath : null;
            // With no local file to upload nothing is inserted, and history was flushed without a
            // matching record.
            if (TextUtils.isEmpty(path)) return;
            media.audioDisplayDocument = doc;
            media.localPath = path;
            media.state = 1;
            media.progress = 0f;
        }
        insertPreparedRow(row);
        // The upload starts after insertion so progress updates have a row in the list to reach.
        if (!uploaded) startAudioUpload(row, media.localPath, doc);
        if (history != null) history.record();
        delegate.onContentChanged();
    }


    void attachDocument(MessageObject message) {
        if (message == null || message.getDocument() == null) return;
        TLRPC.Document doc = message.getDocument();
        TLRPC.Message owner = message.messageOwner;
        attachDocument(doc, owner != null ? owner.attachPath : null);
    }

    /**
     * Inserts media picked by content URI: resolves or copies it to a local
     * file, reads its size (and duration or orientation) off the UI thread,
     * then adds it to the pending media row or inserts it as a new row.
     */
    void attachExternalMedia(Uri uri) {
        if (uri == null) return;
        // The pending row is claimed up front so a second pick cannot target the same row. The
        // check on the UI thread later confirms it is still a media block.
        final BlockRow pendingReplace = pendingMediaRow;
        pendingMediaRow = null;
        final Context context = getContext();
        if (context == null) return;
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Exception e) {
            FileLog.e(e);
        }
        final String mime = type;
        // Without a resolver MIME type, the URI text is used as a guess at whether the item is a
        // video.
        final boolean isVideo = mime != null ? mime.startsWith("video")
                : uri.toString().contains("video");
        // Each external pick takes a fresh, decreasing id, starting at 0 and going -1, -2, and so
        // on.
        final int imageId = lastExternalImageId--;
        // File resolution, copying and metadata reads can block, so they run on the global queue;
        // the row change goes back to the UI thread.
        Utilities.globalQueue.postRunnable(() -> {
            String imagePath;
            try {
                imagePath = AndroidUtilities.getPath(uri);
            } catch (Exception e) {
                FileLog.e(e);
                imagePath = null;
            }
            // Fall back to a cache copy only when the URI resolves to no
            // readable file.
            if (imagePath == null || !new File(imagePath).exists()) {
                imagePath = copyUriToCache(uri, isVideo, mime, imageId);
            }
            // If neither the resolved path nor the cache copy exists, the pick is dropped
            // silently.
            if (imagePath == null || !new File(imagePath).exists()) return;
            final String path = imagePath;
            int duration = 0;
            int width = 0;
            int height = 0;
            if (isVideo) {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (w != null) width = Integer.parseInt(w);
                    if (h != null) height = Integer.parseInt(h);
                    // Duration metadata is in milliseconds and is rounded up to whole seconds, so
                    // 1500 ms becomes 2.
                    if (d != null) duration = (int) Math.ceil(Long.parseLong(d) / 1000.0);
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Only the bounds are decoded, so the image pixels are never loaded into
                    // memory.
                    opts.inJustDecodeBounds = true;
                    android.graphics.BitmapFactory.decodeFile(path, opts);
                    width = opts.outWidth;
                    height = opts.outHeight;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            int orientation = 0;
            int invert = 0;
            // EXIF orientation applies only to images; videos keep 0 and 0.
            if (!isVideo) {
                try {
                    Pair<Integer, Integer> o = AndroidUtilities.getImageOrientation(path);
                    orientation = o.first;
                    invert = o.second;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            final int durationF = duration;
            final int widthF = width;
            final int heightF = height;
            final int orientF = orientation;
            final int invertF = invert;
            AndroidUtilities.runOnUIThread(() -> {
                MediaController.PhotoEntry entry = new MediaController.PhotoEntry(
                        0, imageId, 0, path, isVideo ? durationF : 0, isVideo, widthF, heightF, 0);
                entry.setOrientation(orientF, invertF);
                // Fill the pending media row if it is still a media block;
                // otherwise insert the pick as a new row.
                if (pendingReplace != null && isMedia(pendingReplace.block)) {
                    addMediaToRow(pendingReplace, entry);
                } else {
                    attachMedia(entry);
                }
            });
        });
    }


    /**
     * Inserts a new photo or video row for the entry and starts its upload.
     */
    void attachMedia(MediaController.PhotoEntry entry) {
        if (entry == null) return;
        String path = entry.imagePath != null ? entry.imagePath : entry.path;
        if (TextUtils.isEmpty(path)) return;
        if (history != null) history.flush();
        // Entries with animated media entities become video after conversion.
        boolean force = org.telegram.ui.iv.RichMediaConverter.hasAnimatedMediaEntities(entry);
        TL_iv.PageBlock block;
        if (entry.isVideo || force) {
            block = new TL_iv.pageBlockVideo();
        } else {
            block = new TL_iv.pageBlockPhoto();
        }
        BlockRow row = new BlockRow(block);
        row.media = newUploadingMedia(entry, path);
        insertPreparedRow(row);
        if (force) {
            startMediaConvertAndUpload(row, row.media, entry);
        } else {
            startMediaUpload(row, row.media, path, entry.isVideo,
                    entry.width, entry.height, entry.duration);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }
}
