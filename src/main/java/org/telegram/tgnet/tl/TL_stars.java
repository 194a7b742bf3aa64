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
public class TL_stars {
    public static class StarGift extends TLObject {
        public int flags;
        public long id;
        public TLRPC.Document sticker;
        public long stars;
        public String title;
        public String slug;
        public int num;

        public static StarGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StarGift result = null;
            switch (constructor) {
                case TL_starGift.constructor:
                    result = new TL_starGift();
                    break;
                case TL_starGiftUnique.constructor:
                    result = new TL_starGiftUnique();
                    break;
            }
            return TLObject.TLdeserialize(StarGift.class, result, stream, constructor, exception);
        }
    }

    /** Star gifts. */
    public static class TL_starGift extends StarGift {
        public static final int constructor = 0xd7eaffc2;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            sticker = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            stars = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            sticker.serializeToStream(stream);
            stream.writeInt64(stars);
        }
    }

    public static class TL_starGiftUnique extends StarGift {
        public static final int constructor = 0xda2b842d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            title = stream.readString(exception);
            slug = stream.readString(exception);
            num = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeString(title);
            stream.writeString(slug);
            stream.writeInt32(num);
        }
    }
}
