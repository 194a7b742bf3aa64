package org.telegram.ui.iv;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;

import org.telegram.messenger.FileLog;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.tl.TL_iv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The editor's clipboard format. A copied range of rows becomes HTML that other apps can show
 * (each text row as a paragraph) and that carries the rows themselves, blocks and list, quote and
 * details state included, in a data attribute of its root element; a paste from this editor gets
 * the rows back exactly, while HTML from elsewhere becomes a paragraph for each line of its text.
 */
public class RichHtml {

    private static final String ATTRIBUTE = "data-rich-rows";

    /**
     * The rows from..to, the first cut at offsetA and the last at offsetB, with the authors of
     * the quotes they are in; null when the range is empty.
     */
    public static String serialize(ArrayList<BlockRow> rows, int from, int to, int offsetA, int offsetB, HashMap<Long, TL_iv.RichText> quoteAuthors) {
        if (rows == null || from < 0 || to >= rows.size() || from > to) {
            return null;
        }
        ArrayList<BlockRow> copy = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            BlockRow row = rows.get(i).copy();
            if (RichTextCell.hasText(row.block)) {
                CharSequence text = RichTextCell.readStyledText(row.block);
                int end = i == to ? Math.max(0, Math.min(offsetB, text.length())) : text.length();
                int start = i == from ? Math.max(0, Math.min(offsetA, end)) : 0;
                RichTextCell.applyStyledTextToBlock(row.block, text.subSequence(start, end));
            }
            copy.add(row);
        }
        StringBuilder html = new StringBuilder();
        html.append("<div ").append(ATTRIBUTE).append("=\"").append(encode(copy, quoteAuthors)).append("\">");
        for (BlockRow row : copy) {
            if (row.block instanceof TL_iv.pageBlockDivider) {
                html.append("<hr>");
            } else if (RichTextCell.hasText(row.block)) {
                CharSequence text = RichTextCell.readStyledText(row.block);
                html.append("<p>").append(text instanceof Spanned ? Html.toHtml((Spanned) text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                        .replaceAll("</?p[^>]*>", "").trim() : TextUtils.htmlEncode(text.toString())).append("</p>");
            }
        }
        html.append("</div>");
        return html.toString();
    }

    /** The rows of the HTML; the authors of their quotes are put into quoteAuthors. */
    public static List<BlockRow> parse(String html, HashMap<Long, TL_iv.RichText> quoteAuthors) {
        ArrayList<BlockRow> rows = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return rows;
        }
        int at = html.indexOf(ATTRIBUTE + "=\"");
        if (at >= 0) {
            int start = at + ATTRIBUTE.length() + 2;
            int end = html.indexOf('"', start);
            if (end > start && decode(html.substring(start, end), rows, quoteAuthors)) {
                return rows;
            }
            rows.clear();
        }
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        String plain = text.toString();
        int endTrim = plain.length();
        while (endTrim > 0 && Character.isWhitespace(plain.charAt(endTrim - 1))) endTrim--;
        for (TL_iv.PageBlock block : RichMessageConvert.blocksFromCharSequence(text.subSequence(0, endTrim))) {
            rows.add(new BlockRow(block));
        }
        return rows;
    }

    private static String encode(ArrayList<BlockRow> rows, Map<Long, TL_iv.RichText> quoteAuthors) {
        SerializedData out = new SerializedData();
        out.writeInt32(rows.size());
        HashMap<Long, TL_iv.RichText> authors = new HashMap<>();
        for (BlockRow row : rows) {
            RichMessageConvert.fillRequired(row.block);
            row.block.serializeToStream(out);
            out.writeInt32(row.level);
            out.writeInt32(row.num);
            out.writeBool(row.checkbox);
            out.writeBool(row.checked);
            out.writeBool(row.detailsEnd);
            out.writeInt64(row.authorQuoteId);
            out.writeInt32(row.quoteIds.size());
            for (long id : row.quoteIds) {
                out.writeInt64(id);
                TL_iv.RichText author = quoteAuthors != null ? quoteAuthors.get(id) : null;
                if (author != null) authors.put(id, author);
            }
        }
        out.writeInt32(authors.size());
        for (Map.Entry<Long, TL_iv.RichText> entry : authors.entrySet()) {
            out.writeInt64(entry.getKey());
            entry.getValue().serializeToStream(out);
        }
        byte[] bytes = out.toByteArray();
        out.cleanup();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static boolean decode(String data, ArrayList<BlockRow> rows, HashMap<Long, TL_iv.RichText> quoteAuthors) {
        try {
            SerializedData in = new SerializedData(Base64.decode(data, Base64.NO_WRAP));
            int count = in.readInt32(true);
            for (int i = 0; i < count; i++) {
                TL_iv.PageBlock block = TL_iv.PageBlock.TLdeserialize(in, in.readInt32(true), true);
                BlockRow row = new BlockRow(block, in.readInt32(true), in.readInt32(true));
                row.checkbox = in.readBool(true);
                row.checked = in.readBool(true);
                row.detailsEnd = in.readBool(true);
                row.authorQuoteId = in.readInt64(true);
                int quotes = in.readInt32(true);
                for (int q = 0; q < quotes; q++) row.quoteIds.add(in.readInt64(true));
                rows.add(row);
            }
            int authors = in.readInt32(true);
            for (int i = 0; i < authors; i++) {
                long id = in.readInt64(true);
                TL_iv.RichText author = TL_iv.RichText.TLdeserialize(in, in.readInt32(true), true);
                if (quoteAuthors != null && author != null) quoteAuthors.put(id, author);
            }
            in.cleanup();
            return !rows.isEmpty();
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
    }
}
