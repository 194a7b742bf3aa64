package org.telegram.ui.iv;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.Components.ReplyMessageLine;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    private static final ArrayList<Long> EMPTY_QUOTE_IDS = new ArrayList<>();

    RichTableCell activeCellSelectionTable;
    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor;
    private TL_iv.pageTableCell cellSelectionDragEnd;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;

    final ArrayList<BlockRow> rows = new ArrayList<>();

    final ArrayList<BlockRow> itemRows;

    private ReplyMessageLine quoteLine;

    private final RichButtonRowCell.Delegate buttonRowDelegate;
    private final RichDividerCell.Delegate dividerDelegate;
    private final RichMediaCell.Delegate mediaDelegate;
    private final RichAudioCell.Delegate audioDelegate;
    private final RichDocumentCell.Delegate documentDelegate;
    private final RichMapCell.Delegate mapDelegate;
    private final RichMathCell.Delegate mathDelegate;
    private final RichTableCell.Delegate tableDelegate;
    private final RichDetailsCell.Delegate detailsDelegate;
    private int dotSelectedRow;
    private int dotSelectedCol;
    private final RichTextCell.Delegate cellDelegate;

    private void drawQuoteContainer(Canvas canvas, int depth, float top, float bottom, float alpha,
                                    int topInset, int bottomInset) {
        // Containers 4dp tall or shorter, or narrower than 8dp after indenting, are not drawn.
        // Each nesting level adds 16dp of inset on both sides; at depth 2 the box runs from 48dp
        // to width minus 48dp.
        if (bottom - top <= AndroidUtilities.dp(4)) return;
        int indent = depth * AndroidUtilities.dp(16);
        int left = AndroidUtilities.dp(16) + indent;
        int right = getWidth() - AndroidUtilities.dp(16) - indent;
        if (right - left <= AndroidUtilities.dp(8)) return;
        // The corner radius follows a third of the bubble radius, rounded down; a radius of 17
        // gives 5.
        float radius = (float) Math.floor(SharedConfig.bubbleRadius / 3f);
        RectF rect = AndroidUtilities.rectTmp;
        rect.set(left, topInset + top, right, bottom - bottomInset);
        quoteLine.drawBackground(canvas, rect, radius, radius, radius, alpha);
        quoteLine.drawLine(canvas, rect, alpha);
    }

    // Appends the block in its sendable form; media that is not uploaded yet and empty blocks are skipped.
    private void emitLeafBlock(BlockRow row, ArrayList<TL_iv.PageBlock> out) {
        TL_iv.PageBlock b = row.block;
        if (b instanceof TL_iv.pageBlockDivider) {
            out.add(b);
        } else if (b instanceof TL_iv.pageBlockPhoto) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockPhoto) b).photo_id != 0) {
                // A missing caption is filled with empty text and credit so the block can be
                // serialized; an existing caption is left as it is.
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockVideo) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockVideo) b).video_id != 0) {
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (isGallery(b)) {
            ArrayList<TL_iv.PageBlock> items = galleryItems(b);
            List<MediaUploadState> medias = mediasOf(row);
            ArrayList<TL_iv.PageBlock> ready = new ArrayList<>();
            // Pairs items and upload states by index and stops at the shorter list, so a gallery
            // item with no matching upload state is dropped rather than sent.
            for (int i = 0; items != null && i < items.size() && i < medias.size(); i++) {
                TL_iv.PageBlock item = items.get(i);
                if (medias.get(i).isReady() && mediaIdOf(item) != 0) {
                    RichCaptionController.ensureCaption(item);
                    ready.add(item);
                }
            }
            // A gallery needs at least two ready items; with exactly one it is sent as that plain
            // item, and with none nothing is emitted. For example, a collage of 3 items where 1
            // upload is ready becomes a single photo or video block.
            if (ready.size() >= 2) {
                TL_iv.PageBlock gallery;
                if (b instanceof TL_iv.pageBlockSlideshow) {
                    TL_iv.pageBlockSlideshow slideshow = new TL_iv.pageBlockSlideshow();
                    slideshow.items = ready;
                    gallery = slideshow;
                } else {
                    TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
                    collage.items = ready;
                    gallery = collage;
                }
                // The rebuilt gallery keeps the original caption, but its item list holds only the
                // ready items, so the source block itself is never emitted.
                gallery.caption = b.caption;
                RichCaptionController.ensureCaption(gallery);
                out.add(gallery);
            } else if (ready.size() == 1) {
                out.add(ready.get(0));
            }
        } else if (b instanceof TL_iv.pageBlockAudio) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockAudio) b).audio_id != 0) {
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockDocument) {
            TLRPC.Document document = row.media != null ? row.media.document : null;
            if (document != null) {
                ((TL_iv.pageBlockDocument) b).document_id = document.id;
            }
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockDocument) b).document_id != 0) {
                RichCaptionController.ensureCaption(b);
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockMap) {
            TL_iv.pageBlockMap map = (TL_iv.pageBlockMap) b;
            if (RichMapCell.hasGeo(map)) {
                if (map.caption == null) {
                    map.caption = new TL_iv.PageCaption();
                    map.caption.text = new TL_iv.textEmpty();
                    map.caption.credit = new TL_iv.textEmpty();
                }
                out.add(map);
            }
        } else if (b instanceof TL_iv.pageBlockMath) {
            if (!TextUtils.isEmpty(((TL_iv.pageBlockMath) b).source)) {
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockTable) {
            TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) b;
            // Normalization runs before the text check, so the emptiness test sees the table in
            // its final form; a table with no text is dropped.
            TableModel.normalizeForSend(table);
            if (tableHasText(table)) {
                out.add(table);
            }
        } else if (b instanceof TL_iv.pageBlockButtonRow) {
            TL_iv.pageBlockButtonRow buttonRow = (TL_iv.pageBlockButtonRow) b;
            ArrayList<TL_keyboard.PageButton> buttons = buttonRow.buttons;
            if (buttons != null && !buttons.isEmpty()) {
                out.add(buttonRow);
            }
        } else {
            out.add(b);
        }
    }

    private static boolean endsWithOwnParagraph(TL_iv.PageBlock b) {
        return b instanceof TL_iv.pageBlockPreformatted || b instanceof TL_iv.pageBlockBlockquote
                || b instanceof TL_iv.pageBlockPullquote;
    }

    // Fills the fields that must not be null when the block is serialized.
    private static void ensureSerializable(TL_iv.PageBlock b) {
        if (b == null) return;
        if (b.text == null) b.text = new TL_iv.textEmpty();
        // Each of these block types returns early after its fix, because a block can be of only
        // one of these types.
        if (b instanceof TL_iv.pageBlockPreformatted && ((TL_iv.pageBlockPreformatted) b).language == null) {
            ((TL_iv.pageBlockPreformatted) b).language = "";
            return;
        }
        if (b instanceof TL_iv.pageBlockBlockquote && ((TL_iv.pageBlockBlockquote) b).caption == null) {
            ((TL_iv.pageBlockBlockquote) b).caption = new TL_iv.textEmpty();
            return;
        }
        if (b instanceof TL_iv.pageBlockPullquote && ((TL_iv.pageBlockPullquote) b).caption == null) {
            ((TL_iv.pageBlockPullquote) b).caption = new TL_iv.textEmpty();
        }
    }

    private void exitCellSelectionMode() {
        // Touch interception is given back only if a drag had taken it.
        if (cellSelectionDragActive) {
            requestDisallowInterceptTouchEvent(false);
        }
        cellSelectionDragActive = false;
        clearDraggedMultiCellSelectionOnMenuDismiss = false;
        cellSelectionDragAnchor = null;
        cellSelectionDragEnd = null;
        dismissTableCellMenu();
        if (activeCellSelectionTable != null) {
            activeCellSelectionTable.clearCellSelection();
            activeCellSelectionTable = null;
        }
        // -1 means no row or column handle dot is selected.
        dotSelectedCol = -1;
        dotSelectedRow = -1;
        setEditTextsLocked(false);
    }

    static void expandBlockquoteBlocks(ArrayList<BlockRow> out, TL_iv.pageBlockBlockquoteBlocks b,
            Map<Long, TL_iv.RichText> quoteCaptions) {
        long id = RichContainer.newId();
        int from = out.size();
        flattenBlocks(out, b.blocks, quoteCaptions);
        // Each row produced inside this quote gets the new id at index 0, so the outermost quote
        // comes first in quoteIds once nested quotes have added theirs.
        for (int i = from; i < out.size(); ++i) out.get(i).quoteIds.add(0, id);
        // Only a non-empty caption is recorded for the container, and only when the caller passes
        // a map to collect captions.
        if (quoteCaptions != null && b.caption != null && !(b.caption instanceof TL_iv.textEmpty))
            quoteCaptions.put(id, b.caption);
    }

    private static void expandListBlock(ArrayList<BlockRow> out, TL_iv.PageBlock list, int level) {
        if (list instanceof TL_iv.pageBlockOrderedList) {
            // Numbering counts only recognised item kinds; unknown items are skipped by continue,
            // so they do not use up a number.
            int number = 1;
            ArrayList<TL_iv.PageListOrderedItem> items = ((TL_iv.pageBlockOrderedList) list).items;
            for (int i = 0, n = items.size(); i < n; ++i) {
                TL_iv.PageListOrderedItem it = items.get(i);
                if (it instanceof TL_iv.TL_pageListOrderedItemText) {
                    addListItemRow(out, ((TL_iv.TL_pageListOrderedItemText) it).text, level, number, it.checkbox, it.checked);
                } else if (it instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    expandItemBlocks(out, ((TL_iv.TL_pageListOrderedItemBlocks) it).blocks, level, true, number, it.checkbox, it.checked);
                } else {
                    continue;
                }
                number++;
            }
        } else {
            ArrayList<TL_iv.PageListItem> items = ((TL_iv.pageBlockList) list).items;
            for (int i = 0, n = items.size(); i < n; ++i) {
                TL_iv.PageListItem it = items.get(i);
                if (it instanceof TL_iv.TL_pageListItemText) {
                    addListItemRow(out, ((TL_iv.TL_pageListItemText) it).text, level, 0, it.checkbox, it.checked);
                } else if (it instanceof TL_iv.TL_pageListItemBlocks) {
                    expandItemBlocks(out, ((TL_iv.TL_pageListItemBlocks) it).blocks, level, false, 0, it.checkbox, it.checked);
                }
            }
        }
    }

    private static void expandItemBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks, int level,
                                         boolean ordered, int number, boolean checkbox, boolean checked) {
        boolean first = true;
        if (blocks != null) {
            for (int i = 0, n = blocks.size(); i < n; ++i) {
                TL_iv.PageBlock b = blocks.get(i);
                if (b instanceof TL_iv.pageBlockList || b instanceof TL_iv.pageBlockOrderedList) {
                    // A nested list as the first block still needs a row for the item's own
                    // marker, so an empty-text item row is added before the nested list, one level
                    // deeper.
                    if (first) {
                        addListItemRow(out, null, level, number, checkbox, checked);
                        first = false;
                    }
                    expandListBlock(out, b, level + 1);
                } else if (first) {
                    if (b instanceof TL_iv.pageBlockParagraph) {
                        addListItemRow(out, ((TL_iv.pageBlockParagraph) b).text, level, number, checkbox, checked);
                    } else {
                        BlockRow r = new BlockRow(b, level, number);
                        r.checkbox = checkbox;
                        r.checked = checked;
                        out.add(r);
                    }
                    first = false;
                } else {
                    // Blocks after the first carry no marker of their own; ordered lists pass 1
                    // and unordered lists pass 0 in the number slot.
                    out.add(new BlockRow(b, level, ordered ? 1 : 0));
                }
            }
        }
        // An item with no blocks, or a null block list, still produces one empty item row, so the
        // item stays visible and editable.
        if (first) addListItemRow(out, null, level, number, checkbox, checked);
    }

    private void fillItems(ArrayList<UItem> items, UniversalAdapter adapter) {
        assignContainers();
        itemRows.clear();
        // Number of rows in each quote container.
        HashMap<Long, Integer> rem = new HashMap<>();
        // Counts paragraphs outside details end markers; singleParagraph is set only when the
        // whole document has exactly one paragraph.
        int contentParas = 0;
        for (int r = 0; r < rows.size(); r++) {
            BlockRow br = rows.get(r);
            if (br.detailsEnd) continue;
            for (int j = 0; j < br.quoteIds.size(); j++)
                rem.merge(br.quoteIds.get(j), 1, Integer::sum);
            if (br.block instanceof TL_iv.pageBlockParagraph) contentParas++;
        }
        boolean onlyEmpty = contentParas == 1;
        ArrayList<BlockRow> detailsOpen = new ArrayList<>();
        // closedD holds the detailsOpen depth of the collapsed details block that hides the rows
        // below it; -1 means nothing is hidden.
        int closedD = -1;
        BlockRow lastAuthorRow = null;
        boolean sectionOpen = false;
        for (int i = 0; i < rows.size(); i++) {
            BlockRow br = rows.get(i);
            if (br.detailsEnd) {
                // An end marker removes one open level. The end row is added only if no collapsed
                // block was hiding content. When the end that closes the collapsed block itself
                // arrives, closedD resets and that end row stays hidden with the collapsed
                // contents.
                boolean wasK = closedD != -1;
                if (!detailsOpen.isEmpty()) detailsOpen.remove(detailsOpen.size() - 1);
                if (closedD != -1 && detailsOpen.size() < closedD) closedD = -1;
                else if (!wasK) {
                    if (sectionOpen) {
                        adapter.reorderSectionEnd();
                        sectionOpen = false;
                    }
                    items.add(RichDetailsEndCell.Factory.of(br));
                    itemRows.add(br);
                }
                continue;
            }
            boolean gated = closedD != -1;
            if (isDetailsHeader(br)) {
                if (!gated) {
                    boolean open = ((TL_iv.pageBlockDetails) br.block).open;
                    // Only top-level collapsed headers can join a reorderable section; open
                    // headers and nested headers close it.
                    boolean sectionLevel = detailsOpen.isEmpty() && !open;
                    if (sectionLevel) {
                        if (!sectionOpen) {
                            adapter.reorderSectionStart();
                            sectionOpen = true;
                        }
                    } else if (sectionOpen) {
                        adapter.reorderSectionEnd();
                        sectionOpen = false;
                    }
                    items.add(RichDetailsCell.Factory.of(br, detailsDelegate));
                    itemRows.add(br);
                    // A collapsed header hides everything until its matching end. The depth is
                    // stored before the header is pushed, plus one, so it matches the size of
                    // detailsOpen at that point.
                    if (!open) closedD = detailsOpen.size() + 1;
                }
                // Headers are pushed even when hidden, so end markers inside a collapsed block
                // still pop the right level.
                detailsOpen.add(br);
                continue;
            }
            if (gated) continue;
            // The section is closed before author rows are injected, so injected rows do not fall
            // inside a reorderable section.
            if (lastAuthorRow != null && willInjectAuthors(lastAuthorRow, br.quoteIds, rem) && sectionOpen) {
                adapter.reorderSectionEnd();
                sectionOpen = false;
            }
            if (lastAuthorRow != null) injectClosingQuoteAuthors(lastAuthorRow, br.quoteIds, rem, items);
            // Content inside an open details block is kept out of reorder sections, while
            // top-level content is always in one.
            boolean detailsLevel = !detailsOpen.isEmpty();
            if (detailsLevel) {
                if (sectionOpen) {
                    adapter.reorderSectionEnd();
                    sectionOpen = false;
                }
            } else if (!sectionOpen) {
                adapter.reorderSectionStart();
                sectionOpen = true;
            }
            if (br.block instanceof TL_iv.pageBlockDivider) {
                items.add(RichDividerCell.Factory.of(br, dividerDelegate));
            } else if (isMedia(br.block)) {
                items.add(RichMediaCell.Factory.of(br, mediaDelegate));
            } else if (br.block instanceof TL_iv.pageBlockAudio) {
                items.add(RichAudioCell.Factory.of(br, audioDelegate));
            } else if (br.block instanceof TL_iv.pageBlockDocument) {
                items.add(RichDocumentCell.Factory.of(br, documentDelegate));
            } else if (br.block instanceof TL_iv.pageBlockMap) {
                items.add(RichMapCell.Factory.of(br, mapDelegate));
            } else if (br.block instanceof TL_iv.pageBlockMath) {
                items.add(RichMathCell.Factory.of(br, mathDelegate));
            } else if (br.block instanceof TL_iv.pageBlockTable) {
                items.add(RichTableCell.Factory.of(br, tableDelegate));
            } else if (br.block instanceof TL_iv.pageBlockButtonRow) {
                items.add(RichButtonRowCell.Factory.of(br, buttonRowDelegate));
            } else {
                br.firstBlock = i == 0;
                br.singleParagraph = onlyEmpty && br.block instanceof TL_iv.pageBlockParagraph;
                // This special case applies only to a document of exactly a heading followed by
                // one paragraph.
                boolean h1 = rows.size() == 2 && i == 1
                        && br.block instanceof TL_iv.pageBlockParagraph
                        && rows.get(0).block instanceof TL_iv.pageBlockHeading1;
                items.add(RichTextCell.Factory.of(br, cellDelegate, h1));
            }
            itemRows.add(br);
            lastAuthorRow = br;
        }
        if (sectionOpen) adapter.reorderSectionEnd();
        // Doc tail still inside a container.
        if (lastAuthorRow != null) injectClosingQuoteAuthors(lastAuthorRow, EMPTY_QUOTE_IDS, rem, items);
        markQuoteEdges();
    }

    private RichCaptionHost findCaptionHostAncestor(View view) {
        if (view instanceof RichCaptionHost) return (RichCaptionHost) view;
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof RichCaptionHost) return (RichCaptionHost) p;
        }
        return null;
    }

    private View findCellUnder(int x, int y) {
        // The y value is moved into the list's own coordinates, while x is used as given.
        y -= getTop();
        // Row and column handles can stick out beyond the table's bounds, so the active or focused
        // table is hit-tested first; otherwise a neighbouring child would take the touch.
        RichTableCell open = activeCellSelectionTable != null ? activeCellSelectionTable : findFocusedTableCell();
        if (open != null && open.getParent() == this) {
            int cx = x - open.getLeft(), cy = y - open.getTop();
            if (open.findRowHandleAt(cx, cy) >= 0 || open.findColHandleAt(cx, cy) >= 0) return open;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (y >= c.getTop() && y < c.getBottom() && x >= c.getLeft() && x < c.getRight()) return c;
        }
        return null;
    }

    // The quote author cell whose editor currently has input focus, else null.
    private RichQuoteAuthorCell findFocusedAuthorCell() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof RichQuoteAuthorCell)) continue;
            RichQuoteAuthorCell c = (RichQuoteAuthorCell) v;
            if (c.authorEditText.isFocused()) return c;
        }
        return null;
    }

    // The row whose editor currently has input focus, else null.
    private BlockRow findFocusedNavRow() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RichTextCell) {
                RichTextCell c = (RichTextCell) v;
                // A text cell counts as focused when either its body or its visible author field
                // has focus.
                if (c.getEditText().isFocused() || (c.isAuthorVisible() && c.isAuthorFocused()))
                    return c.getRow();
            } else if (v instanceof RichCaptionHost) {
                RichCaptionHost h = (RichCaptionHost) v;
                if (h.getCaptionEditText().isFocused()) return h.getRow();
            } else if (v instanceof RichDetailsCell) {
                RichDetailsCell d = (RichDetailsCell) v;
                if (d.getEditText().isFocused()) return d.getRow();
            }
        }
        return null;
    }
}
