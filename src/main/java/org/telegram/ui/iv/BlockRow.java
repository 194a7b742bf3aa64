package org.telegram.ui.iv;

import org.telegram.tgnet.tl.TL_iv;

import java.util.ArrayList;

/**
 * One row of the rich editor: a page block with its list state (level, number, checkbox), the
 * quotes it sits in (outermost first), the details end marker, and the media being uploaded for
 * it. Lists, quotes and details of the document are flattened into rows and rebuilt on send.
 */
public class BlockRow {

    private static long lastId;

    /** Stable id of the row; a copy made for history keeps it, so focus can find the row again. */
    public final long id;
    public TL_iv.PageBlock block;
    /** List depth, 0 outside any list. */
    public int level;
    /** Number of an ordered list item (above 0), 0 for a bulleted item or a plain row. */
    public int num;
    public boolean checkbox;
    public boolean checked;
    /** Marks the row that closes the details block opened by the matching header row. */
    public boolean detailsEnd;
    /** Ids of the quotes the row is inside, outermost first. */
    public final ArrayList<Long> quoteIds = new ArrayList<>();
    /** Non-zero for a shown-only row carrying the author of the quote with this id. */
    public long authorQuoteId;
    /** Media of a single photo, video, audio or document row. */
    public MediaUploadState media;
    /** Media of a gallery row, index-aligned with the gallery's items. */
    public ArrayList<MediaUploadState> medias;
    /** The containers (quotes, details, list items) the row belongs to, outermost first. */
    public final ArrayList<RichContainer> path = new ArrayList<>();
    /** The row starts a new list item (rather than continuing the previous item). */
    public boolean itemStart;
    public boolean firstBlock;
    public boolean singleParagraph;
    public boolean quoteFirst;
    public boolean quoteLast;
    /** Quote levels that open above the row and close below it. */
    public int quoteTopEdge;
    public int quoteBottomEdge;

    public BlockRow(TL_iv.PageBlock block) {
        this(block, 0, 0);
    }

    public BlockRow(TL_iv.PageBlock block, int level, int num) {
        this(nextId(), block, level, num);
    }

    private BlockRow(long id, TL_iv.PageBlock block, int level, int num) {
        this.id = id;
        this.block = block;
        this.level = level;
        this.num = num;
    }

    private static synchronized long nextId() {
        return ++lastId;
    }

    /**
     * A copy for the editor's history: the block is deep-copied so later edits of this row do not
     * change the copy; media states are shared, as their uploads keep running.
     */
    public BlockRow copy() {
        BlockRow row = new BlockRow(id, RichMessageConvert.copyBlock(block), level, num);
        row.checkbox = checkbox;
        row.checked = checked;
        row.detailsEnd = detailsEnd;
        row.quoteIds.addAll(quoteIds);
        row.authorQuoteId = authorQuoteId;
        row.media = media;
        row.medias = medias != null ? new ArrayList<>(medias) : null;
        return row;
    }
}
