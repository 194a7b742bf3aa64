package org.telegram.ui.iv;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import org.telegram.messenger.FileLog;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.TextStyleSpan;

import java.util.ArrayList;
import java.util.Map;

/**
 * Between the editor's rows and the other forms of a message: a simple message (styled text, one
 * paragraph a line), deep copies of blocks, and the signature by which history tells two states
 * of the rows apart.
 */
public final class RichMessageConvert {

    /** The styles a simple message can carry. */
    private static final int SIMPLE_FLAGS = RichTextStyle.FLAG_BOLD | RichTextStyle.FLAG_ITALIC | RichTextStyle.FLAG_MONO
            | RichTextStyle.FLAG_STRIKE | RichTextStyle.FLAG_UNDERLINE | RichTextStyle.FLAG_SPOILER;

    private RichMessageConvert() {
    }

    /** The document as a simple message: the text of each text row on a line of its own. */
    public static CharSequence rowsToSimpleMessage(ArrayList<BlockRow> rows) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        boolean first = true;
        for (BlockRow row : rows) {
            if (row.detailsEnd || row.block == null) {
                continue;
            }
            CharSequence text;
            if (row.block instanceof TL_iv.pageBlockDetails) {
                text = RichTextStyle.toSpannable(row.block.title);
            } else if (RichTextCell.hasText(row.block)) {
                text = RichTextCell.readStyledText(row.block);
            } else {
                continue;
            }
            if (!first) {
                out.append('\n');
            }
            out.append(text);
            first = false;
        }
        return out;
    }

    /** A paragraph for each line of the text, keeping its styles and links. */
    public static ArrayList<TL_iv.PageBlock> blocksFromCharSequence(CharSequence text) {
        ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        SpannableStringBuilder styled = normalizeSpans(text == null ? "" : text);
        int start = 0;
        for (int i = 0; i <= styled.length(); i++) {
            if (i == styled.length() || styled.charAt(i) == '\n') {
                TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
                paragraph.text = RichTextStyle.fromSpannable(styled.subSequence(start, i));
                blocks.add(paragraph);
                start = i + 1;
            }
        }
        return blocks;
    }

    /** Turns the message field's spans (text styles, links) into the editor's own. */
    private static SpannableStringBuilder normalizeSpans(CharSequence text) {
        SpannableStringBuilder out = new SpannableStringBuilder(text);
        for (TextStyleSpan span : out.getSpans(0, out.length(), TextStyleSpan.class)) {
            int start = out.getSpanStart(span), end = out.getSpanEnd(span);
            out.removeSpan(span);
            RichTextStyle.setStyle(out, start, end, span.getTextStyleRun().flags & SIMPLE_FLAGS, true);
        }
        for (URLSpan span : out.getSpans(0, out.length(), URLSpan.class)) {
            int start = out.getSpanStart(span), end = out.getSpanEnd(span);
            out.removeSpan(span);
            out.setSpan(new RichTextStyle.LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /**
     * Whether the document loses something as a simple message: anything but plain paragraphs
     * (lists, quotes, headings, media, tables ...) or styles a simple message has not.
     */
    public static boolean isLossy(ArrayList<BlockRow> rows, Map<Long, TL_iv.RichText> quoteAuthors) {
        if (quoteAuthors != null && !quoteAuthors.isEmpty()) {
            return true;
        }
        for (BlockRow row : rows) {
            if (row.detailsEnd || !(row.block instanceof TL_iv.pageBlockParagraph) || row.level != 0 || row.num != 0
                    || row.checkbox || !row.quoteIds.isEmpty() || row.media != null) {
                return true;
            }
            CharSequence text = RichTextCell.readStyledText(row.block);
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (RichTextStyle.StyleSpan span : spanned.getSpans(0, spanned.length(), RichTextStyle.StyleSpan.class)) {
                    if ((span.flag & SIMPLE_FLAGS) == 0) {
                        return true;
                    }
                }
                if (spanned.getSpans(0, spanned.length(), RichTextStyle.DateSpan.class).length > 0
                        || spanned.getSpans(0, spanned.length(), RichInlineButtonSpan.class).length > 0
                        || spanned.getSpans(0, spanned.length(), MathSpan.class).length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- copies

    /** A deep copy of the block, made through its TL form; the block itself when that fails. */
    public static TL_iv.PageBlock copyBlock(TL_iv.PageBlock block) {
        if (block == null) {
            return null;
        }
        try {
            byte[] bytes = serialize(block);
            SerializedData in = new SerializedData(bytes);
            TL_iv.PageBlock copy = TL_iv.PageBlock.TLdeserialize(in, in.readInt32(true), true);
            in.cleanup();
            if (copy != null) {
                return copy;
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return block;
    }

    /** What tells two states of the rows apart: their blocks' TL form and their list and quote state. */
    static byte[] signature(ArrayList<BlockRow> rows) {
        SerializedData out = new SerializedData();
        for (BlockRow row : rows) {
            out.writeInt64(row.id);
            out.writeInt32(row.level);
            out.writeInt32(row.num);
            out.writeBool(row.checkbox);
            out.writeBool(row.checked);
            out.writeBool(row.detailsEnd);
            out.writeInt32(row.quoteIds.size());
            for (Long id : row.quoteIds) {
                out.writeInt64(id);
            }
            out.writeInt32(System.identityHashCode(row.media));
            try {
                out.writeByteArray(row.block == null ? new byte[0] : serialize(row.block));
            } catch (Exception e) {
                out.writeInt32(System.identityHashCode(row.block));
            }
        }
        byte[] bytes = out.toByteArray();
        out.cleanup();
        return bytes;
    }

    static byte[] serialize(TL_iv.PageBlock block) {
        fillRequired(block);
        SerializedData out = new SerializedData(block.getObjectSize());
        block.serializeToStream(out);
        byte[] bytes = out.toByteArray();
        out.cleanup();
        return bytes;
    }

    /** Fills the fields that the TL form of the block requires and an edited block may lack. */
    static void fillRequired(TL_iv.PageBlock block) {
        if (block == null) {
            return;
        }
        if (block.text == null) block.text = new TL_iv.textEmpty();
        if (block instanceof TL_iv.pageBlockPreformatted && block.language == null) block.language = "";
        if (block instanceof TL_iv.pageBlockMath && block.source == null) block.source = "";
        if (block instanceof TL_iv.pageBlockBlockquote && ((TL_iv.pageBlockBlockquote) block).caption == null) {
            ((TL_iv.pageBlockBlockquote) block).caption = new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockBlockquoteBlocks && ((TL_iv.pageBlockBlockquoteBlocks) block).caption == null) {
            ((TL_iv.pageBlockBlockquoteBlocks) block).caption = new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockPullquote && ((TL_iv.pageBlockPullquote) block).caption == null) {
            ((TL_iv.pageBlockPullquote) block).caption = new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockTable || block instanceof TL_iv.pageBlockDetails) {
            if (block.title == null) block.title = new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockMap || block instanceof TL_iv.inputPageBlockMap) {
            if (block.geo == null) block.geo = new TLRPC.TL_geoPointEmpty();
        }
        boolean captioned = block instanceof TL_iv.pageBlockPhoto || block instanceof TL_iv.pageBlockVideo
                || block instanceof TL_iv.pageBlockAudio || block instanceof TL_iv.pageBlockDocument
                || block instanceof TL_iv.pageBlockCollage || block instanceof TL_iv.pageBlockSlideshow
                || block instanceof TL_iv.pageBlockMap || block instanceof TL_iv.inputPageBlockMap;
        if (captioned) {
            if (block.caption == null) block.caption = new TL_iv.PageCaption();
            if (block.caption.text == null) block.caption.text = new TL_iv.textEmpty();
            if (block.caption.credit == null) block.caption.credit = new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockCollage) {
            TL_iv.pageBlockCollage collage = (TL_iv.pageBlockCollage) block;
            if (collage.items == null) collage.items = new ArrayList<>();
            for (TL_iv.PageBlock item : collage.items) fillRequired(item);
        } else if (block instanceof TL_iv.pageBlockSlideshow) {
            TL_iv.pageBlockSlideshow slideshow = (TL_iv.pageBlockSlideshow) block;
            if (slideshow.items == null) slideshow.items = new ArrayList<>();
            for (TL_iv.PageBlock item : slideshow.items) fillRequired(item);
        }
        if (block.blocks != null) {
            for (TL_iv.PageBlock child : block.blocks) fillRequired(child);
        }
        if (block instanceof TL_iv.pageBlockList) {
            for (TL_iv.PageListItem item : block.items) {
                if (item.text == null && item instanceof TL_iv.TL_pageListItemText) item.text = new TL_iv.textEmpty();
                for (TL_iv.PageBlock child : item.blocks) fillRequired(child);
            }
        } else if (block instanceof TL_iv.pageBlockOrderedList) {
            for (TL_iv.PageListOrderedItem item : ((TL_iv.pageBlockOrderedList) block).items) {
                if (item.num == null) item.num = "";
                if (item.text == null && item instanceof TL_iv.TL_pageListOrderedItemText) item.text = new TL_iv.textEmpty();
                for (TL_iv.PageBlock child : item.blocks) fillRequired(child);
            }
        }
        if (block instanceof TL_iv.pageBlockButtonRow) {
            for (org.telegram.tgnet.tl.TL_keyboard.PageButton button : block.buttons) {
                if (button.text == null) button.text = "";
            }
        }
    }
}
