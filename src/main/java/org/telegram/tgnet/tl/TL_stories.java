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
public class TL_stories {
    public static class StoryItem extends TLObject {
        public int id;
        public int flags;
        public boolean pinned;
        public int date;
        public int expire_date;
        public String caption;
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        public TLRPC.MessageMedia media;

        public static StoryItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StoryItem result = null;
            switch (constructor) {
                case TL_storyItemDeleted.constructor:
                    result = new TL_storyItemDeleted();
                    break;
                case TL_storyItem.constructor:
                    result = new TL_storyItem();
                    break;
            }
            return TLObject.TLdeserialize(StoryItem.class, result, stream, constructor, exception);
        }

        public long dialogId;
        public String detectedLng;
        public String translatedLng;
        public TLRPC.TL_textWithEntities translatedText;
    }

    /** Stories. */
    public static class TL_storyItemDeleted extends StoryItem {
        public static final int constructor = 0x8a7e1107;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
        }
    }

    public static class TL_storyItem extends StoryItem {
        public static final int constructor = 0x7ca0c75f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            pinned = (flags & 32) != 0;
            id = stream.readInt32(exception);
            date = stream.readInt32(exception);
            expire_date = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                caption = stream.readString(exception);
            }
            if ((flags & 2) != 0) {
                entities = Vector.deserialize(stream, TLRPC.MessageEntity::TLdeserialize, exception);
            }
            media = TLRPC.MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = pinned ? (flags | 32) : (flags &~ 32);
            flags = caption != null ? (flags | 1) : (flags &~ 1);
            flags = entities != null && (!entities.isEmpty() || (flags & 2) != 0) ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeInt32(date);
            stream.writeInt32(expire_date);
            if ((flags & 1) != 0) {
                stream.writeString(caption);
            }
            if ((flags & 2) != 0) {
                Vector.serialize(stream, entities);
            }
            media.serializeToStream(stream);
        }
    }

    /** A peer's active stories. */
    public static class PeerStories extends TLObject {
        public static final int constructor = 0x939ae152;

        public TLRPC.Peer peer;
        public ArrayList<StoryItem> stories = new ArrayList<>();

        public static PeerStories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PeerStories result = PeerStories.constructor != constructor ? null : new PeerStories();
            return TLObject.TLdeserialize(PeerStories.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = TLRPC.Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            stories = Vector.deserialize(stream, StoryItem::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            Vector.serialize(stream, stories);
        }
    }

    public static class TL_stories_peerStories extends TLObject {
        public static final int constructor = 0xbde8c5b5;

        public PeerStories stories;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static TL_stories_peerStories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_peerStories result = TL_stories_peerStories.constructor != constructor ? null : new TL_stories_peerStories();
            return TLObject.TLdeserialize(TL_stories_peerStories.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            stories = PeerStories.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, TLRPC.Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, TLRPC.User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stories.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_stories_getPeerStories extends TLMethod {
        public static final int constructor = 0x2c4ada50;

        public TLRPC.InputPeer peer;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_stories_peerStories.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = TLRPC.InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
        }
    }

    /** A page of the peers with stories; state asks for the page after it. */
    public static class TL_stories_allStories extends TLObject {
        public static final int constructor = 0x8a2d9f3d;

        public int flags;
        public boolean has_more;
        public String state;
        public ArrayList<PeerStories> peer_stories = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static TL_stories_allStories TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stories_allStories result = TL_stories_allStories.constructor != constructor ? null : new TL_stories_allStories();
            return TLObject.TLdeserialize(TL_stories_allStories.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            has_more = (flags & 1) != 0;
            state = stream.readString(exception);
            peer_stories = Vector.deserialize(stream, PeerStories::TLdeserialize, exception);
            chats = Vector.deserialize(stream, TLRPC.Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, TLRPC.User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = has_more ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(state);
            Vector.serialize(stream, peer_stories);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_stories_getAllStories extends TLMethod {
        public static final int constructor = 0x2b1b31aa;

        public int flags;
        public boolean next;
        public boolean hidden;
        public String state;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_stories_allStories.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            next = (flags & 2) != 0;
            hidden = (flags & 4) != 0;
            if ((flags & 1) != 0) {
                state = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = next ? (flags | 2) : (flags &~ 2);
            flags = hidden ? (flags | 4) : (flags &~ 4);
            flags = state != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeString(state);
            }
        }
    }
}
