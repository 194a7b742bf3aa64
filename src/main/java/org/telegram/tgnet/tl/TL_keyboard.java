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
public class TL_keyboard {
    public static class InlineButtonType extends TLObject {
        public int flags;
        public boolean requires_password;
        public byte[] data;
        public String url;
        public long user_id;

        public static InlineButtonType TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InlineButtonType result = null;
            switch (constructor) {
                case TL_inlineButtonTypeCallback.constructor:
                    result = new TL_inlineButtonTypeCallback();
                    break;
                case TL_inlineButtonTypeUrl.constructor:
                    result = new TL_inlineButtonTypeUrl();
                    break;
                case TL_inlineButtonTypeUserProfile.constructor:
                    result = new TL_inlineButtonTypeUserProfile();
                    break;
            }
            return TLObject.TLdeserialize(InlineButtonType.class, result, stream, constructor, exception);
        }
    }

    /** Inline keyboard buttons: their kinds and styles. */
    public static class TL_inlineButtonTypeCallback extends InlineButtonType {
        public static final int constructor = 0x3e9dfd77;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            requires_password = (flags & 1) != 0;
            data = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = requires_password ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeByteArray(data);
        }
    }

    public static class TL_inlineButtonTypeUrl extends InlineButtonType {
        public static final int constructor = 0xe50706a8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(url);
        }
    }

    public static class TL_inlineButtonTypeUserProfile extends InlineButtonType {
        public static final int constructor = 0x3cb8e76d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
        }
    }

    public static class RichButtonStyle extends TLObject {
        public static final int constructor = 0xb3e07a2f;

        public int flags;
        public boolean bg_primary;
        public boolean bg_danger;
        public boolean bg_success;
        public boolean link;

        public static RichButtonStyle TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichButtonStyle result = RichButtonStyle.constructor != constructor ? null : new RichButtonStyle();
            return TLObject.TLdeserialize(RichButtonStyle.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            bg_primary = (flags & 1) != 0;
            bg_danger = (flags & 2) != 0;
            bg_success = (flags & 4) != 0;
            link = (flags & 8) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = bg_primary ? (flags | 1) : (flags &~ 1);
            flags = bg_danger ? (flags | 2) : (flags &~ 2);
            flags = bg_success ? (flags | 4) : (flags &~ 4);
            flags = link ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
        }
    }

    public static class KeyboardInlineButton extends TLObject {
        public static final int constructor = 0x31e23338;

        public int flags;
        public String text;
        public InlineButtonType type;
        public RichButtonStyle style;

        public static KeyboardInlineButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            KeyboardInlineButton result = KeyboardInlineButton.constructor != constructor ? null : new KeyboardInlineButton();
            return TLObject.TLdeserialize(KeyboardInlineButton.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            text = stream.readString(exception);
            type = InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                style = RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = style != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(text);
            type.serializeToStream(stream);
            if ((flags & 1) != 0) {
                style.serializeToStream(stream);
            }
        }
    }

    public static class PageButton extends TLObject {
        public static final int constructor = 0x86b03495;

        public int flags;
        public String text;
        public InlineButtonType type;
        public RichButtonStyle style;

        public static PageButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageButton result = PageButton.constructor != constructor ? null : new PageButton();
            return TLObject.TLdeserialize(PageButton.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            text = stream.readString(exception);
            type = InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                style = RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = style != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(text);
            type.serializeToStream(stream);
            if ((flags & 1) != 0) {
                style.serializeToStream(stream);
            }
        }
    }
}
