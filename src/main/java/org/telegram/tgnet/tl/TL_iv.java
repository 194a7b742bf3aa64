package org.telegram.tgnet.tl;

import java.util.ArrayList;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/**
 * TL types.
 * Each constructor id is the CRC32 of the constructor's line "name field:type ... = Type".
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TL_iv {
    /** Rich texts, page blocks and rich messages: the instant-view pages and the messages built of blocks. */
    public static class RichText extends TLObject {
        public String url;
        public long webpage_id;
        public String email;
        public ArrayList<RichText> texts = new ArrayList<>();
        public String phone;
        public String name;
        public String username;
        public long user_id;
        public int date;
        public RichText old_text;
        public int flags;
        public TL_keyboard.InlineButtonType type;
        public TL_keyboard.RichButtonStyle style;

        public static RichText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichText result = null;
            switch (constructor) {
                case textEmpty.constructor:
                    result = new textEmpty();
                    break;
                case textPlain.constructor:
                    result = new textPlain();
                    break;
                case textBold.constructor:
                    result = new textBold();
                    break;
                case textItalic.constructor:
                    result = new textItalic();
                    break;
                case textUnderline.constructor:
                    result = new textUnderline();
                    break;
                case textStrike.constructor:
                    result = new textStrike();
                    break;
                case textFixed.constructor:
                    result = new textFixed();
                    break;
                case textUrl.constructor:
                    result = new textUrl();
                    break;
                case textEmail.constructor:
                    result = new textEmail();
                    break;
                case textConcat.constructor:
                    result = new textConcat();
                    break;
                case textSubscript.constructor:
                    result = new textSubscript();
                    break;
                case textSuperscript.constructor:
                    result = new textSuperscript();
                    break;
                case textMarked.constructor:
                    result = new textMarked();
                    break;
                case textPhone.constructor:
                    result = new textPhone();
                    break;
                case textAnchor.constructor:
                    result = new textAnchor();
                    break;
                case textMention.constructor:
                    result = new textMention();
                    break;
                case textMentionName.constructor:
                    result = new textMentionName();
                    break;
                case textHashtag.constructor:
                    result = new textHashtag();
                    break;
                case textCashtag.constructor:
                    result = new textCashtag();
                    break;
                case textBotCommand.constructor:
                    result = new textBotCommand();
                    break;
                case textBankCard.constructor:
                    result = new textBankCard();
                    break;
                case textDate.constructor:
                    result = new textDate();
                    break;
                case textAutoUrl.constructor:
                    result = new textAutoUrl();
                    break;
                case textAutoPhone.constructor:
                    result = new textAutoPhone();
                    break;
                case textAutoEmail.constructor:
                    result = new textAutoEmail();
                    break;
                case textDiff.constructor:
                    result = new textDiff();
                    break;
                case textButton.constructor:
                    result = new textButton();
                    break;
            }
            return TLObject.TLdeserialize(RichText.class, result, stream, constructor, exception);
        }

        public RichText text;
    }

    public static class textEmpty extends RichText {
        public static final int constructor = 0xdc3d824f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class textPlain extends RichText {
        public static final int constructor = 0x744694e0;

        public String text;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(text);
        }
    }

    public static class textBold extends RichText {
        public static final int constructor = 0x6724abc4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textItalic extends RichText {
        public static final int constructor = 0xd912a59c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textUnderline extends RichText {
        public static final int constructor = 0xc12622c4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textStrike extends RichText {
        public static final int constructor = 0x9bf8bb95;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textFixed extends RichText {
        public static final int constructor = 0x6c3f19b9;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textUrl extends RichText {
        public static final int constructor = 0x3c2884c1;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            url = stream.readString(exception);
            webpage_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(url);
            stream.writeInt64(webpage_id);
        }
    }

    public static class textEmail extends RichText {
        public static final int constructor = 0xde5a0dd6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            email = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(email);
        }
    }

    public static class textConcat extends RichText {
        public static final int constructor = 0xef1f6371;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            texts = Vector.deserialize(stream, RichText::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, texts);
        }
    }

    public static class textSubscript extends RichText {
        public static final int constructor = 0xed6a8504;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textSuperscript extends RichText {
        public static final int constructor = 0xc7fb5e01;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textMarked extends RichText {
        public static final int constructor = 0x034b8621;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textPhone extends RichText {
        public static final int constructor = 0x1ccb966a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(phone);
        }
    }

    public static class textAnchor extends RichText {
        public static final int constructor = 0x35553762;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(name);
        }
    }

    public static class textMention extends RichText {
        public static final int constructor = 0x3f48625b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(username);
        }
    }

    public static class textMentionName extends RichText {
        public static final int constructor = 0x01a9fbfc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeInt64(user_id);
        }
    }

    public static class textHashtag extends RichText {
        public static final int constructor = 0x519524ea;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textCashtag extends RichText {
        public static final int constructor = 0x7b9e1801;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textBotCommand extends RichText {
        public static final int constructor = 0x02ff29d3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textBankCard extends RichText {
        public static final int constructor = 0xb956812d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textDate extends RichText {
        public static final int constructor = 0xf50093da;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeInt32(date);
        }
    }

    public static class textAutoUrl extends RichText {
        public static final int constructor = 0xac6a83aa;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textAutoPhone extends RichText {
        public static final int constructor = 0x24c26789;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textAutoEmail extends RichText {
        public static final int constructor = 0xc556a45d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class textDiff extends RichText {
        public static final int constructor = 0x9686cb50;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            old_text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            old_text.serializeToStream(stream);
        }
    }

    public static class textButton extends RichText {
        public static final int constructor = 0xafc79cd6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = TL_keyboard.InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                style = TL_keyboard.RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = style != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            text.serializeToStream(stream);
            type.serializeToStream(stream);
            if ((flags & 1) != 0) {
                style.serializeToStream(stream);
            }
        }
    }

    public static class PageCaption extends TLObject {
        public static final int constructor = 0xf42401d1;

        public RichText text;
        public RichText credit;

        public static PageCaption TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageCaption result = PageCaption.constructor != constructor ? null : new PageCaption();
            return TLObject.TLdeserialize(PageCaption.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            credit = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            credit.serializeToStream(stream);
        }
    }

    public static class PageListItem extends TLObject {
        public int flags;
        public boolean checkbox;
        public boolean checked;
        public RichText text;
        public ArrayList<PageBlock> blocks = new ArrayList<>();

        public static PageListItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListItem result = null;
            switch (constructor) {
                case TL_pageListItemText.constructor:
                    result = new TL_pageListItemText();
                    break;
                case TL_pageListItemBlocks.constructor:
                    result = new TL_pageListItemBlocks();
                    break;
            }
            return TLObject.TLdeserialize(PageListItem.class, result, stream, constructor, exception);
        }
    }

    public static class TL_pageListItemText extends PageListItem {
        public static final int constructor = 0x0607311b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            checkbox = (flags & 1) != 0;
            checked = (flags & 2) != 0;
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = checkbox ? (flags | 1) : (flags &~ 1);
            flags = checked ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            text.serializeToStream(stream);
        }
    }

    public static class TL_pageListItemBlocks extends PageListItem {
        public static final int constructor = 0x021abb4e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            checkbox = (flags & 1) != 0;
            checked = (flags & 2) != 0;
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = checkbox ? (flags | 1) : (flags &~ 1);
            flags = checked ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            Vector.serialize(stream, blocks);
        }
    }

    public static class PageListOrderedItem extends TLObject {
        public int flags;
        public boolean checkbox;
        public boolean checked;
        public String num;
        public RichText text;
        public ArrayList<PageBlock> blocks = new ArrayList<>();

        public static PageListOrderedItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListOrderedItem result = null;
            switch (constructor) {
                case TL_pageListOrderedItemText.constructor:
                    result = new TL_pageListOrderedItemText();
                    break;
                case TL_pageListOrderedItemBlocks.constructor:
                    result = new TL_pageListOrderedItemBlocks();
                    break;
            }
            return TLObject.TLdeserialize(PageListOrderedItem.class, result, stream, constructor, exception);
        }
    }

    public static class TL_pageListOrderedItemText extends PageListOrderedItem {
        public static final int constructor = 0x15f81b4a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            checkbox = (flags & 1) != 0;
            checked = (flags & 2) != 0;
            num = stream.readString(exception);
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = checkbox ? (flags | 1) : (flags &~ 1);
            flags = checked ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(num);
            text.serializeToStream(stream);
        }
    }

    public static class TL_pageListOrderedItemBlocks extends PageListOrderedItem {
        public static final int constructor = 0xf0b0405f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            checkbox = (flags & 1) != 0;
            checked = (flags & 2) != 0;
            num = stream.readString(exception);
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = checkbox ? (flags | 1) : (flags &~ 1);
            flags = checked ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(num);
            Vector.serialize(stream, blocks);
        }
    }

    public static class pageTableCell extends TLObject {
        public static final int constructor = 0xbaa0df61;

        public int flags;
        public boolean header;
        public boolean align_center;
        public boolean align_right;
        public boolean valign_middle;
        public boolean valign_bottom;
        public RichText text;
        public int colspan;
        public int rowspan;

        public static pageTableCell TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageTableCell result = pageTableCell.constructor != constructor ? null : new pageTableCell();
            return TLObject.TLdeserialize(pageTableCell.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            header = (flags & 1) != 0;
            align_center = (flags & 8) != 0;
            align_right = (flags & 16) != 0;
            valign_middle = (flags & 32) != 0;
            valign_bottom = (flags & 64) != 0;
            if ((flags & 128) != 0) {
                text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2) != 0) {
                colspan = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                rowspan = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = header ? (flags | 1) : (flags &~ 1);
            flags = align_center ? (flags | 8) : (flags &~ 8);
            flags = align_right ? (flags | 16) : (flags &~ 16);
            flags = valign_middle ? (flags | 32) : (flags &~ 32);
            flags = valign_bottom ? (flags | 64) : (flags &~ 64);
            flags = text != null ? (flags | 128) : (flags &~ 128);
            flags = colspan != 0 ? (flags | 2) : (flags &~ 2);
            flags = rowspan != 0 ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            if ((flags & 128) != 0) {
                text.serializeToStream(stream);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(colspan);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(rowspan);
            }
        }
    }

    public static class pageTableRow extends TLObject {
        public static final int constructor = 0xfc537ff6;

        public ArrayList<pageTableCell> cells = new ArrayList<>();

        public static pageTableRow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageTableRow result = pageTableRow.constructor != constructor ? null : new pageTableRow();
            return TLObject.TLdeserialize(pageTableRow.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            cells = Vector.deserialize(stream, pageTableCell::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, cells);
        }
    }

    public static class PageBlock extends TLObject {
        public RichText text;
        public RichText author;
        public int published_date;
        public String language;
        public String source;
        public int flags;
        public ArrayList<PageListItem> items = new ArrayList<>();
        public boolean collapsed;
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public boolean spoiler;
        public long photo_id;
        public String url;
        public long webpage_id;
        public boolean autoplay;
        public boolean loop;
        public long video_id;
        public long audio_id;
        public long document_id;
        public PageBlock cover;
        public boolean full_width;
        public boolean allow_scrolling;
        public String html;
        public long poster_photo_id;
        public int w;
        public int h;
        public long author_photo_id;
        public int date;
        public boolean bordered;
        public boolean striped;
        public boolean compact;
        public RichText title;
        public ArrayList<pageTableRow> rows = new ArrayList<>();
        public boolean open;
        public ArrayList<TL_pageRelatedArticle> articles = new ArrayList<>();
        public TLRPC.GeoPoint geo;
        public int zoom;
        public ArrayList<TL_keyboard.PageButton> buttons = new ArrayList<>();

        public static PageBlock TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageBlock result = null;
            switch (constructor) {
                case pageBlockUnsupported.constructor:
                    result = new pageBlockUnsupported();
                    break;
                case pageBlockTitle.constructor:
                    result = new pageBlockTitle();
                    break;
                case pageBlockSubtitle.constructor:
                    result = new pageBlockSubtitle();
                    break;
                case pageBlockAuthorDate.constructor:
                    result = new pageBlockAuthorDate();
                    break;
                case pageBlockHeader.constructor:
                    result = new pageBlockHeader();
                    break;
                case pageBlockSubheader.constructor:
                    result = new pageBlockSubheader();
                    break;
                case pageBlockKicker.constructor:
                    result = new pageBlockKicker();
                    break;
                case pageBlockParagraph.constructor:
                    result = new pageBlockParagraph();
                    break;
                case pageBlockHeading1.constructor:
                    result = new pageBlockHeading1();
                    break;
                case pageBlockHeading2.constructor:
                    result = new pageBlockHeading2();
                    break;
                case pageBlockHeading3.constructor:
                    result = new pageBlockHeading3();
                    break;
                case pageBlockHeading4.constructor:
                    result = new pageBlockHeading4();
                    break;
                case pageBlockHeading5.constructor:
                    result = new pageBlockHeading5();
                    break;
                case pageBlockHeading6.constructor:
                    result = new pageBlockHeading6();
                    break;
                case pageBlockPreformatted.constructor:
                    result = new pageBlockPreformatted();
                    break;
                case pageBlockMath.constructor:
                    result = new pageBlockMath();
                    break;
                case pageBlockFooter.constructor:
                    result = new pageBlockFooter();
                    break;
                case pageBlockDivider.constructor:
                    result = new pageBlockDivider();
                    break;
                case pageBlockThinking.constructor:
                    result = new pageBlockThinking();
                    break;
                case pageBlockList.constructor:
                    result = new pageBlockList();
                    break;
                case pageBlockOrderedList.constructor:
                    result = new pageBlockOrderedList();
                    break;
                case pageBlockBlockquote.constructor:
                    result = new pageBlockBlockquote();
                    break;
                case pageBlockBlockquoteBlocks.constructor:
                    result = new pageBlockBlockquoteBlocks();
                    break;
                case pageBlockPullquote.constructor:
                    result = new pageBlockPullquote();
                    break;
                case pageBlockPhoto.constructor:
                    result = new pageBlockPhoto();
                    break;
                case pageBlockVideo.constructor:
                    result = new pageBlockVideo();
                    break;
                case pageBlockAudio.constructor:
                    result = new pageBlockAudio();
                    break;
                case pageBlockDocument.constructor:
                    result = new pageBlockDocument();
                    break;
                case pageBlockCover.constructor:
                    result = new pageBlockCover();
                    break;
                case pageBlockEmbed.constructor:
                    result = new pageBlockEmbed();
                    break;
                case pageBlockEmbedPost.constructor:
                    result = new pageBlockEmbedPost();
                    break;
                case pageBlockCollage.constructor:
                    result = new pageBlockCollage();
                    break;
                case pageBlockSlideshow.constructor:
                    result = new pageBlockSlideshow();
                    break;
                case pageBlockTable.constructor:
                    result = new pageBlockTable();
                    break;
                case pageBlockDetails.constructor:
                    result = new pageBlockDetails();
                    break;
                case pageBlockRelatedArticles.constructor:
                    result = new pageBlockRelatedArticles();
                    break;
                case pageBlockMap.constructor:
                    result = new pageBlockMap();
                    break;
                case inputPageBlockMap.constructor:
                    result = new inputPageBlockMap();
                    break;
                case pageBlockButtonRow.constructor:
                    result = new pageBlockButtonRow();
                    break;
            }
            return TLObject.TLdeserialize(PageBlock.class, result, stream, constructor, exception);
        }

        public PageCaption caption;
    }

    public static class pageBlockUnsupported extends PageBlock {
        public static final int constructor = 0x13567e8a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class pageBlockTitle extends PageBlock {
        public static final int constructor = 0x70abc3fd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockSubtitle extends PageBlock {
        public static final int constructor = 0x8ffa9a1f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockAuthorDate extends PageBlock {
        public static final int constructor = 0xbaafe5e0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            author = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            published_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            author.serializeToStream(stream);
            stream.writeInt32(published_date);
        }
    }

    public static class pageBlockHeader extends PageBlock {
        public static final int constructor = 0xbfd064ec;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockSubheader extends PageBlock {
        public static final int constructor = 0xf12bb6e1;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockKicker extends PageBlock {
        public static final int constructor = 0x1e148390;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockParagraph extends PageBlock {
        public static final int constructor = 0x467a0766;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading1 extends PageBlock {
        public static final int constructor = 0xbaff072f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading2 extends PageBlock {
        public static final int constructor = 0x096b2aec;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading3 extends PageBlock {
        public static final int constructor = 0x67e731ad;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading4 extends PageBlock {
        public static final int constructor = 0xb532772b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading5 extends PageBlock {
        public static final int constructor = 0xdbbe6c6a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockHeading6 extends PageBlock {
        public static final int constructor = 0x682a41a9;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockPreformatted extends PageBlock {
        public static final int constructor = 0xc070d93e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            language = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeString(language);
        }
    }

    public static class pageBlockMath extends PageBlock {
        public static final int constructor = 0x59080c20;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            source = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(source);
        }
    }

    public static class pageBlockFooter extends PageBlock {
        public static final int constructor = 0x48870999;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockDivider extends PageBlock {
        public static final int constructor = 0xdb20b188;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class pageBlockThinking extends PageBlock {
        public static final int constructor = 0x085a05dd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            text.serializeToStream(stream);
        }
    }

    public static class pageBlockList extends PageBlock {
        public static final int constructor = 0x2730814f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            items = Vector.deserialize(stream, PageListItem::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, items);
        }
    }

    public static class pageBlockOrderedList extends PageBlock {
        public static final int constructor = 0x21f8308f;

        public ArrayList<PageListOrderedItem> items = new ArrayList<>();

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            items = Vector.deserialize(stream, PageListOrderedItem::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, items);
        }
    }

    public static class pageBlockBlockquote extends PageBlock {
        public static final int constructor = 0xb739eb5e;

        public RichText caption;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            collapsed = (flags & 1) != 0;
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            caption = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = collapsed ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            text.serializeToStream(stream);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockBlockquoteBlocks extends PageBlock {
        public static final int constructor = 0x835f864b;

        public RichText caption;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            collapsed = (flags & 1) != 0;
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            caption = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = collapsed ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            Vector.serialize(stream, blocks);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockPullquote extends PageBlock {
        public static final int constructor = 0x4f4456d3;

        public RichText caption;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            caption = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockPhoto extends PageBlock {
        public static final int constructor = 0x4f3da4b7;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            spoiler = (flags & 2) != 0;
            photo_id = stream.readInt64(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                url = stream.readString(exception);
            }
            if ((flags & 1) != 0) {
                webpage_id = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = spoiler ? (flags | 2) : (flags &~ 2);
            flags = url != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(photo_id);
            caption.serializeToStream(stream);
            if ((flags & 1) != 0) {
                stream.writeString(url);
            }
            if ((flags & 1) != 0) {
                stream.writeInt64(webpage_id);
            }
        }
    }

    public static class pageBlockVideo extends PageBlock {
        public static final int constructor = 0xe83f887b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            autoplay = (flags & 1) != 0;
            loop = (flags & 2) != 0;
            spoiler = (flags & 4) != 0;
            video_id = stream.readInt64(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = autoplay ? (flags | 1) : (flags &~ 1);
            flags = loop ? (flags | 2) : (flags &~ 2);
            flags = spoiler ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            stream.writeInt64(video_id);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockAudio extends PageBlock {
        public static final int constructor = 0x804361ea;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            audio_id = stream.readInt64(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(audio_id);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockDocument extends PageBlock {
        public static final int constructor = 0x38fa3ba3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            document_id = stream.readInt64(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(document_id);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockCover extends PageBlock {
        public static final int constructor = 0x39f23300;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            cover = PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            cover.serializeToStream(stream);
        }
    }

    public static class pageBlockEmbed extends PageBlock {
        public static final int constructor = 0xffe77fbd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            full_width = (flags & 1) != 0;
            allow_scrolling = (flags & 8) != 0;
            if ((flags & 2) != 0) {
                url = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                html = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                poster_photo_id = stream.readInt64(exception);
            }
            if ((flags & 32) != 0) {
                w = stream.readInt32(exception);
            }
            if ((flags & 32) != 0) {
                h = stream.readInt32(exception);
            }
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = full_width ? (flags | 1) : (flags &~ 1);
            flags = allow_scrolling ? (flags | 8) : (flags &~ 8);
            flags = url != null ? (flags | 2) : (flags &~ 2);
            flags = html != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                stream.writeString(url);
            }
            if ((flags & 4) != 0) {
                stream.writeString(html);
            }
            if ((flags & 16) != 0) {
                stream.writeInt64(poster_photo_id);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(w);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(h);
            }
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockEmbedPost extends PageBlock {
        public static final int constructor = 0x266ef075;

        public String author;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            url = stream.readString(exception);
            webpage_id = stream.readInt64(exception);
            author_photo_id = stream.readInt64(exception);
            author = stream.readString(exception);
            date = stream.readInt32(exception);
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(url);
            stream.writeInt64(webpage_id);
            stream.writeInt64(author_photo_id);
            stream.writeString(author);
            stream.writeInt32(date);
            Vector.serialize(stream, blocks);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockCollage extends PageBlock {
        public static final int constructor = 0xb946ed82;

        public ArrayList<PageBlock> items;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            items = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, items);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockSlideshow extends PageBlock {
        public static final int constructor = 0x4142fc84;

        public ArrayList<PageBlock> items;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            items = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, items);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockTable extends PageBlock {
        public static final int constructor = 0x0e1e8a79;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            bordered = (flags & 1) != 0;
            striped = (flags & 2) != 0;
            compact = (flags & 4) != 0;
            title = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            rows = Vector.deserialize(stream, pageTableRow::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = bordered ? (flags | 1) : (flags &~ 1);
            flags = striped ? (flags | 2) : (flags &~ 2);
            flags = compact ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            title.serializeToStream(stream);
            Vector.serialize(stream, rows);
        }
    }

    public static class pageBlockDetails extends PageBlock {
        public static final int constructor = 0x1b8e64b0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            open = (flags & 1) != 0;
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            title = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = open ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            Vector.serialize(stream, blocks);
            title.serializeToStream(stream);
        }
    }

    public static class pageBlockRelatedArticles extends PageBlock {
        public static final int constructor = 0x5adcf47f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            title = RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
            articles = Vector.deserialize(stream, TL_pageRelatedArticle::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            title.serializeToStream(stream);
            Vector.serialize(stream, articles);
        }
    }

    public static class TL_pageRelatedArticle extends TLObject {
        public static final int constructor = 0x8677da9c;

        public int flags;
        public String url;
        public long webpage_id;
        public String title;
        public String description;
        public long photo_id;
        public String author;
        public int published_date;

        public static TL_pageRelatedArticle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pageRelatedArticle result = TL_pageRelatedArticle.constructor != constructor ? null : new TL_pageRelatedArticle();
            return TLObject.TLdeserialize(TL_pageRelatedArticle.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            url = stream.readString(exception);
            webpage_id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                title = stream.readString(exception);
            }
            if ((flags & 2) != 0) {
                description = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                photo_id = stream.readInt64(exception);
            }
            if ((flags & 8) != 0) {
                author = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                published_date = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = title != null ? (flags | 1) : (flags &~ 1);
            flags = description != null ? (flags | 2) : (flags &~ 2);
            flags = author != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeString(url);
            stream.writeInt64(webpage_id);
            if ((flags & 1) != 0) {
                stream.writeString(title);
            }
            if ((flags & 2) != 0) {
                stream.writeString(description);
            }
            if ((flags & 4) != 0) {
                stream.writeInt64(photo_id);
            }
            if ((flags & 8) != 0) {
                stream.writeString(author);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(published_date);
            }
        }
    }

    public static class pageBlockMap extends PageBlock {
        public static final int constructor = 0xa44f3ef6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            geo = TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            zoom = stream.readInt32(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            geo.serializeToStream(stream);
            stream.writeInt32(zoom);
            stream.writeInt32(w);
            stream.writeInt32(h);
            caption.serializeToStream(stream);
        }
    }

    public static class inputPageBlockMap extends PageBlock {
        public static final int constructor = 0x5ca47235;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            geo = TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            zoom = stream.readInt32(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            caption = PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            geo.serializeToStream(stream);
            stream.writeInt32(zoom);
            stream.writeInt32(w);
            stream.writeInt32(h);
            caption.serializeToStream(stream);
        }
    }

    public static class pageBlockButtonRow extends PageBlock {
        public static final int constructor = 0x20c7e832;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            buttons = Vector.deserialize(stream, TL_keyboard.PageButton::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, buttons);
        }
    }

    public static class Page extends TLObject {
        public static final int constructor = 0xeab3e764;

        public int flags;
        public boolean part;
        public boolean rtl;
        public String url;
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public ArrayList<TLRPC.Photo> photos = new ArrayList<>();
        public ArrayList<TLRPC.Document> documents = new ArrayList<>();
        public int views;

        public static Page TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Page result = Page.constructor != constructor ? null : new Page();
            return TLObject.TLdeserialize(Page.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            part = (flags & 1) != 0;
            rtl = (flags & 2) != 0;
            url = stream.readString(exception);
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            photos = Vector.deserialize(stream, TLRPC.Photo::TLdeserialize, exception);
            documents = Vector.deserialize(stream, TLRPC.Document::TLdeserialize, exception);
            if ((flags & 8) != 0) {
                views = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = part ? (flags | 1) : (flags &~ 1);
            flags = rtl ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(url);
            Vector.serialize(stream, blocks);
            Vector.serialize(stream, photos);
            Vector.serialize(stream, documents);
            if ((flags & 8) != 0) {
                stream.writeInt32(views);
            }
        }
    }

    public static class RichMessage extends TLObject {
        public static final int constructor = 0xfa798b4d;

        public int flags;
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public ArrayList<TLRPC.Photo> photos = new ArrayList<>();
        public ArrayList<TLRPC.Document> documents = new ArrayList<>();

        public static RichMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichMessage result = RichMessage.constructor != constructor ? null : new RichMessage();
            return TLObject.TLdeserialize(RichMessage.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            blocks = Vector.deserialize(stream, PageBlock::TLdeserialize, exception);
            photos = Vector.deserialize(stream, TLRPC.Photo::TLdeserialize, exception);
            documents = Vector.deserialize(stream, TLRPC.Document::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            Vector.serialize(stream, blocks);
            Vector.serialize(stream, photos);
            Vector.serialize(stream, documents);
        }
    }
}
