package org.telegram.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.telegram.tgnet.tl.*;

/**
 * The messenger's TL types: the objects that the server and the client exchange and that the database keeps.
 * Each constructor id is the CRC32 of the constructor's line "name field:type ... = Type".
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TLRPC {
    public static final int MESSAGE_FLAG_REPLY = 0x00000008;
    public static final int MESSAGE_FLAG_FWD = 0x00000004;
    public static final int MESSAGE_FLAG_EDITED = 0x00008000;
    public static final int MESSAGE_FLAG_HAS_VIEWS = 0x00000400;
    public static final int MESSAGE_FLAG_HAS_FROM_ID = 0x00000100;
    public static final int MESSAGE_FLAG_MEGAGROUP = 0x80000000;

    public static class Bool extends TLObject {
        public static Bool TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Bool result = null;
            switch (constructor) {
                case TL_boolTrue.constructor:
                    result = new TL_boolTrue();
                    break;
                case TL_boolFalse.constructor:
                    result = new TL_boolFalse();
                    break;
            }
            return TLObject.TLdeserialize(Bool.class, result, stream, constructor, exception);
        }
    }

    public static class TL_boolTrue extends Bool {
        public static final int constructor = 0x38d1e09a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_boolFalse extends Bool {
        public static final int constructor = 0x170909fb;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_error extends TLObject {
        public static final int constructor = 0xe6ff5256;

        public int code;
        public String text;

        public static TL_error TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_error result = TL_error.constructor != constructor ? null : new TL_error();
            return TLObject.TLdeserialize(TL_error.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            code = stream.readInt32(exception);
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeString(text);
        }
    }

    public static class Peer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;

        public static Peer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Peer result = null;
            switch (constructor) {
                case TL_peerUser.constructor:
                    result = new TL_peerUser();
                    break;
                case TL_peerChat.constructor:
                    result = new TL_peerChat();
                    break;
                case TL_peerChannel.constructor:
                    result = new TL_peerChannel();
                    break;
            }
            return TLObject.TLdeserialize(Peer.class, result, stream, constructor, exception);
        }
    }

    public static class TL_peerUser extends Peer {
        public static final int constructor = 0x1726c148;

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

    public static class TL_peerChat extends Peer {
        public static final int constructor = 0x78b1d7f0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chat_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(chat_id);
        }
    }

    public static class TL_peerChannel extends Peer {
        public static final int constructor = 0x8193a934;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
        }
    }

    public static class InputPeer extends TLObject {
        public long user_id;
        public long access_hash;
        public long chat_id;
        public long channel_id;

        public static InputPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputPeer result = null;
            switch (constructor) {
                case TL_inputPeerEmpty.constructor:
                    result = new TL_inputPeerEmpty();
                    break;
                case TL_inputPeerSelf.constructor:
                    result = new TL_inputPeerSelf();
                    break;
                case TL_inputPeerUser.constructor:
                    result = new TL_inputPeerUser();
                    break;
                case TL_inputPeerChat.constructor:
                    result = new TL_inputPeerChat();
                    break;
                case TL_inputPeerChannel.constructor:
                    result = new TL_inputPeerChannel();
                    break;
            }
            return TLObject.TLdeserialize(InputPeer.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputPeerEmpty extends InputPeer {
        public static final int constructor = 0xf613796d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPeerSelf extends InputPeer {
        public static final int constructor = 0x86ea1950;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPeerUser extends InputPeer {
        public static final int constructor = 0x06030bae;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class TL_inputPeerChat extends InputPeer {
        public static final int constructor = 0x26d0661e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chat_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(chat_id);
        }
    }

    public static class TL_inputPeerChannel extends InputPeer {
        public static final int constructor = 0x33853c6a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class InputUser extends TLObject {
        public long user_id;
        public long access_hash;

        public static InputUser TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputUser result = null;
            switch (constructor) {
                case TL_inputUserEmpty.constructor:
                    result = new TL_inputUserEmpty();
                    break;
                case TL_inputUserSelf.constructor:
                    result = new TL_inputUserSelf();
                    break;
                case TL_inputUser.constructor:
                    result = new TL_inputUser();
                    break;
            }
            return TLObject.TLdeserialize(InputUser.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputUserEmpty extends InputUser {
        public static final int constructor = 0x30a0e748;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputUserSelf extends InputUser {
        public static final int constructor = 0x0c8bd6a6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputUser extends InputUser {
        public static final int constructor = 0x2b9eb884;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
        public long access_hash;

        public static InputChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputChannel result = null;
            switch (constructor) {
                case TL_inputChannelEmpty.constructor:
                    result = new TL_inputChannelEmpty();
                    break;
                case TL_inputChannel.constructor:
                    result = new TL_inputChannel();
                    break;
            }
            return TLObject.TLdeserialize(InputChannel.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputChannelEmpty extends InputChannel {
        public static final int constructor = 0xc209c3c5;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputChannel extends InputChannel {
        public static final int constructor = 0xcb813534;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class FileLocation extends TLObject {
        public long volume_id;
        public int local_id;

        public static FileLocation TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            FileLocation result = null;
            switch (constructor) {
                case TL_fileLocationToBeDeprecated.constructor:
                    result = new TL_fileLocationToBeDeprecated();
                    break;
                case TL_fileLocationUnavailable.constructor:
                    result = new TL_fileLocationUnavailable();
                    break;
            }
            return TLObject.TLdeserialize(FileLocation.class, result, stream, constructor, exception);
        }

        public int dc_id;
        public byte[] key;
        public byte[] iv;
    }

    public static class TL_fileLocationToBeDeprecated extends FileLocation {
        public static final int constructor = 0xae34c8e0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            volume_id = stream.readInt64(exception);
            local_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(volume_id);
            stream.writeInt32(local_id);
        }
    }

    public static class TL_fileLocationUnavailable extends FileLocation {
        public static final int constructor = 0x99edf054;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            volume_id = stream.readInt64(exception);
            local_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(volume_id);
            stream.writeInt32(local_id);
        }
    }

    public static class PhotoSize extends TLObject {
        public String type;
        public int w;
        public int h;
        public int size;
        public byte[] bytes;
        public ArrayList<Integer> sizes = new ArrayList<>();

        public static PhotoSize TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PhotoSize result = null;
            switch (constructor) {
                case TL_photoSizeEmpty.constructor:
                    result = new TL_photoSizeEmpty();
                    break;
                case TL_photoSize.constructor:
                    result = new TL_photoSize();
                    break;
                case TL_photoCachedSize.constructor:
                    result = new TL_photoCachedSize();
                    break;
                case TL_photoStrippedSize.constructor:
                    result = new TL_photoStrippedSize();
                    break;
                case TL_photoSizeProgressive.constructor:
                    result = new TL_photoSizeProgressive();
                    break;
            }
            return TLObject.TLdeserialize(PhotoSize.class, result, stream, constructor, exception);
        }

        public FileLocation location;
    }

    public static class TL_photoSizeEmpty extends PhotoSize {
        public static final int constructor = 0x1d6ed89b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            type = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
        }
    }

    public static class TL_photoSize extends PhotoSize {
        public static final int constructor = 0x25a0ba4a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            type = stream.readString(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            stream.writeInt32(w);
            stream.writeInt32(h);
            stream.writeInt32(size);
        }
    }

    public static class TL_photoCachedSize extends PhotoSize {
        public static final int constructor = 0xdb9f4731;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            type = stream.readString(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            stream.writeInt32(w);
            stream.writeInt32(h);
            stream.writeByteArray(bytes);
        }
    }

    public static class TL_photoStrippedSize extends PhotoSize {
        public static final int constructor = 0xfbc192ae;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            type = stream.readString(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            stream.writeByteArray(bytes);
        }
    }

    public static class TL_photoSizeProgressive extends PhotoSize {
        public static final int constructor = 0xc45d1954;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            type = stream.readString(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            sizes = Vector.deserializeInt(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            stream.writeInt32(w);
            stream.writeInt32(h);
            Vector.serializeInt(stream, sizes);
        }
    }

    public static class Photo extends TLObject {
        public long id;
        public int flags;
        public boolean has_stickers;
        public long access_hash;
        public byte[] file_reference;
        public int date;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
        public int dc_id;

        public static Photo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Photo result = null;
            switch (constructor) {
                case TL_photoEmpty.constructor:
                    result = new TL_photoEmpty();
                    break;
                case TL_photo.constructor:
                    result = new TL_photo();
                    break;
            }
            return TLObject.TLdeserialize(Photo.class, result, stream, constructor, exception);
        }
    }

    public static class TL_photoEmpty extends Photo {
        public static final int constructor = 0xaa19d3aa;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
        }
    }

    public static class TL_photo extends Photo {
        public static final int constructor = 0x0a02b5f0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            has_stickers = (flags & 1) != 0;
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            date = stream.readInt32(exception);
            sizes = Vector.deserialize(stream, PhotoSize::TLdeserialize, exception);
            dc_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = has_stickers ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeInt32(date);
            Vector.serialize(stream, sizes);
            stream.writeInt32(dc_id);
        }
    }

    public static class UserProfilePhoto extends TLObject {
        public int flags;
        public boolean has_video;
        public boolean personal;
        public long photo_id;
        public byte[] stripped_thumb;
        public int dc_id;

        public static UserProfilePhoto TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            UserProfilePhoto result = null;
            switch (constructor) {
                case TL_userProfilePhotoEmpty.constructor:
                    result = new TL_userProfilePhotoEmpty();
                    break;
                case TL_userProfilePhoto.constructor:
                    result = new TL_userProfilePhoto();
                    break;
            }
            return TLObject.TLdeserialize(UserProfilePhoto.class, result, stream, constructor, exception);
        }

        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class TL_userProfilePhotoEmpty extends UserProfilePhoto {
        public static final int constructor = 0x685b5a04;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_userProfilePhoto extends UserProfilePhoto {
        public static final int constructor = 0xd649d2b7;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            has_video = (flags & 1) != 0;
            personal = (flags & 4) != 0;
            photo_id = stream.readInt64(exception);
            if ((flags & 2) != 0) {
                stripped_thumb = stream.readByteArray(exception);
            }
            dc_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = has_video ? (flags | 1) : (flags &~ 1);
            flags = personal ? (flags | 4) : (flags &~ 4);
            flags = stripped_thumb != null ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt64(photo_id);
            if ((flags & 2) != 0) {
                stream.writeByteArray(stripped_thumb);
            }
            stream.writeInt32(dc_id);
        }
    }

    public static class ChatPhoto extends TLObject {
        public int flags;
        public boolean has_video;
        public long photo_id;
        public byte[] stripped_thumb;
        public int dc_id;

        public static ChatPhoto TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ChatPhoto result = null;
            switch (constructor) {
                case TL_chatPhotoEmpty.constructor:
                    result = new TL_chatPhotoEmpty();
                    break;
                case TL_chatPhoto.constructor:
                    result = new TL_chatPhoto();
                    break;
            }
            return TLObject.TLdeserialize(ChatPhoto.class, result, stream, constructor, exception);
        }

        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class TL_chatPhotoEmpty extends ChatPhoto {
        public static final int constructor = 0xbee9609b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_chatPhoto extends ChatPhoto {
        public static final int constructor = 0x8709a88c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            has_video = (flags & 1) != 0;
            photo_id = stream.readInt64(exception);
            if ((flags & 2) != 0) {
                stripped_thumb = stream.readByteArray(exception);
            }
            dc_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = has_video ? (flags | 1) : (flags &~ 1);
            flags = stripped_thumb != null ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt64(photo_id);
            if ((flags & 2) != 0) {
                stream.writeByteArray(stripped_thumb);
            }
            stream.writeInt32(dc_id);
        }
    }

    public static class Document extends TLObject {
        public long id;
        public int flags;
        public long access_hash;
        public byte[] file_reference;
        public int date;
        public String mime_type;
        public long size;
        public ArrayList<PhotoSize> thumbs = new ArrayList<>();
        public int dc_id;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();

        public static Document TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Document result = null;
            switch (constructor) {
                case TL_documentEmpty.constructor:
                    result = new TL_documentEmpty();
                    break;
                case TL_document.constructor:
                    result = new TL_document();
                    break;
            }
            return TLObject.TLdeserialize(Document.class, result, stream, constructor, exception);
        }

        public String file_name;
        public String file_name_fixed;
        public String localPath;
        public String localThumbPath;
    }

    public static class TL_documentEmpty extends Document {
        public static final int constructor = 0x1a7d1532;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
        }
    }

    public static class TL_document extends Document {
        public static final int constructor = 0xef7ae0b4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            date = stream.readInt32(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                thumbs = Vector.deserialize(stream, PhotoSize::TLdeserialize, exception);
            }
            dc_id = stream.readInt32(exception);
            attributes = Vector.deserialize(stream, DocumentAttribute::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = thumbs != null && (!thumbs.isEmpty() || (flags & 1) != 0) ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeInt32(date);
            stream.writeString(mime_type);
            stream.writeInt64(size);
            if ((flags & 1) != 0) {
                Vector.serialize(stream, thumbs);
            }
            stream.writeInt32(dc_id);
            Vector.serialize(stream, attributes);
        }
    }

    public static class DocumentAttribute extends TLObject {
        public int w;
        public int h;
        public int flags;
        public boolean mask;
        public String alt;
        public InputStickerSet stickerset;
        public boolean round_message;
        public boolean supports_streaming;
        public boolean nosound;
        public double duration;
        public int preload_prefix_size;
        public boolean voice;
        public String title;
        public String performer;
        public byte[] waveform;
        public String file_name;
        public boolean free;
        public boolean text_color;

        public static DocumentAttribute TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            DocumentAttribute result = null;
            switch (constructor) {
                case TL_documentAttributeImageSize.constructor:
                    result = new TL_documentAttributeImageSize();
                    break;
                case TL_documentAttributeAnimated.constructor:
                    result = new TL_documentAttributeAnimated();
                    break;
                case TL_documentAttributeSticker.constructor:
                    result = new TL_documentAttributeSticker();
                    break;
                case TL_documentAttributeVideo.constructor:
                    result = new TL_documentAttributeVideo();
                    break;
                case TL_documentAttributeAudio.constructor:
                    result = new TL_documentAttributeAudio();
                    break;
                case TL_documentAttributeFilename.constructor:
                    result = new TL_documentAttributeFilename();
                    break;
                case TL_documentAttributeHasStickers.constructor:
                    result = new TL_documentAttributeHasStickers();
                    break;
                case TL_documentAttributeCustomEmoji.constructor:
                    result = new TL_documentAttributeCustomEmoji();
                    break;
            }
            return TLObject.TLdeserialize(DocumentAttribute.class, result, stream, constructor, exception);
        }
    }

    public static class TL_documentAttributeImageSize extends DocumentAttribute {
        public static final int constructor = 0xc10d6fde;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(w);
            stream.writeInt32(h);
        }
    }

    public static class TL_documentAttributeAnimated extends DocumentAttribute {
        public static final int constructor = 0x80363add;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_documentAttributeSticker extends DocumentAttribute {
        public static final int constructor = 0xfc674ece;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            mask = (flags & 2) != 0;
            alt = stream.readString(exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = mask ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(alt);
            stickerset.serializeToStream(stream);
        }
    }

    public static class TL_documentAttributeVideo extends DocumentAttribute {
        public static final int constructor = 0x22c20ba7;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            round_message = (flags & 1) != 0;
            supports_streaming = (flags & 2) != 0;
            nosound = (flags & 8) != 0;
            duration = stream.readDouble(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            if ((flags & 4) != 0) {
                preload_prefix_size = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = round_message ? (flags | 1) : (flags &~ 1);
            flags = supports_streaming ? (flags | 2) : (flags &~ 2);
            flags = nosound ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeDouble(duration);
            stream.writeInt32(w);
            stream.writeInt32(h);
            if ((flags & 4) != 0) {
                stream.writeInt32(preload_prefix_size);
            }
        }
    }

    public static class TL_documentAttributeAudio extends DocumentAttribute {
        public static final int constructor = 0x613578f3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            voice = (flags & 1024) != 0;
            duration = stream.readDouble(exception);
            if ((flags & 1) != 0) {
                title = stream.readString(exception);
            }
            if ((flags & 2) != 0) {
                performer = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                waveform = stream.readByteArray(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = voice ? (flags | 1024) : (flags &~ 1024);
            flags = title != null ? (flags | 1) : (flags &~ 1);
            flags = performer != null ? (flags | 2) : (flags &~ 2);
            flags = waveform != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            stream.writeDouble(duration);
            if ((flags & 1) != 0) {
                stream.writeString(title);
            }
            if ((flags & 2) != 0) {
                stream.writeString(performer);
            }
            if ((flags & 4) != 0) {
                stream.writeByteArray(waveform);
            }
        }
    }

    public static class TL_documentAttributeFilename extends DocumentAttribute {
        public static final int constructor = 0x0c210f9e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            file_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(file_name);
        }
    }

    public static class TL_documentAttributeHasStickers extends DocumentAttribute {
        public static final int constructor = 0x8db385fb;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_documentAttributeCustomEmoji extends DocumentAttribute {
        public static final int constructor = 0x8abd5228;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            free = (flags & 1) != 0;
            text_color = (flags & 2) != 0;
            alt = stream.readString(exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = free ? (flags | 1) : (flags &~ 1);
            flags = text_color ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(alt);
            stickerset.serializeToStream(stream);
        }
    }

    public static class InputStickerSet extends TLObject {
        public long id;
        public long access_hash;
        public String short_name;
        public String emoticon;

        public static InputStickerSet TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputStickerSet result = null;
            switch (constructor) {
                case TL_inputStickerSetEmpty.constructor:
                    result = new TL_inputStickerSetEmpty();
                    break;
                case TL_inputStickerSetID.constructor:
                    result = new TL_inputStickerSetID();
                    break;
                case TL_inputStickerSetShortName.constructor:
                    result = new TL_inputStickerSetShortName();
                    break;
                case TL_inputStickerSetDice.constructor:
                    result = new TL_inputStickerSetDice();
                    break;
            }
            return TLObject.TLdeserialize(InputStickerSet.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputStickerSetEmpty extends InputStickerSet {
        public static final int constructor = 0xeccf1132;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputStickerSetID extends InputStickerSet {
        public static final int constructor = 0xa53c7b75;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
        }
    }

    public static class TL_inputStickerSetShortName extends InputStickerSet {
        public static final int constructor = 0xbec711bc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            short_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(short_name);
        }
    }

    public static class TL_inputStickerSetDice extends InputStickerSet {
        public static final int constructor = 0x843a447e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(emoticon);
        }
    }

    public static class StickerSet extends TLObject {
        public int flags;
        public boolean archived;
        public boolean official;
        public boolean masks;
        public boolean emojis;
        public long id;
        public long access_hash;
        public String title;
        public String short_name;
        public int count;
        public int hash;

        public static StickerSet TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            StickerSet result = null;
            switch (constructor) {
                case TL_stickerSet.constructor:
                    result = new TL_stickerSet();
                    break;
            }
            return TLObject.TLdeserialize(StickerSet.class, result, stream, constructor, exception);
        }
    }

    public static class TL_stickerSet extends StickerSet {
        public static final int constructor = 0x6714cd1a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            archived = (flags & 2) != 0;
            official = (flags & 4) != 0;
            masks = (flags & 8) != 0;
            emojis = (flags & 128) != 0;
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            title = stream.readString(exception);
            short_name = stream.readString(exception);
            count = stream.readInt32(exception);
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = archived ? (flags | 2) : (flags &~ 2);
            flags = official ? (flags | 4) : (flags &~ 4);
            flags = masks ? (flags | 8) : (flags &~ 8);
            flags = emojis ? (flags | 128) : (flags &~ 128);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeString(title);
            stream.writeString(short_name);
            stream.writeInt32(count);
            stream.writeInt32(hash);
        }
    }

    public static class UserStatus extends TLObject {
        public int expires;
        public int was_online;

        public static UserStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            UserStatus result = null;
            switch (constructor) {
                case TL_userStatusEmpty.constructor:
                    result = new TL_userStatusEmpty();
                    break;
                case TL_userStatusOnline.constructor:
                    result = new TL_userStatusOnline();
                    break;
                case TL_userStatusOffline.constructor:
                    result = new TL_userStatusOffline();
                    break;
                case TL_userStatusRecently.constructor:
                    result = new TL_userStatusRecently();
                    break;
                case TL_userStatusLastWeek.constructor:
                    result = new TL_userStatusLastWeek();
                    break;
                case TL_userStatusLastMonth.constructor:
                    result = new TL_userStatusLastMonth();
                    break;
            }
            return TLObject.TLdeserialize(UserStatus.class, result, stream, constructor, exception);
        }
    }

    public static class TL_userStatusEmpty extends UserStatus {
        public static final int constructor = 0x47a78623;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_userStatusOnline extends UserStatus {
        public static final int constructor = 0x3dfe655e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            expires = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(expires);
        }
    }

    public static class TL_userStatusOffline extends UserStatus {
        public static final int constructor = 0x910fc3db;

        /** The client reads the time last seen from expires, as the user cells and the status line do. */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            was_online = expires = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(was_online);
        }
    }

    public static class TL_userStatusRecently extends UserStatus {
        public static final int constructor = 0xbe2c8a4f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_userStatusLastWeek extends UserStatus {
        public static final int constructor = 0x5bfcc142;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_userStatusLastMonth extends UserStatus {
        public static final int constructor = 0x5b6e1a01;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmojiStatus extends TLObject {
        public int flags;
        public long document_id;
        public int until;
        public long collectible_id;

        public static EmojiStatus TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            EmojiStatus result = null;
            switch (constructor) {
                case TL_emojiStatusEmpty.constructor:
                    result = new TL_emojiStatusEmpty();
                    break;
                case TL_emojiStatus.constructor:
                    result = new TL_emojiStatus();
                    break;
                case TL_inputEmojiStatusCollectible.constructor:
                    result = new TL_inputEmojiStatusCollectible();
                    break;
            }
            return TLObject.TLdeserialize(EmojiStatus.class, result, stream, constructor, exception);
        }
    }

    public static class TL_emojiStatusEmpty extends EmojiStatus {
        public static final int constructor = 0xdd43a015;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_emojiStatus extends EmojiStatus {
        public static final int constructor = 0x1b187bd3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            document_id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                until = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(document_id);
            if ((flags & 1) != 0) {
                stream.writeInt32(until);
            }
        }
    }

    public static class TL_inputEmojiStatusCollectible extends EmojiStatus {
        public static final int constructor = 0x709c616b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            collectible_id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                until = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(collectible_id);
            if ((flags & 1) != 0) {
                stream.writeInt32(until);
            }
        }
    }

    public static class TL_username extends TLObject {
        public static final int constructor = 0x108ba803;

        public int flags;
        public boolean editable;
        public boolean active;
        public String username;

        public static TL_username TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_username result = TL_username.constructor != constructor ? null : new TL_username();
            return TLObject.TLdeserialize(TL_username.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            editable = (flags & 1) != 0;
            active = (flags & 2) != 0;
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = editable ? (flags | 1) : (flags &~ 1);
            flags = active ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(username);
        }
    }

    public static class TL_restrictionReason extends TLObject {
        public static final int constructor = 0x7a39b46f;

        public String platform;
        public String reason;
        public String text;

        public static TL_restrictionReason TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_restrictionReason result = TL_restrictionReason.constructor != constructor ? null : new TL_restrictionReason();
            return TLObject.TLdeserialize(TL_restrictionReason.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            platform = stream.readString(exception);
            reason = stream.readString(exception);
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(platform);
            stream.writeString(reason);
            stream.writeString(text);
        }
    }

    public static class User extends TLObject {
        public long id;
        public int flags;
        public boolean self;
        public boolean contact;
        public boolean mutual_contact;
        public boolean deleted;
        public boolean bot;
        public boolean bot_chat_history;
        public boolean bot_nochats;
        public boolean verified;
        public boolean restricted;
        public boolean min;
        public boolean bot_inline_geo;
        public boolean support;
        public boolean scam;
        public boolean fake;
        public boolean premium;
        public int flags2;
        public boolean bot_can_edit;
        public boolean close_friend;
        public long access_hash;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
        public UserProfilePhoto photo;
        public UserStatus status;
        public int bot_info_version;
        public ArrayList<TL_restrictionReason> restriction_reason = new ArrayList<>();
        public String bot_inline_placeholder;
        public String lang_code;
        public EmojiStatus emoji_status;
        public ArrayList<TL_username> usernames = new ArrayList<>();
        public long bot_verification_icon;

        public static User TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            User result = null;
            switch (constructor) {
                case TL_userEmpty.constructor:
                    result = new TL_userEmpty();
                    break;
                case TL_user.constructor:
                    result = new TL_user();
                    break;
            }
            return TLObject.TLdeserialize(User.class, result, stream, constructor, exception);
        }
    }

    public static class TL_userEmpty extends User {
        public static final int constructor = 0x4d97b725;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
        }
    }

    public static class TL_user extends User {
        public static final int constructor = 0xf30328bc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            self = (flags & 1024) != 0;
            contact = (flags & 2048) != 0;
            mutual_contact = (flags & 4096) != 0;
            deleted = (flags & 8192) != 0;
            bot = (flags & 16384) != 0;
            bot_chat_history = (flags & 32768) != 0;
            bot_nochats = (flags & 65536) != 0;
            verified = (flags & 131072) != 0;
            restricted = (flags & 262144) != 0;
            min = (flags & 1048576) != 0;
            bot_inline_geo = (flags & 2097152) != 0;
            support = (flags & 8388608) != 0;
            scam = (flags & 16777216) != 0;
            fake = (flags & 67108864) != 0;
            premium = (flags & 268435456) != 0;
            flags2 = stream.readInt32(exception);
            bot_can_edit = (flags2 & 2) != 0;
            close_friend = (flags2 & 4) != 0;
            id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                access_hash = stream.readInt64(exception);
            }
            if ((flags & 2) != 0) {
                first_name = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                last_name = stream.readString(exception);
            }
            if ((flags & 8) != 0) {
                username = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                phone = stream.readString(exception);
            }
            if ((flags & 32) != 0) {
                photo = UserProfilePhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 64) != 0) {
                status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 16384) != 0) {
                bot_info_version = stream.readInt32(exception);
            }
            if ((flags & 262144) != 0) {
                restriction_reason = Vector.deserialize(stream, TL_restrictionReason::TLdeserialize, exception);
            }
            if ((flags & 524288) != 0) {
                bot_inline_placeholder = stream.readString(exception);
            }
            if ((flags & 4194304) != 0) {
                lang_code = stream.readString(exception);
            }
            if ((flags & 1073741824) != 0) {
                emoji_status = EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags2 & 1) != 0) {
                usernames = Vector.deserialize(stream, TL_username::TLdeserialize, exception);
            }
            if ((flags2 & 16384) != 0) {
                bot_verification_icon = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = self ? (flags | 1024) : (flags &~ 1024);
            flags = contact ? (flags | 2048) : (flags &~ 2048);
            flags = mutual_contact ? (flags | 4096) : (flags &~ 4096);
            flags = deleted ? (flags | 8192) : (flags &~ 8192);
            flags = bot ? (flags | 16384) : (flags &~ 16384);
            flags = bot_chat_history ? (flags | 32768) : (flags &~ 32768);
            flags = bot_nochats ? (flags | 65536) : (flags &~ 65536);
            flags = verified ? (flags | 131072) : (flags &~ 131072);
            flags = restricted ? (flags | 262144) : (flags &~ 262144);
            flags = min ? (flags | 1048576) : (flags &~ 1048576);
            flags = bot_inline_geo ? (flags | 2097152) : (flags &~ 2097152);
            flags = support ? (flags | 8388608) : (flags &~ 8388608);
            flags = scam ? (flags | 16777216) : (flags &~ 16777216);
            flags = fake ? (flags | 67108864) : (flags &~ 67108864);
            flags = premium ? (flags | 268435456) : (flags &~ 268435456);
            flags = first_name != null ? (flags | 2) : (flags &~ 2);
            flags = last_name != null ? (flags | 4) : (flags &~ 4);
            flags = username != null ? (flags | 8) : (flags &~ 8);
            flags = phone != null ? (flags | 16) : (flags &~ 16);
            flags = photo != null ? (flags | 32) : (flags &~ 32);
            flags = status != null ? (flags | 64) : (flags &~ 64);
            flags = restriction_reason != null && (!restriction_reason.isEmpty() || (flags & 262144) != 0) ? (flags | 262144) : (flags &~ 262144);
            flags = bot_inline_placeholder != null ? (flags | 524288) : (flags &~ 524288);
            flags = lang_code != null ? (flags | 4194304) : (flags &~ 4194304);
            flags = emoji_status != null ? (flags | 1073741824) : (flags &~ 1073741824);
            stream.writeInt32(flags);
            flags2 = bot_can_edit ? (flags2 | 2) : (flags2 &~ 2);
            flags2 = close_friend ? (flags2 | 4) : (flags2 &~ 4);
            flags2 = usernames != null && (!usernames.isEmpty() || (flags2 & 1) != 0) ? (flags2 | 1) : (flags2 &~ 1);
            stream.writeInt32(flags2);
            stream.writeInt64(id);
            if ((flags & 1) != 0) {
                stream.writeInt64(access_hash);
            }
            if ((flags & 2) != 0) {
                stream.writeString(first_name);
            }
            if ((flags & 4) != 0) {
                stream.writeString(last_name);
            }
            if ((flags & 8) != 0) {
                stream.writeString(username);
            }
            if ((flags & 16) != 0) {
                stream.writeString(phone);
            }
            if ((flags & 32) != 0) {
                photo.serializeToStream(stream);
            }
            if ((flags & 64) != 0) {
                status.serializeToStream(stream);
            }
            if ((flags & 16384) != 0) {
                stream.writeInt32(bot_info_version);
            }
            if ((flags & 262144) != 0) {
                Vector.serialize(stream, restriction_reason);
            }
            if ((flags & 524288) != 0) {
                stream.writeString(bot_inline_placeholder);
            }
            if ((flags & 4194304) != 0) {
                stream.writeString(lang_code);
            }
            if ((flags & 1073741824) != 0) {
                emoji_status.serializeToStream(stream);
            }
            if ((flags2 & 1) != 0) {
                Vector.serialize(stream, usernames);
            }
            if ((flags2 & 16384) != 0) {
                stream.writeInt64(bot_verification_icon);
            }
        }
    }

    public static class TL_chatAdminRights extends TLObject {
        public static final int constructor = 0xf7b6e9e0;

        public int flags;
        public boolean change_info;
        public boolean post_messages;
        public boolean edit_messages;
        public boolean delete_messages;
        public boolean ban_users;
        public boolean invite_users;
        public boolean pin_messages;
        public boolean add_admins;
        public boolean anonymous;
        public boolean manage_call;
        public boolean other;

        public static TL_chatAdminRights TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatAdminRights result = TL_chatAdminRights.constructor != constructor ? null : new TL_chatAdminRights();
            return TLObject.TLdeserialize(TL_chatAdminRights.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            change_info = (flags & 1) != 0;
            post_messages = (flags & 2) != 0;
            edit_messages = (flags & 4) != 0;
            delete_messages = (flags & 8) != 0;
            ban_users = (flags & 16) != 0;
            invite_users = (flags & 32) != 0;
            pin_messages = (flags & 128) != 0;
            add_admins = (flags & 512) != 0;
            anonymous = (flags & 1024) != 0;
            manage_call = (flags & 2048) != 0;
            other = (flags & 4096) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = change_info ? (flags | 1) : (flags &~ 1);
            flags = post_messages ? (flags | 2) : (flags &~ 2);
            flags = edit_messages ? (flags | 4) : (flags &~ 4);
            flags = delete_messages ? (flags | 8) : (flags &~ 8);
            flags = ban_users ? (flags | 16) : (flags &~ 16);
            flags = invite_users ? (flags | 32) : (flags &~ 32);
            flags = pin_messages ? (flags | 128) : (flags &~ 128);
            flags = add_admins ? (flags | 512) : (flags &~ 512);
            flags = anonymous ? (flags | 1024) : (flags &~ 1024);
            flags = manage_call ? (flags | 2048) : (flags &~ 2048);
            flags = other ? (flags | 4096) : (flags &~ 4096);
            stream.writeInt32(flags);
        }
    }

    public static class TL_chatBannedRights extends TLObject {
        public static final int constructor = 0x15c7396a;

        public int flags;
        public boolean view_messages;
        public boolean send_messages;
        public boolean send_media;
        public boolean send_stickers;
        public boolean send_gifs;
        public boolean embed_links;
        public boolean send_polls;
        public boolean change_info;
        public boolean invite_users;
        public boolean pin_messages;
        public int until_date;

        public static TL_chatBannedRights TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_chatBannedRights result = TL_chatBannedRights.constructor != constructor ? null : new TL_chatBannedRights();
            return TLObject.TLdeserialize(TL_chatBannedRights.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            view_messages = (flags & 1) != 0;
            send_messages = (flags & 2) != 0;
            send_media = (flags & 4) != 0;
            send_stickers = (flags & 8) != 0;
            send_gifs = (flags & 16) != 0;
            embed_links = (flags & 128) != 0;
            send_polls = (flags & 256) != 0;
            change_info = (flags & 1024) != 0;
            invite_users = (flags & 32768) != 0;
            pin_messages = (flags & 131072) != 0;
            until_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = view_messages ? (flags | 1) : (flags &~ 1);
            flags = send_messages ? (flags | 2) : (flags &~ 2);
            flags = send_media ? (flags | 4) : (flags &~ 4);
            flags = send_stickers ? (flags | 8) : (flags &~ 8);
            flags = send_gifs ? (flags | 16) : (flags &~ 16);
            flags = embed_links ? (flags | 128) : (flags &~ 128);
            flags = send_polls ? (flags | 256) : (flags &~ 256);
            flags = change_info ? (flags | 1024) : (flags &~ 1024);
            flags = invite_users ? (flags | 32768) : (flags &~ 32768);
            flags = pin_messages ? (flags | 131072) : (flags &~ 131072);
            stream.writeInt32(flags);
            stream.writeInt32(until_date);
        }
    }

    public static class Chat extends TLObject {
        public long id;
        public int flags;
        public boolean creator;
        public boolean left;
        public boolean deactivated;
        public boolean call_active;
        public boolean noforwards;
        public String title;
        public ChatPhoto photo;
        public int participants_count;
        public int date;
        public int version;
        public InputChannel migrated_to;
        public TL_chatAdminRights admin_rights;
        public TL_chatBannedRights default_banned_rights;
        public boolean broadcast;
        public boolean verified;
        public boolean megagroup;
        public boolean restricted;
        public boolean signatures;
        public boolean min;
        public boolean scam;
        public boolean has_link;
        public boolean has_geo;
        public boolean slowmode_enabled;
        public boolean fake;
        public boolean gigagroup;
        public boolean join_to_send;
        public boolean join_request;
        public boolean forum;
        public int flags2;
        public boolean autotranslation;
        public long access_hash;
        public String username;
        public ArrayList<TL_restrictionReason> restriction_reason = new ArrayList<>();
        public TL_chatBannedRights banned_rights;
        public ArrayList<TL_username> usernames = new ArrayList<>();
        public long bot_verification_icon;

        public static Chat TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Chat result = null;
            switch (constructor) {
                case TL_chatEmpty.constructor:
                    result = new TL_chatEmpty();
                    break;
                case TL_chat.constructor:
                    result = new TL_chat();
                    break;
                case TL_chatForbidden.constructor:
                    result = new TL_chatForbidden();
                    break;
                case TL_channel.constructor:
                    result = new TL_channel();
                    break;
                case TL_channelForbidden.constructor:
                    result = new TL_channelForbidden();
                    break;
            }
            return TLObject.TLdeserialize(Chat.class, result, stream, constructor, exception);
        }

        /** The user was removed from the chat (a local mark). */
        public boolean kicked;
        /** As TLdeserialize; without allowStrippedThumbs the photo's stripped thumb is dropped. */
        public static Chat TLdeserialize(InputSerializedData stream, int constructor, boolean exception, boolean allowStrippedThumbs) {
            Chat chat = TLdeserialize(stream, constructor, exception);
            if (chat != null && !allowStrippedThumbs && chat.photo != null) {
                chat.photo.stripped_thumb = null;
            }
            return chat;
        }
    }

    public static class TL_chatEmpty extends Chat {
        public static final int constructor = 0xb77dd43a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
        }
    }

    public static class TL_chat extends Chat {
        public static final int constructor = 0xa9a9c5e5;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            creator = (flags & 1) != 0;
            left = (flags & 4) != 0;
            deactivated = (flags & 32) != 0;
            call_active = (flags & 8388608) != 0;
            noforwards = (flags & 33554432) != 0;
            id = stream.readInt64(exception);
            title = stream.readString(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            date = stream.readInt32(exception);
            version = stream.readInt32(exception);
            if ((flags & 64) != 0) {
                migrated_to = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 16384) != 0) {
                admin_rights = TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 262144) != 0) {
                default_banned_rights = TL_chatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = creator ? (flags | 1) : (flags &~ 1);
            flags = left ? (flags | 4) : (flags &~ 4);
            flags = deactivated ? (flags | 32) : (flags &~ 32);
            flags = call_active ? (flags | 8388608) : (flags &~ 8388608);
            flags = noforwards ? (flags | 33554432) : (flags &~ 33554432);
            flags = migrated_to != null ? (flags | 64) : (flags &~ 64);
            flags = admin_rights != null ? (flags | 16384) : (flags &~ 16384);
            flags = default_banned_rights != null ? (flags | 262144) : (flags &~ 262144);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeString(title);
            photo.serializeToStream(stream);
            stream.writeInt32(participants_count);
            stream.writeInt32(date);
            stream.writeInt32(version);
            if ((flags & 64) != 0) {
                migrated_to.serializeToStream(stream);
            }
            if ((flags & 16384) != 0) {
                admin_rights.serializeToStream(stream);
            }
            if ((flags & 262144) != 0) {
                default_banned_rights.serializeToStream(stream);
            }
        }
    }

    public static class TL_chatForbidden extends Chat {
        public static final int constructor = 0xb5d5fdb0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeString(title);
        }
    }

    public static class TL_channel extends Chat {
        public static final int constructor = 0x4ca69a24;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            creator = (flags & 1) != 0;
            left = (flags & 4) != 0;
            broadcast = (flags & 32) != 0;
            verified = (flags & 128) != 0;
            megagroup = (flags & 256) != 0;
            restricted = (flags & 512) != 0;
            signatures = (flags & 2048) != 0;
            min = (flags & 4096) != 0;
            scam = (flags & 524288) != 0;
            has_link = (flags & 1048576) != 0;
            has_geo = (flags & 2097152) != 0;
            slowmode_enabled = (flags & 4194304) != 0;
            call_active = (flags & 8388608) != 0;
            fake = (flags & 33554432) != 0;
            gigagroup = (flags & 67108864) != 0;
            noforwards = (flags & 134217728) != 0;
            join_to_send = (flags & 268435456) != 0;
            join_request = (flags & 536870912) != 0;
            forum = (flags & 1073741824) != 0;
            flags2 = stream.readInt32(exception);
            autotranslation = (flags2 & 32768) != 0;
            id = stream.readInt64(exception);
            if ((flags & 8192) != 0) {
                access_hash = stream.readInt64(exception);
            }
            title = stream.readString(exception);
            if ((flags & 64) != 0) {
                username = stream.readString(exception);
            }
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            if ((flags & 512) != 0) {
                restriction_reason = Vector.deserialize(stream, TL_restrictionReason::TLdeserialize, exception);
            }
            if ((flags & 16384) != 0) {
                admin_rights = TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 32768) != 0) {
                banned_rights = TL_chatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 262144) != 0) {
                default_banned_rights = TL_chatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 131072) != 0) {
                participants_count = stream.readInt32(exception);
            }
            if ((flags2 & 1) != 0) {
                usernames = Vector.deserialize(stream, TL_username::TLdeserialize, exception);
            }
            if ((flags2 & 8192) != 0) {
                bot_verification_icon = stream.readInt64(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = creator ? (flags | 1) : (flags &~ 1);
            flags = left ? (flags | 4) : (flags &~ 4);
            flags = broadcast ? (flags | 32) : (flags &~ 32);
            flags = verified ? (flags | 128) : (flags &~ 128);
            flags = megagroup ? (flags | 256) : (flags &~ 256);
            flags = restricted ? (flags | 512) : (flags &~ 512);
            flags = signatures ? (flags | 2048) : (flags &~ 2048);
            flags = min ? (flags | 4096) : (flags &~ 4096);
            flags = scam ? (flags | 524288) : (flags &~ 524288);
            flags = has_link ? (flags | 1048576) : (flags &~ 1048576);
            flags = has_geo ? (flags | 2097152) : (flags &~ 2097152);
            flags = slowmode_enabled ? (flags | 4194304) : (flags &~ 4194304);
            flags = call_active ? (flags | 8388608) : (flags &~ 8388608);
            flags = fake ? (flags | 33554432) : (flags &~ 33554432);
            flags = gigagroup ? (flags | 67108864) : (flags &~ 67108864);
            flags = noforwards ? (flags | 134217728) : (flags &~ 134217728);
            flags = join_to_send ? (flags | 268435456) : (flags &~ 268435456);
            flags = join_request ? (flags | 536870912) : (flags &~ 536870912);
            flags = forum ? (flags | 1073741824) : (flags &~ 1073741824);
            flags = username != null ? (flags | 64) : (flags &~ 64);
            flags = restriction_reason != null && (!restriction_reason.isEmpty() || (flags & 512) != 0) ? (flags | 512) : (flags &~ 512);
            flags = admin_rights != null ? (flags | 16384) : (flags &~ 16384);
            flags = banned_rights != null ? (flags | 32768) : (flags &~ 32768);
            flags = default_banned_rights != null ? (flags | 262144) : (flags &~ 262144);
            stream.writeInt32(flags);
            flags2 = autotranslation ? (flags2 | 32768) : (flags2 &~ 32768);
            flags2 = usernames != null && (!usernames.isEmpty() || (flags2 & 1) != 0) ? (flags2 | 1) : (flags2 &~ 1);
            stream.writeInt32(flags2);
            stream.writeInt64(id);
            if ((flags & 8192) != 0) {
                stream.writeInt64(access_hash);
            }
            stream.writeString(title);
            if ((flags & 64) != 0) {
                stream.writeString(username);
            }
            photo.serializeToStream(stream);
            stream.writeInt32(date);
            if ((flags & 512) != 0) {
                Vector.serialize(stream, restriction_reason);
            }
            if ((flags & 16384) != 0) {
                admin_rights.serializeToStream(stream);
            }
            if ((flags & 32768) != 0) {
                banned_rights.serializeToStream(stream);
            }
            if ((flags & 262144) != 0) {
                default_banned_rights.serializeToStream(stream);
            }
            if ((flags & 131072) != 0) {
                stream.writeInt32(participants_count);
            }
            if ((flags2 & 1) != 0) {
                Vector.serialize(stream, usernames);
            }
            if ((flags2 & 8192) != 0) {
                stream.writeInt64(bot_verification_icon);
            }
        }
    }

    public static class TL_channelForbidden extends Chat {
        public static final int constructor = 0xe39d8c90;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            broadcast = (flags & 32) != 0;
            megagroup = (flags & 256) != 0;
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = broadcast ? (flags | 32) : (flags &~ 32);
            flags = megagroup ? (flags | 256) : (flags &~ 256);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeString(title);
        }
    }

    public static class MessageEntity extends TLObject {
        public int offset;
        public int length;
        public String language;
        public String url;
        public long user_id;
        public long document_id;
        public int flags;
        public boolean collapsed;

        public static MessageEntity TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageEntity result = null;
            switch (constructor) {
                case TL_messageEntityUnknown.constructor:
                    result = new TL_messageEntityUnknown();
                    break;
                case TL_messageEntityMention.constructor:
                    result = new TL_messageEntityMention();
                    break;
                case TL_messageEntityHashtag.constructor:
                    result = new TL_messageEntityHashtag();
                    break;
                case TL_messageEntityCashtag.constructor:
                    result = new TL_messageEntityCashtag();
                    break;
                case TL_messageEntityBotCommand.constructor:
                    result = new TL_messageEntityBotCommand();
                    break;
                case TL_messageEntityUrl.constructor:
                    result = new TL_messageEntityUrl();
                    break;
                case TL_messageEntityEmail.constructor:
                    result = new TL_messageEntityEmail();
                    break;
                case TL_messageEntityPhone.constructor:
                    result = new TL_messageEntityPhone();
                    break;
                case TL_messageEntityBankCard.constructor:
                    result = new TL_messageEntityBankCard();
                    break;
                case TL_messageEntityBold.constructor:
                    result = new TL_messageEntityBold();
                    break;
                case TL_messageEntityItalic.constructor:
                    result = new TL_messageEntityItalic();
                    break;
                case TL_messageEntityUnderline.constructor:
                    result = new TL_messageEntityUnderline();
                    break;
                case TL_messageEntityStrike.constructor:
                    result = new TL_messageEntityStrike();
                    break;
                case TL_messageEntitySpoiler.constructor:
                    result = new TL_messageEntitySpoiler();
                    break;
                case TL_messageEntityCode.constructor:
                    result = new TL_messageEntityCode();
                    break;
                case TL_messageEntityPre.constructor:
                    result = new TL_messageEntityPre();
                    break;
                case TL_messageEntityTextUrl.constructor:
                    result = new TL_messageEntityTextUrl();
                    break;
                case TL_messageEntityMentionName.constructor:
                    result = new TL_messageEntityMentionName();
                    break;
                case TL_inputMessageEntityMentionName.constructor:
                    result = new TL_inputMessageEntityMentionName();
                    break;
                case TL_messageEntityCustomEmoji.constructor:
                    result = new TL_messageEntityCustomEmoji();
                    break;
                case TL_messageEntityBlockquote.constructor:
                    result = new TL_messageEntityBlockquote();
                    break;
            }
            return TLObject.TLdeserialize(MessageEntity.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messageEntityUnknown extends MessageEntity {
        public static final int constructor = 0x16a81417;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityMention extends MessageEntity {
        public static final int constructor = 0x573ef91f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityHashtag extends MessageEntity {
        public static final int constructor = 0xc259f58f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityCashtag extends MessageEntity {
        public static final int constructor = 0xe174dabd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityBotCommand extends MessageEntity {
        public static final int constructor = 0x78d60d51;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityUrl extends MessageEntity {
        public static final int constructor = 0x3eb71112;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityEmail extends MessageEntity {
        public static final int constructor = 0x2a3b1d38;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityPhone extends MessageEntity {
        public static final int constructor = 0xd5b68bb1;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityBankCard extends MessageEntity {
        public static final int constructor = 0x7505b256;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityBold extends MessageEntity {
        public static final int constructor = 0x668aa52b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityItalic extends MessageEntity {
        public static final int constructor = 0xdf494f0a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityUnderline extends MessageEntity {
        public static final int constructor = 0xa495a797;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityStrike extends MessageEntity {
        public static final int constructor = 0xe22057be;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntitySpoiler extends MessageEntity {
        public static final int constructor = 0x9ff0388d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityCode extends MessageEntity {
        public static final int constructor = 0xf349ab93;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityPre extends MessageEntity {
        public static final int constructor = 0x365f5c9b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
            language = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
            stream.writeString(language);
        }
    }

    public static class TL_messageEntityTextUrl extends MessageEntity {
        public static final int constructor = 0x64eddd0a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
            url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
            stream.writeString(url);
        }
    }

    public static class TL_messageEntityMentionName extends MessageEntity {
        public static final int constructor = 0x8bce11eb;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
            stream.writeInt64(user_id);
        }
    }

    public static class TL_inputMessageEntityMentionName extends MessageEntity {
        public static final int constructor = 0x09529615;

        public InputUser user_id;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
            user_id.serializeToStream(stream);
        }
    }

    public static class TL_messageEntityCustomEmoji extends MessageEntity {
        public static final int constructor = 0x3e180556;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
            document_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
            stream.writeInt64(document_id);
        }

        public Document document;
    }

    public static class TL_messageEntityBlockquote extends MessageEntity {
        public static final int constructor = 0xcd46d546;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            collapsed = (flags & 1) != 0;
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = collapsed ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_textWithEntities extends TLObject {
        public static final int constructor = 0xde6215c8;

        public String text = "";
        public ArrayList<MessageEntity> entities = new ArrayList<>();

        public static TL_textWithEntities TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_textWithEntities result = TL_textWithEntities.constructor != constructor ? null : new TL_textWithEntities();
            return TLObject.TLdeserialize(TL_textWithEntities.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readString(exception);
            entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(text);
            Vector.serialize(stream, entities);
        }

        /** Where a text to translate came from: the message id and the part ("poll_title", "poll_answers", ...). */
        public int messageId;
        public String type = "";
    }

    public static class MessageFwdHeader extends TLObject {
        public int flags;
        public boolean imported;
        public Peer from_id;
        public String from_name;
        public int date;
        public int channel_post;
        public String post_author;
        public Peer saved_from_peer;
        public int saved_from_msg_id;

        public static MessageFwdHeader TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageFwdHeader result = null;
            switch (constructor) {
                case TL_messageFwdHeader.constructor:
                    result = new TL_messageFwdHeader();
                    break;
            }
            return TLObject.TLdeserialize(MessageFwdHeader.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messageFwdHeader extends MessageFwdHeader {
        public static final int constructor = 0xbf3f7a12;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            imported = (flags & 128) != 0;
            if ((flags & 1) != 0) {
                from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 32) != 0) {
                from_name = stream.readString(exception);
            }
            date = stream.readInt32(exception);
            if ((flags & 4) != 0) {
                channel_post = stream.readInt32(exception);
            }
            if ((flags & 8) != 0) {
                post_author = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                saved_from_peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 16) != 0) {
                saved_from_msg_id = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = imported ? (flags | 128) : (flags &~ 128);
            flags = from_id != null ? (flags | 1) : (flags &~ 1);
            flags = from_name != null ? (flags | 32) : (flags &~ 32);
            flags = post_author != null ? (flags | 8) : (flags &~ 8);
            flags = saved_from_peer != null ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                from_id.serializeToStream(stream);
            }
            if ((flags & 32) != 0) {
                stream.writeString(from_name);
            }
            stream.writeInt32(date);
            if ((flags & 4) != 0) {
                stream.writeInt32(channel_post);
            }
            if ((flags & 8) != 0) {
                stream.writeString(post_author);
            }
            if ((flags & 16) != 0) {
                saved_from_peer.serializeToStream(stream);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(saved_from_msg_id);
            }
        }
    }

    public static class MessageReplyHeader extends TLObject {
        public int flags;
        public boolean reply_to_scheduled;
        public boolean forum_topic;
        public boolean quote;
        public int reply_to_msg_id;
        public Peer reply_to_peer_id;
        public int reply_to_top_id;
        public String quote_text;
        public ArrayList<MessageEntity> quote_entities = new ArrayList<>();

        public static MessageReplyHeader TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageReplyHeader result = null;
            switch (constructor) {
                case TL_messageReplyHeader.constructor:
                    result = new TL_messageReplyHeader();
                    break;
            }
            return TLObject.TLdeserialize(MessageReplyHeader.class, result, stream, constructor, exception);
        }

        public long reply_to_random_id;
    }

    public static class TL_messageReplyHeader extends MessageReplyHeader {
        public static final int constructor = 0xe79d6943;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            reply_to_scheduled = (flags & 4) != 0;
            forum_topic = (flags & 8) != 0;
            quote = (flags & 512) != 0;
            if ((flags & 16) != 0) {
                reply_to_msg_id = stream.readInt32(exception);
            }
            if ((flags & 1) != 0) {
                reply_to_peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2) != 0) {
                reply_to_top_id = stream.readInt32(exception);
            }
            if ((flags & 64) != 0) {
                quote_text = stream.readString(exception);
            }
            if ((flags & 128) != 0) {
                quote_entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = reply_to_scheduled ? (flags | 4) : (flags &~ 4);
            flags = forum_topic ? (flags | 8) : (flags &~ 8);
            flags = quote ? (flags | 512) : (flags &~ 512);
            flags = reply_to_peer_id != null ? (flags | 1) : (flags &~ 1);
            flags = quote_text != null ? (flags | 64) : (flags &~ 64);
            flags = quote_entities != null && (!quote_entities.isEmpty() || (flags & 128) != 0) ? (flags | 128) : (flags &~ 128);
            stream.writeInt32(flags);
            if ((flags & 16) != 0) {
                stream.writeInt32(reply_to_msg_id);
            }
            if ((flags & 1) != 0) {
                reply_to_peer_id.serializeToStream(stream);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(reply_to_top_id);
            }
            if ((flags & 64) != 0) {
                stream.writeString(quote_text);
            }
            if ((flags & 128) != 0) {
                Vector.serialize(stream, quote_entities);
            }
        }
    }

    public static class MessageReplies extends TLObject {
        public int flags;
        public boolean comments;
        public int replies;
        public int replies_pts;
        public ArrayList<Peer> recent_repliers = new ArrayList<>();
        public long channel_id;
        public int max_id;
        public int read_max_id;

        public static MessageReplies TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageReplies result = null;
            switch (constructor) {
                case TL_messageReplies.constructor:
                    result = new TL_messageReplies();
                    break;
            }
            return TLObject.TLdeserialize(MessageReplies.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messageReplies extends MessageReplies {
        public static final int constructor = 0x73962810;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            comments = (flags & 1) != 0;
            replies = stream.readInt32(exception);
            replies_pts = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                recent_repliers = Vector.deserialize(stream, Peer::TLdeserialize, exception);
            }
            if ((flags & 1) != 0) {
                channel_id = stream.readInt64(exception);
            }
            if ((flags & 4) != 0) {
                max_id = stream.readInt32(exception);
            }
            if ((flags & 8) != 0) {
                read_max_id = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = comments ? (flags | 1) : (flags &~ 1);
            flags = recent_repliers != null && (!recent_repliers.isEmpty() || (flags & 2) != 0) ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt32(replies);
            stream.writeInt32(replies_pts);
            if ((flags & 2) != 0) {
                Vector.serialize(stream, recent_repliers);
            }
            if ((flags & 1) != 0) {
                stream.writeInt64(channel_id);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(max_id);
            }
            if ((flags & 8) != 0) {
                stream.writeInt32(read_max_id);
            }
        }
    }

    public static class TL_reactionCount extends TLObject {
        public static final int constructor = 0xe0e43593;

        public int flags;
        public int chosen_order;
        public Reaction reaction;
        public int count;

        public static TL_reactionCount TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_reactionCount result = TL_reactionCount.constructor != constructor ? null : new TL_reactionCount();
            return TLObject.TLdeserialize(TL_reactionCount.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                chosen_order = stream.readInt32(exception);
            }
            reaction = Reaction.TLdeserialize(stream, stream.readInt32(exception), exception);
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt32(chosen_order);
            }
            reaction.serializeToStream(stream);
            stream.writeInt32(count);
        }
    }

    public static class Reaction extends TLObject {
        public String emoticon;
        public long document_id;

        public static Reaction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Reaction result = null;
            switch (constructor) {
                case TL_reactionEmoji.constructor:
                    result = new TL_reactionEmoji();
                    break;
                case TL_reactionCustomEmoji.constructor:
                    result = new TL_reactionCustomEmoji();
                    break;
                case TL_reactionEmpty.constructor:
                    result = new TL_reactionEmpty();
                    break;
            }
            return TLObject.TLdeserialize(Reaction.class, result, stream, constructor, exception);
        }
    }

    public static class TL_reactionEmoji extends Reaction {
        public static final int constructor = 0x3c68665d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(emoticon);
        }
    }

    public static class TL_reactionCustomEmoji extends Reaction {
        public static final int constructor = 0xe14fb92e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            document_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(document_id);
        }
    }

    public static class TL_reactionEmpty extends Reaction {
        public static final int constructor = 0xe7de2846;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class MessageReactions extends TLObject {
        public int flags;
        public boolean min;
        public boolean can_see_list;
        public ArrayList<TL_reactionCount> results = new ArrayList<>();

        public static MessageReactions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageReactions result = null;
            switch (constructor) {
                case TL_messageReactions.constructor:
                    result = new TL_messageReactions();
                    break;
            }
            return TLObject.TLdeserialize(MessageReactions.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messageReactions extends MessageReactions {
        public static final int constructor = 0x20d24607;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            min = (flags & 1) != 0;
            can_see_list = (flags & 4) != 0;
            results = Vector.deserialize(stream, TL_reactionCount::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = min ? (flags | 1) : (flags &~ 1);
            flags = can_see_list ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            Vector.serialize(stream, results);
        }
    }

    public static class MessageAction extends TLObject {
        public String title;
        public ArrayList<Long> users = new ArrayList<>();
        public long user_id;

        public static MessageAction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageAction result = null;
            switch (constructor) {
                case TL_messageActionEmpty.constructor:
                    result = new TL_messageActionEmpty();
                    break;
                case TL_messageActionChatCreate.constructor:
                    result = new TL_messageActionChatCreate();
                    break;
                case TL_messageActionChatEditTitle.constructor:
                    result = new TL_messageActionChatEditTitle();
                    break;
                case TL_messageActionChatAddUser.constructor:
                    result = new TL_messageActionChatAddUser();
                    break;
                case TL_messageActionChatDeleteUser.constructor:
                    result = new TL_messageActionChatDeleteUser();
                    break;
                case TL_messageActionChannelCreate.constructor:
                    result = new TL_messageActionChannelCreate();
                    break;
                case TL_messageActionPinMessage.constructor:
                    result = new TL_messageActionPinMessage();
                    break;
                case TL_messageActionHistoryClear.constructor:
                    result = new TL_messageActionHistoryClear();
                    break;
            }
            return TLObject.TLdeserialize(MessageAction.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messageActionEmpty extends MessageAction {
        public static final int constructor = 0x9598699a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageActionChatCreate extends MessageAction {
        public static final int constructor = 0x65896184;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            title = stream.readString(exception);
            users = Vector.deserializeLong(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
            Vector.serializeLong(stream, users);
        }
    }

    public static class TL_messageActionChatEditTitle extends MessageAction {
        public static final int constructor = 0x6e4a60b8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
        }
    }

    public static class TL_messageActionChatAddUser extends MessageAction {
        public static final int constructor = 0x09cf8ae6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            users = Vector.deserializeLong(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serializeLong(stream, users);
        }
    }

    public static class TL_messageActionChatDeleteUser extends MessageAction {
        public static final int constructor = 0xeae05836;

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

    public static class TL_messageActionChannelCreate extends MessageAction {
        public static final int constructor = 0x4e390270;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(title);
        }
    }

    public static class TL_messageActionPinMessage extends MessageAction {
        public static final int constructor = 0xdc1c779c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageActionHistoryClear extends MessageAction {
        public static final int constructor = 0x4ffdea13;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class GeoPoint extends TLObject {
        public int flags;
        public double _long;
        public double lat;
        public long access_hash;
        public int accuracy_radius;

        public static GeoPoint TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            GeoPoint result = null;
            switch (constructor) {
                case TL_geoPointEmpty.constructor:
                    result = new TL_geoPointEmpty();
                    break;
                case TL_geoPoint.constructor:
                    result = new TL_geoPoint();
                    break;
            }
            return TLObject.TLdeserialize(GeoPoint.class, result, stream, constructor, exception);
        }
    }

    public static class TL_geoPointEmpty extends GeoPoint {
        public static final int constructor = 0x8f3c2100;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_geoPoint extends GeoPoint {
        public static final int constructor = 0x5a3c7f10;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            _long = stream.readDouble(exception);
            lat = stream.readDouble(exception);
            access_hash = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                accuracy_radius = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeDouble(_long);
            stream.writeDouble(lat);
            stream.writeInt64(access_hash);
            if ((flags & 1) != 0) {
                stream.writeInt32(accuracy_radius);
            }
        }
    }

    public static class WebPage extends TLObject {
        public int flags;
        public long id;
        public String url;
        public int date;
        public boolean has_large_media;
        public String display_url;
        public int hash;
        public String type;
        public String site_name;
        public String title;
        public String description;
        public Photo photo;
        public String embed_url;
        public String embed_type;
        public int embed_width;
        public int embed_height;
        public int duration;
        public String author;
        public Document document;
        public TL_iv.Page cached_page;
        public ArrayList<WebPageAttribute> attributes = new ArrayList<>();
        public int cached_page_views;

        public static WebPage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            WebPage result = null;
            switch (constructor) {
                case TL_webPageEmpty.constructor:
                    result = new TL_webPageEmpty();
                    break;
                case TL_webPagePending.constructor:
                    result = new TL_webPagePending();
                    break;
                case TL_webPage.constructor:
                    result = new TL_webPage();
                    break;
                case TL_webPageNotModified.constructor:
                    result = new TL_webPageNotModified();
                    break;
            }
            return TLObject.TLdeserialize(WebPage.class, result, stream, constructor, exception);
        }
    }

    public static class TL_webPageEmpty extends WebPage {
        public static final int constructor = 0x7c3cd3e2;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                url = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = url != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            if ((flags & 1) != 0) {
                stream.writeString(url);
            }
        }
    }

    public static class TL_webPagePending extends WebPage {
        public static final int constructor = 0x4c36431e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            if ((flags & 1) != 0) {
                url = stream.readString(exception);
            }
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = url != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            if ((flags & 1) != 0) {
                stream.writeString(url);
            }
            stream.writeInt32(date);
        }
    }

    public static class TL_webPage extends WebPage {
        public static final int constructor = 0x4d263ac6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            has_large_media = (flags & 8192) != 0;
            id = stream.readInt64(exception);
            url = stream.readString(exception);
            display_url = stream.readString(exception);
            hash = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                type = stream.readString(exception);
            }
            if ((flags & 2) != 0) {
                site_name = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                title = stream.readString(exception);
            }
            if ((flags & 8) != 0) {
                description = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 32) != 0) {
                embed_url = stream.readString(exception);
            }
            if ((flags & 32) != 0) {
                embed_type = stream.readString(exception);
            }
            if ((flags & 64) != 0) {
                embed_width = stream.readInt32(exception);
            }
            if ((flags & 64) != 0) {
                embed_height = stream.readInt32(exception);
            }
            if ((flags & 128) != 0) {
                duration = stream.readInt32(exception);
            }
            if ((flags & 256) != 0) {
                author = stream.readString(exception);
            }
            if ((flags & 512) != 0) {
                document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 1024) != 0) {
                cached_page = TL_iv.Page.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4096) != 0) {
                attributes = Vector.deserialize(stream, WebPageAttribute::TLdeserialize, exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = has_large_media ? (flags | 8192) : (flags &~ 8192);
            flags = type != null ? (flags | 1) : (flags &~ 1);
            flags = site_name != null ? (flags | 2) : (flags &~ 2);
            flags = title != null ? (flags | 4) : (flags &~ 4);
            flags = description != null ? (flags | 8) : (flags &~ 8);
            flags = photo != null ? (flags | 16) : (flags &~ 16);
            flags = embed_url != null ? (flags | 32) : (flags &~ 32);
            flags = embed_type != null ? (flags | 32) : (flags &~ 32);
            flags = author != null ? (flags | 256) : (flags &~ 256);
            flags = document != null ? (flags | 512) : (flags &~ 512);
            flags = cached_page != null ? (flags | 1024) : (flags &~ 1024);
            flags = attributes != null && (!attributes.isEmpty() || (flags & 4096) != 0) ? (flags | 4096) : (flags &~ 4096);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeString(url);
            stream.writeString(display_url);
            stream.writeInt32(hash);
            if ((flags & 1) != 0) {
                stream.writeString(type);
            }
            if ((flags & 2) != 0) {
                stream.writeString(site_name);
            }
            if ((flags & 4) != 0) {
                stream.writeString(title);
            }
            if ((flags & 8) != 0) {
                stream.writeString(description);
            }
            if ((flags & 16) != 0) {
                photo.serializeToStream(stream);
            }
            if ((flags & 32) != 0) {
                stream.writeString(embed_url);
            }
            if ((flags & 32) != 0) {
                stream.writeString(embed_type);
            }
            if ((flags & 64) != 0) {
                stream.writeInt32(embed_width);
            }
            if ((flags & 64) != 0) {
                stream.writeInt32(embed_height);
            }
            if ((flags & 128) != 0) {
                stream.writeInt32(duration);
            }
            if ((flags & 256) != 0) {
                stream.writeString(author);
            }
            if ((flags & 512) != 0) {
                document.serializeToStream(stream);
            }
            if ((flags & 1024) != 0) {
                cached_page.serializeToStream(stream);
            }
            if ((flags & 4096) != 0) {
                Vector.serialize(stream, attributes);
            }
        }
    }

    public static class TL_webPageNotModified extends WebPage {
        public static final int constructor = 0x58cd9f69;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                cached_page_views = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt32(cached_page_views);
            }
        }
    }

    public static class WebPageAttribute extends TLObject {
        public int flags;
        public Peer peer;
        public int id;
        public TL_stories.StoryItem storyItem;

        public static WebPageAttribute TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            WebPageAttribute result = null;
            switch (constructor) {
                case TL_webPageAttributeStory.constructor:
                    result = new TL_webPageAttributeStory();
                    break;
            }
            return TLObject.TLdeserialize(WebPageAttribute.class, result, stream, constructor, exception);
        }
    }

    public static class TL_webPageAttributeStory extends WebPageAttribute {
        public static final int constructor = 0x0edd0ff6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                storyItem = TL_stories.StoryItem.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = storyItem != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            if ((flags & 1) != 0) {
                storyItem.serializeToStream(stream);
            }
        }
    }

    public static class PollAnswer extends TLObject {
        public TL_textWithEntities text = new TL_textWithEntities();
        public byte[] option;

        public static PollAnswer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PollAnswer result = null;
            switch (constructor) {
                case TL_pollAnswer.constructor:
                    result = new TL_pollAnswer();
                    break;
            }
            return TLObject.TLdeserialize(PollAnswer.class, result, stream, constructor, exception);
        }
    }

    public static class TL_pollAnswer extends PollAnswer {
        public static final int constructor = 0x71bc7d86;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            option = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            text.serializeToStream(stream);
            stream.writeByteArray(option);
        }
    }

    public static class Poll extends TLObject {
        public long id;
        public int flags;
        public boolean closed;
        public boolean public_voters;
        public boolean multiple_choice;
        public boolean quiz;
        public TL_textWithEntities question;
        public ArrayList<PollAnswer> answers = new ArrayList<>();
        public int close_period;
        public int close_date;

        public static Poll TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Poll result = null;
            switch (constructor) {
                case TL_poll.constructor:
                    result = new TL_poll();
                    break;
            }
            return TLObject.TLdeserialize(Poll.class, result, stream, constructor, exception);
        }
    }

    public static class TL_poll extends Poll {
        public static final int constructor = 0x7b080eb5;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            closed = (flags & 1) != 0;
            public_voters = (flags & 2) != 0;
            multiple_choice = (flags & 4) != 0;
            quiz = (flags & 8) != 0;
            question = TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
            answers = Vector.deserialize(stream, PollAnswer::TLdeserialize, exception);
            if ((flags & 16) != 0) {
                close_period = stream.readInt32(exception);
            }
            if ((flags & 32) != 0) {
                close_date = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            flags = closed ? (flags | 1) : (flags &~ 1);
            flags = public_voters ? (flags | 2) : (flags &~ 2);
            flags = multiple_choice ? (flags | 4) : (flags &~ 4);
            flags = quiz ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            question.serializeToStream(stream);
            Vector.serialize(stream, answers);
            if ((flags & 16) != 0) {
                stream.writeInt32(close_period);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(close_date);
            }
        }
    }

    public static class TL_pollAnswerVoters extends TLObject {
        public static final int constructor = 0x6d2ca485;

        public int flags;
        public boolean chosen;
        public boolean correct;
        public byte[] option;
        public int voters;

        public static TL_pollAnswerVoters TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pollAnswerVoters result = TL_pollAnswerVoters.constructor != constructor ? null : new TL_pollAnswerVoters();
            return TLObject.TLdeserialize(TL_pollAnswerVoters.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            chosen = (flags & 1) != 0;
            correct = (flags & 2) != 0;
            option = stream.readByteArray(exception);
            voters = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = chosen ? (flags | 1) : (flags &~ 1);
            flags = correct ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeByteArray(option);
            stream.writeInt32(voters);
        }
    }

    public static class PollResults extends TLObject {
        public int flags;
        public boolean min;
        public ArrayList<TL_pollAnswerVoters> results = new ArrayList<>();
        public int total_voters;
        public String solution;
        public ArrayList<MessageEntity> solution_entities = new ArrayList<>();

        public static PollResults TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PollResults result = null;
            switch (constructor) {
                case TL_pollResults.constructor:
                    result = new TL_pollResults();
                    break;
            }
            return TLObject.TLdeserialize(PollResults.class, result, stream, constructor, exception);
        }
    }

    public static class TL_pollResults extends PollResults {
        public static final int constructor = 0x297ff5a8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            min = (flags & 1) != 0;
            if ((flags & 2) != 0) {
                results = Vector.deserialize(stream, TL_pollAnswerVoters::TLdeserialize, exception);
            }
            if ((flags & 4) != 0) {
                total_voters = stream.readInt32(exception);
            }
            if ((flags & 16) != 0) {
                solution = stream.readString(exception);
            }
            if ((flags & 16) != 0) {
                solution_entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = min ? (flags | 1) : (flags &~ 1);
            flags = results != null && (!results.isEmpty() || (flags & 2) != 0) ? (flags | 2) : (flags &~ 2);
            flags = solution != null ? (flags | 16) : (flags &~ 16);
            flags = solution_entities != null && (!solution_entities.isEmpty() || (flags & 16) != 0) ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                Vector.serialize(stream, results);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(total_voters);
            }
            if ((flags & 16) != 0) {
                stream.writeString(solution);
            }
            if ((flags & 16) != 0) {
                Vector.serialize(stream, solution_entities);
            }
        }
    }

    public static class MessageMedia extends TLObject {
        public int flags;
        public boolean spoiler;
        public Photo photo;
        public int ttl_seconds;
        public boolean nopremium;
        public boolean video;
        public boolean round;
        public boolean voice;
        public Document document;
        /** The cover that a video is shown with, in place of its own first frame. */
        public Photo video_cover;
        public GeoPoint geo;
        public int heading;
        public int period;
        public int proximity_notification_radius;
        public String title;
        public String address;
        public String provider;
        public String venue_id;
        public String venue_type;
        public String phone_number;
        public String first_name;
        public String last_name;
        public String vcard;
        public long user_id;
        public boolean force_large_media;
        public boolean force_small_media;
        public boolean manual;
        public boolean safe;
        public WebPage webpage;
        public TL_game game;
        public String description;
        public String currency;
        public long total_amount;
        public String start_param;
        public Poll poll;
        public PollResults results;
        public int value;
        public String emoticon;
        public boolean via_mention;
        public Peer peer;
        public int id;
        public TL_stories.StoryItem story;
        public boolean only_new_subscribers;
        public ArrayList<Long> channels = new ArrayList<>();
        public int quantity;
        public int until_date;
        public long channel_id;
        public int winners_count;
        public int unclaimed_count;
        public long stars_amount;
        public TL_todoList todo;

        public static MessageMedia TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessageMedia result = null;
            switch (constructor) {
                case TL_messageMediaEmpty.constructor:
                    result = new TL_messageMediaEmpty();
                    break;
                case TL_messageMediaPhoto.constructor:
                    result = new TL_messageMediaPhoto();
                    break;
                case TL_messageMediaDocument.constructor:
                    result = new TL_messageMediaDocument();
                    break;
                case TL_messageMediaGeo.constructor:
                    result = new TL_messageMediaGeo();
                    break;
                case TL_messageMediaGeoLive.constructor:
                    result = new TL_messageMediaGeoLive();
                    break;
                case TL_messageMediaVenue.constructor:
                    result = new TL_messageMediaVenue();
                    break;
                case TL_messageMediaContact.constructor:
                    result = new TL_messageMediaContact();
                    break;
                case TL_messageMediaUnsupported.constructor:
                    result = new TL_messageMediaUnsupported();
                    break;
                case TL_messageMediaWebPage.constructor:
                    result = new TL_messageMediaWebPage();
                    break;
                case TL_messageMediaGame.constructor:
                    result = new TL_messageMediaGame();
                    break;
                case TL_messageMediaInvoice.constructor:
                    result = new TL_messageMediaInvoice();
                    break;
                case TL_messageMediaPoll.constructor:
                    result = new TL_messageMediaPoll();
                    break;
                case TL_messageMediaDice.constructor:
                    result = new TL_messageMediaDice();
                    break;
                case TL_messageMediaStory.constructor:
                    result = new TL_messageMediaStory();
                    break;
                case TL_messageMediaGiveaway.constructor:
                    result = new TL_messageMediaGiveaway();
                    break;
                case TL_messageMediaGiveawayResults.constructor:
                    result = new TL_messageMediaGiveawayResults();
                    break;
                case TL_messageMediaPaidMedia.constructor:
                    result = new TL_messageMediaPaidMedia();
                    break;
                case TL_messageMediaToDo.constructor:
                    result = new TL_messageMediaToDo();
                    break;
            }
            return TLObject.TLdeserialize(MessageMedia.class, result, stream, constructor, exception);
        }

        /** The caption of a media message of the old layers, kept with the media. */
        public String captionLegacy;
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
        public static final int constructor = 0x1168be63;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
        public static final int constructor = 0x6e9282a3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            spoiler = (flags & 8) != 0;
            if ((flags & 1) != 0) {
                photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = spoiler ? (flags | 8) : (flags &~ 8);
            flags = photo != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                photo.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }
    }

    public static class TL_messageMediaDocument extends MessageMedia {
        public static final int constructor = 0x955a5ccc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            nopremium = (flags & 8) != 0;
            spoiler = (flags & 16) != 0;
            video = (flags & 64) != 0;
            round = (flags & 128) != 0;
            voice = (flags & 256) != 0;
            if ((flags & 1) != 0) {
                document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 512) != 0) {
                video_cover = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = nopremium ? (flags | 8) : (flags &~ 8);
            flags = spoiler ? (flags | 16) : (flags &~ 16);
            flags = video ? (flags | 64) : (flags &~ 64);
            flags = round ? (flags | 128) : (flags &~ 128);
            flags = voice ? (flags | 256) : (flags &~ 256);
            flags = document != null ? (flags | 1) : (flags &~ 1);
            flags = video_cover != null ? (flags | 512) : (flags &~ 512);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                document.serializeToStream(stream);
            }
            if ((flags & 512) != 0) {
                video_cover.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }
    }

    public static class TL_messageMediaGeo extends MessageMedia {
        public static final int constructor = 0x31be9d7a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            geo = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            geo.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaGeoLive extends MessageMedia {
        public static final int constructor = 0x01cf5f94;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            geo = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                heading = stream.readInt32(exception);
            }
            period = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                proximity_notification_radius = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            geo.serializeToStream(stream);
            if ((flags & 1) != 0) {
                stream.writeInt32(heading);
            }
            stream.writeInt32(period);
            if ((flags & 2) != 0) {
                stream.writeInt32(proximity_notification_radius);
            }
        }
    }

    public static class TL_messageMediaVenue extends MessageMedia {
        public static final int constructor = 0x3c2d7859;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            geo = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            title = stream.readString(exception);
            address = stream.readString(exception);
            provider = stream.readString(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            geo.serializeToStream(stream);
            stream.writeString(title);
            stream.writeString(address);
            stream.writeString(provider);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
        }
    }

    public static class TL_messageMediaContact extends MessageMedia {
        public static final int constructor = 0xa36ec550;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            phone_number = stream.readString(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            vcard = stream.readString(exception);
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_number);
            stream.writeString(first_name);
            stream.writeString(last_name);
            stream.writeString(vcard);
            stream.writeInt64(user_id);
        }
    }

    public static class TL_messageMediaUnsupported extends MessageMedia {
        public static final int constructor = 0x8cfdce39;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
        public static final int constructor = 0x9b7eeeaf;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            force_large_media = (flags & 1) != 0;
            force_small_media = (flags & 2) != 0;
            manual = (flags & 8) != 0;
            safe = (flags & 16) != 0;
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = force_large_media ? (flags | 1) : (flags &~ 1);
            flags = force_small_media ? (flags | 2) : (flags &~ 2);
            flags = manual ? (flags | 8) : (flags &~ 8);
            flags = safe ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            webpage.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaGame extends MessageMedia {
        public static final int constructor = 0x518258f4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            game = TL_game.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            game.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaInvoice extends MessageMedia {
        public static final int constructor = 0x50956211;

        public TL_webDocument photo;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            title = stream.readString(exception);
            description = stream.readString(exception);
            if ((flags & 1) != 0) {
                photo = TL_webDocument.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            currency = stream.readString(exception);
            total_amount = stream.readInt64(exception);
            start_param = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = photo != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(title);
            stream.writeString(description);
            if ((flags & 1) != 0) {
                photo.serializeToStream(stream);
            }
            stream.writeString(currency);
            stream.writeInt64(total_amount);
            stream.writeString(start_param);
        }
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        public static final int constructor = 0x5fef600e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            poll = Poll.TLdeserialize(stream, stream.readInt32(exception), exception);
            results = PollResults.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            poll.serializeToStream(stream);
            results.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaDice extends MessageMedia {
        public static final int constructor = 0x625821e1;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            value = stream.readInt32(exception);
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(value);
            stream.writeString(emoticon);
        }
    }

    public static class TL_messageMediaStory extends MessageMedia {
        public static final int constructor = 0x07d16f45;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            via_mention = (flags & 2) != 0;
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                story = TL_stories.StoryItem.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = via_mention ? (flags | 2) : (flags &~ 2);
            flags = story != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            if ((flags & 1) != 0) {
                story.serializeToStream(stream);
            }
        }
    }

    public static class TL_messageMediaGiveaway extends MessageMedia {
        public static final int constructor = 0xb95fa8ad;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            only_new_subscribers = (flags & 1) != 0;
            channels = Vector.deserializeLong(stream, exception);
            quantity = stream.readInt32(exception);
            until_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = only_new_subscribers ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            Vector.serializeLong(stream, channels);
            stream.writeInt32(quantity);
            stream.writeInt32(until_date);
        }
    }

    public static class TL_messageMediaGiveawayResults extends MessageMedia {
        public static final int constructor = 0xaa1a725f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            only_new_subscribers = (flags & 1) != 0;
            channel_id = stream.readInt64(exception);
            winners_count = stream.readInt32(exception);
            unclaimed_count = stream.readInt32(exception);
            until_date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = only_new_subscribers ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(channel_id);
            stream.writeInt32(winners_count);
            stream.writeInt32(unclaimed_count);
            stream.writeInt32(until_date);
        }
    }

    public static class TL_messageMediaPaidMedia extends MessageMedia {
        public static final int constructor = 0xb9c73d84;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            stars_amount = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(stars_amount);
        }
    }

    public static class TL_messageMediaToDo extends MessageMedia {
        public static final int constructor = 0x766e5db5;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            todo = TL_todoList.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            todo.serializeToStream(stream);
        }
    }

    public static class TL_todoList extends TLObject {
        public static final int constructor = 0xf2f5c3dd;

        public int flags;
        public TL_textWithEntities title;

        public static TL_todoList TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_todoList result = TL_todoList.constructor != constructor ? null : new TL_todoList();
            return TLObject.TLdeserialize(TL_todoList.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            title = TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            title.serializeToStream(stream);
        }
    }

    public static class TL_game extends TLObject {
        public static final int constructor = 0x111eb935;

        public int flags;
        public long id;
        public long access_hash;
        public String short_name;
        public String title;
        public String description;
        public Photo photo;
        public Document document;

        public static TL_game TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_game result = TL_game.constructor != constructor ? null : new TL_game();
            return TLObject.TLdeserialize(TL_game.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
            description = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = document != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeString(short_name);
            stream.writeString(title);
            stream.writeString(description);
            photo.serializeToStream(stream);
            if ((flags & 1) != 0) {
                document.serializeToStream(stream);
            }
        }
    }

    public static class TL_webDocument extends TLObject {
        public static final int constructor = 0xc023b6f1;

        public String url;
        public long access_hash;
        public int size;
        public String mime_type;

        public static TL_webDocument TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_webDocument result = TL_webDocument.constructor != constructor ? null : new TL_webDocument();
            return TLObject.TLdeserialize(TL_webDocument.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            url = stream.readString(exception);
            access_hash = stream.readInt64(exception);
            size = stream.readInt32(exception);
            mime_type = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(url);
            stream.writeInt64(access_hash);
            stream.writeInt32(size);
            stream.writeString(mime_type);
        }
    }

    public static class Message extends TLObject {
        public int flags;
        public int id;
        public Peer peer_id;
        public boolean out;
        public boolean mentioned;
        public boolean media_unread;
        public boolean silent;
        public boolean post;
        public boolean from_scheduled;
        public boolean legacy;
        public boolean edit_hide;
        public boolean pinned;
        public boolean noforwards;
        public boolean invert_media;
        public int flags2;
        public boolean offline;
        public Peer from_id;
        public MessageFwdHeader fwd_from;
        public long via_bot_id;
        public MessageReplyHeader reply_to;
        public int date;
        public String message;
        public MessageMedia media;
        public ReplyMarkup reply_markup;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public int views;
        public int forwards;
        public MessageReplies replies;
        public int edit_date;
        public String post_author;
        public long grouped_id;
        public MessageReactions reactions;
        public ArrayList<TL_restrictionReason> restriction_reason = new ArrayList<>();
        public int ttl_period;
        public TL_iv.RichMessage rich_message;
        public String summary_from_language;
        public MessageAction action;

        public static Message TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Message result = null;
            switch (constructor) {
                case TL_messageEmpty.constructor:
                    result = new TL_messageEmpty();
                    break;
                case TL_message.constructor:
                    result = new TL_message();
                    break;
                case TL_messageService.constructor:
                    result = new TL_messageService();
                    break;
                case TL_message_old.constructor:
                    result = new TL_message_old();
                    break;
                case TL_message_old2.constructor:
                    result = new TL_message_old2();
                    break;
                case TL_message_old3.constructor:
                    result = new TL_message_old3();
                    break;
                case TL_message_old4.constructor:
                    result = new TL_message_old4();
                    break;
                case TL_messageForwarded_old.constructor:
                    result = new TL_messageForwarded_old();
                    break;
                case TL_messageForwarded_old2.constructor:
                    result = new TL_messageForwarded_old2();
                    break;
                case TL_message_secret.constructor:
                    result = new TL_message_secret();
                    break;
            }
            return TLObject.TLdeserialize(Message.class, result, stream, constructor, exception);
        }

        public long dialog_id;
        public int send_state;
        public int fwd_msg_id;
        public String attachPath = "";
        public HashMap<String, String> params;
        public long random_id;
        public int local_id;
        public long realId;
        public boolean unread;
        public int stickerVerified = 1;
        public Message replyMessage;
        public boolean isThreadMessage;
        public String via_bot_name;
        public boolean translated;
        public int ttl;
        public int destroyTime;
        public String originalLanguage;
        public String translatedToLanguage;
        public int translatedTextFlag;
        public TL_textWithEntities translatedText;
        public boolean summarizedOpen;
        public TL_textWithEntities summaryText;
        public TL_textWithEntities translatedSummaryText;
        public String translatedSummaryLanguage;
        public TL_iv.RichMessage translatedRichMessage;
        public TL_textWithEntities translatedVoiceTranscription;
        public TLObject translatedPoll;
        public app.translation.WebPageInfo messageTranslateContent;
        public String voiceTranscription;
        public boolean voiceTranscriptionOpen;
        public boolean voiceTranscriptionFinal;
        public long voiceTranscriptionId;

        /**
         * Reads what writeAttachPath put after the message in the database: the local path of an
         * attachment being sent and the local params. A message of this user that was written without
         * them keeps its defaults.
         */
        public void readAttachPath(InputSerializedData stream, long currentUserId) {
            if (stream.remaining() <= 0) {
                return;
            }
            attachPath = stream.readString(false);
            int count = stream.readInt32(false);
            if (count > 0) {
                params = new HashMap<>();
                for (int a = 0; a < count; a++) {
                    String key = stream.readString(false);
                    params.put(key, stream.readString(false));
                }
            }
            if (from_id != null && from_id.user_id == currentUserId && currentUserId != 0) {
                out = true;
            }
        }

        /** Writes the local path and params after the message, as readAttachPath reads them. */
        public void writeAttachPath(OutputSerializedData stream) {
            stream.writeString(attachPath == null ? "" : attachPath);
            stream.writeInt32(params == null ? 0 : params.size());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    stream.writeString(entry.getKey());
                    stream.writeString(entry.getValue());
                }
            }
        }
    }

    public static class TL_messageEmpty extends Message {
        public static final int constructor = 0x3d9c6406;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = peer_id != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if ((flags & 1) != 0) {
                peer_id.serializeToStream(stream);
            }
        }
    }

    public static class TL_message extends Message {
        public static final int constructor = 0xb4f9ceb1;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            mentioned = (flags & 16) != 0;
            media_unread = (flags & 32) != 0;
            silent = (flags & 8192) != 0;
            post = (flags & 16384) != 0;
            from_scheduled = (flags & 262144) != 0;
            legacy = (flags & 524288) != 0;
            edit_hide = (flags & 2097152) != 0;
            pinned = (flags & 16777216) != 0;
            noforwards = (flags & 67108864) != 0;
            invert_media = (flags & 134217728) != 0;
            flags2 = stream.readInt32(exception);
            offline = (flags2 & 2) != 0;
            id = stream.readInt32(exception);
            if ((flags & 256) != 0) {
                from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 4) != 0) {
                fwd_from = MessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2048) != 0) {
                via_bot_id = stream.readInt64(exception);
            }
            if ((flags & 8) != 0) {
                reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            if ((flags & 512) != 0) {
                media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 64) != 0) {
                reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 128) != 0) {
                entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
            if ((flags & 1024) != 0) {
                views = stream.readInt32(exception);
            }
            if ((flags & 1024) != 0) {
                forwards = stream.readInt32(exception);
            }
            if ((flags & 8388608) != 0) {
                replies = MessageReplies.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 32768) != 0) {
                edit_date = stream.readInt32(exception);
            }
            if ((flags & 65536) != 0) {
                post_author = stream.readString(exception);
            }
            if ((flags & 131072) != 0) {
                grouped_id = stream.readInt64(exception);
            }
            if ((flags & 1048576) != 0) {
                reactions = MessageReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4194304) != 0) {
                restriction_reason = Vector.deserialize(stream, TL_restrictionReason::TLdeserialize, exception);
            }
            if ((flags & 33554432) != 0) {
                ttl_period = stream.readInt32(exception);
            }
            if ((flags2 & 1) != 0) {
                rich_message = TL_iv.RichMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags2 & 4) != 0) {
                summary_from_language = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = out ? (flags | 2) : (flags &~ 2);
            flags = mentioned ? (flags | 16) : (flags &~ 16);
            flags = media_unread ? (flags | 32) : (flags &~ 32);
            flags = silent ? (flags | 8192) : (flags &~ 8192);
            flags = post ? (flags | 16384) : (flags &~ 16384);
            flags = from_scheduled ? (flags | 262144) : (flags &~ 262144);
            flags = legacy ? (flags | 524288) : (flags &~ 524288);
            flags = edit_hide ? (flags | 2097152) : (flags &~ 2097152);
            flags = pinned ? (flags | 16777216) : (flags &~ 16777216);
            flags = noforwards ? (flags | 67108864) : (flags &~ 67108864);
            flags = invert_media ? (flags | 134217728) : (flags &~ 134217728);
            flags = from_id != null ? (flags | 256) : (flags &~ 256);
            flags = fwd_from != null ? (flags | 4) : (flags &~ 4);
            flags = reply_to != null ? (flags | 8) : (flags &~ 8);
            flags = media != null ? (flags | 512) : (flags &~ 512);
            flags = reply_markup != null ? (flags | 64) : (flags &~ 64);
            flags = entities != null && (!entities.isEmpty() || (flags & 128) != 0) ? (flags | 128) : (flags &~ 128);
            flags = replies != null ? (flags | 8388608) : (flags &~ 8388608);
            flags = post_author != null ? (flags | 65536) : (flags &~ 65536);
            flags = reactions != null ? (flags | 1048576) : (flags &~ 1048576);
            flags = restriction_reason != null && (!restriction_reason.isEmpty() || (flags & 4194304) != 0) ? (flags | 4194304) : (flags &~ 4194304);
            stream.writeInt32(flags);
            flags2 = offline ? (flags2 | 2) : (flags2 &~ 2);
            flags2 = rich_message != null ? (flags2 | 1) : (flags2 &~ 1);
            flags2 = summary_from_language != null ? (flags2 | 4) : (flags2 &~ 4);
            stream.writeInt32(flags2);
            stream.writeInt32(id);
            if ((flags & 256) != 0) {
                from_id.serializeToStream(stream);
            }
            peer_id.serializeToStream(stream);
            if ((flags & 4) != 0) {
                fwd_from.serializeToStream(stream);
            }
            if ((flags & 2048) != 0) {
                stream.writeInt64(via_bot_id);
            }
            if ((flags & 8) != 0) {
                reply_to.serializeToStream(stream);
            }
            stream.writeInt32(date);
            stream.writeString(message);
            if ((flags & 512) != 0) {
                media.serializeToStream(stream);
            }
            if ((flags & 64) != 0) {
                reply_markup.serializeToStream(stream);
            }
            if ((flags & 128) != 0) {
                Vector.serialize(stream, entities);
            }
            if ((flags & 1024) != 0) {
                stream.writeInt32(views);
            }
            if ((flags & 1024) != 0) {
                stream.writeInt32(forwards);
            }
            if ((flags & 8388608) != 0) {
                replies.serializeToStream(stream);
            }
            if ((flags & 32768) != 0) {
                stream.writeInt32(edit_date);
            }
            if ((flags & 65536) != 0) {
                stream.writeString(post_author);
            }
            if ((flags & 131072) != 0) {
                stream.writeInt64(grouped_id);
            }
            if ((flags & 1048576) != 0) {
                reactions.serializeToStream(stream);
            }
            if ((flags & 4194304) != 0) {
                Vector.serialize(stream, restriction_reason);
            }
            if ((flags & 33554432) != 0) {
                stream.writeInt32(ttl_period);
            }
            if ((flags2 & 1) != 0) {
                rich_message.serializeToStream(stream);
            }
            if ((flags2 & 4) != 0) {
                stream.writeString(summary_from_language);
            }
        }
    }

    public static class TL_messageService extends Message {
        public static final int constructor = 0xd80d19d5;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            mentioned = (flags & 16) != 0;
            media_unread = (flags & 32) != 0;
            silent = (flags & 8192) != 0;
            post = (flags & 16384) != 0;
            legacy = (flags & 524288) != 0;
            id = stream.readInt32(exception);
            if ((flags & 256) != 0) {
                from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 8) != 0) {
                reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            date = stream.readInt32(exception);
            action = MessageAction.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 33554432) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = out ? (flags | 2) : (flags &~ 2);
            flags = mentioned ? (flags | 16) : (flags &~ 16);
            flags = media_unread ? (flags | 32) : (flags &~ 32);
            flags = silent ? (flags | 8192) : (flags &~ 8192);
            flags = post ? (flags | 16384) : (flags &~ 16384);
            flags = legacy ? (flags | 524288) : (flags &~ 524288);
            flags = from_id != null ? (flags | 256) : (flags &~ 256);
            flags = reply_to != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            if ((flags & 256) != 0) {
                from_id.serializeToStream(stream);
            }
            peer_id.serializeToStream(stream);
            if ((flags & 8) != 0) {
                reply_to.serializeToStream(stream);
            }
            stream.writeInt32(date);
            action.serializeToStream(stream);
            if ((flags & 33554432) != 0) {
                stream.writeInt32(ttl_period);
            }
        }
    }

    public static class Dialog extends TLObject {
        public int flags;
        public boolean pinned;
        public boolean unread_mark;
        public boolean view_forum_as_messages;
        public Peer peer;
        public int top_message;
        public int read_inbox_max_id;
        public int read_outbox_max_id;
        public int unread_count;
        public int unread_mentions_count;
        public int unread_reactions_count;
        public PeerNotifySettings notify_settings;
        public int pts;
        public int folder_id;
        public int ttl_period;
        public TL_folder folder;
        public int unread_muted_peers_count;
        public int unread_unmuted_peers_count;
        public int unread_muted_messages_count;
        public int unread_unmuted_messages_count;

        public static Dialog TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Dialog result = null;
            switch (constructor) {
                case TL_dialog.constructor:
                    result = new TL_dialog();
                    break;
                case TL_dialogFolder.constructor:
                    result = new TL_dialogFolder();
                    break;
            }
            return TLObject.TLdeserialize(Dialog.class, result, stream, constructor, exception);
        }

        public long id;
        public int last_message_date;
    }

    public static class TL_dialog extends Dialog {
        public static final int constructor = 0x4f949e9d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            pinned = (flags & 4) != 0;
            unread_mark = (flags & 8) != 0;
            view_forum_as_messages = (flags & 64) != 0;
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            top_message = stream.readInt32(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mentions_count = stream.readInt32(exception);
            unread_reactions_count = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                pts = stream.readInt32(exception);
            }
            if ((flags & 16) != 0) {
                folder_id = stream.readInt32(exception);
            }
            if ((flags & 32) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = pinned ? (flags | 4) : (flags &~ 4);
            flags = unread_mark ? (flags | 8) : (flags &~ 8);
            flags = view_forum_as_messages ? (flags | 64) : (flags &~ 64);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(top_message);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            stream.writeInt32(unread_mentions_count);
            stream.writeInt32(unread_reactions_count);
            notify_settings.serializeToStream(stream);
            if ((flags & 1) != 0) {
                stream.writeInt32(pts);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(folder_id);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(ttl_period);
            }
        }
    }

    public static class TL_dialogFolder extends Dialog {
        public static final int constructor = 0x99358407;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            pinned = (flags & 4) != 0;
            folder = TL_folder.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            top_message = stream.readInt32(exception);
            unread_muted_peers_count = stream.readInt32(exception);
            unread_unmuted_peers_count = stream.readInt32(exception);
            unread_muted_messages_count = stream.readInt32(exception);
            unread_unmuted_messages_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = pinned ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            folder.serializeToStream(stream);
            peer.serializeToStream(stream);
            stream.writeInt32(top_message);
            stream.writeInt32(unread_muted_peers_count);
            stream.writeInt32(unread_unmuted_peers_count);
            stream.writeInt32(unread_muted_messages_count);
            stream.writeInt32(unread_unmuted_messages_count);
        }
    }

    public static class TL_folder extends TLObject {
        public static final int constructor = 0x1207c3a5;

        public int flags;
        public int id;
        public String title;

        public static TL_folder TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_folder result = TL_folder.constructor != constructor ? null : new TL_folder();
            return TLObject.TLdeserialize(TL_folder.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(title);
        }
    }

    public static class PeerSettings extends TLObject {
        public int flags;
        public boolean report_spam;
        public boolean add_contact;
        public boolean block_contact;
        public boolean share_contact;
        public String registration_month;

        public static PeerSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PeerSettings result = null;
            switch (constructor) {
                case TL_peerSettings.constructor:
                    result = new TL_peerSettings();
                    break;
            }
            return TLObject.TLdeserialize(PeerSettings.class, result, stream, constructor, exception);
        }
    }

    public static class TL_peerSettings extends PeerSettings {
        public static final int constructor = 0xeaf14610;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            report_spam = (flags & 1) != 0;
            add_contact = (flags & 2) != 0;
            block_contact = (flags & 4) != 0;
            share_contact = (flags & 8) != 0;
            if ((flags & 16) != 0) {
                registration_month = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = report_spam ? (flags | 1) : (flags &~ 1);
            flags = add_contact ? (flags | 2) : (flags &~ 2);
            flags = block_contact ? (flags | 4) : (flags &~ 4);
            flags = share_contact ? (flags | 8) : (flags &~ 8);
            flags = registration_month != null ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            if ((flags & 16) != 0) {
                stream.writeString(registration_month);
            }
        }
    }

    public static class PeerNotifySettings extends TLObject {
        public int flags;
        public boolean silent;
        public int mute_until;

        public static PeerNotifySettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PeerNotifySettings result = null;
            switch (constructor) {
                case TL_peerNotifySettings.constructor:
                    result = new TL_peerNotifySettings();
                    break;
            }
            return TLObject.TLdeserialize(PeerNotifySettings.class, result, stream, constructor, exception);
        }
    }

    public static class TL_peerNotifySettings extends PeerNotifySettings {
        public static final int constructor = 0x213711e3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 2) != 0) {
                silent = stream.readBool(exception);
            }
            if ((flags & 4) != 0) {
                mute_until = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                stream.writeBool(silent);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(mute_until);
            }
        }
    }

    public static class UserFull extends TLObject {
        public int flags;
        public boolean blocked;
        public boolean phone_calls_available;
        public boolean video_calls_available;
        public boolean voice_messages_forbidden;
        public boolean translations_disabled;
        public int flags2;
        public long id;
        public String about;
        public PeerSettings settings;
        public Photo personal_photo;
        public Photo profile_photo;
        public PeerNotifySettings notify_settings;
        public int pinned_msg_id;
        public int common_chats_count;
        public int folder_id;
        public int ttl_period;

        public static UserFull TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            UserFull result = null;
            switch (constructor) {
                case TL_userFull.constructor:
                    result = new TL_userFull();
                    break;
            }
            return TLObject.TLdeserialize(UserFull.class, result, stream, constructor, exception);
        }
    }

    public static class TL_userFull extends UserFull {
        public static final int constructor = 0x1a58693e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            blocked = (flags & 1) != 0;
            phone_calls_available = (flags & 16) != 0;
            video_calls_available = (flags & 8192) != 0;
            voice_messages_forbidden = (flags & 1048576) != 0;
            translations_disabled = (flags & 8388608) != 0;
            flags2 = stream.readInt32(exception);
            id = stream.readInt64(exception);
            if ((flags & 2) != 0) {
                about = stream.readString(exception);
            }
            settings = PeerSettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 2097152) != 0) {
                personal_photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                profile_photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 64) != 0) {
                pinned_msg_id = stream.readInt32(exception);
            }
            common_chats_count = stream.readInt32(exception);
            if ((flags & 2048) != 0) {
                folder_id = stream.readInt32(exception);
            }
            if ((flags & 16384) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = blocked ? (flags | 1) : (flags &~ 1);
            flags = phone_calls_available ? (flags | 16) : (flags &~ 16);
            flags = video_calls_available ? (flags | 8192) : (flags &~ 8192);
            flags = voice_messages_forbidden ? (flags | 1048576) : (flags &~ 1048576);
            flags = translations_disabled ? (flags | 8388608) : (flags &~ 8388608);
            flags = about != null ? (flags | 2) : (flags &~ 2);
            flags = personal_photo != null ? (flags | 2097152) : (flags &~ 2097152);
            flags = profile_photo != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            stream.writeInt32(flags2);
            stream.writeInt64(id);
            if ((flags & 2) != 0) {
                stream.writeString(about);
            }
            settings.serializeToStream(stream);
            if ((flags & 2097152) != 0) {
                personal_photo.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                profile_photo.serializeToStream(stream);
            }
            notify_settings.serializeToStream(stream);
            if ((flags & 64) != 0) {
                stream.writeInt32(pinned_msg_id);
            }
            stream.writeInt32(common_chats_count);
            if ((flags & 2048) != 0) {
                stream.writeInt32(folder_id);
            }
            if ((flags & 16384) != 0) {
                stream.writeInt32(ttl_period);
            }
        }
    }

    public static class ChatFull extends TLObject {
        public int flags;
        public boolean can_set_username;
        public boolean has_scheduled;
        public boolean translations_disabled;
        public long id;
        public String about;
        public int participants_count;
        public Photo chat_photo;
        public PeerNotifySettings notify_settings;
        public int pinned_msg_id;
        public int folder_id;
        public TL_inputGroupCall call;
        public int ttl_period;
        public boolean can_view_participants;
        public boolean hidden_prehistory;
        public int flags2;
        public int admins_count;
        public int kicked_count;
        public int banned_count;
        public int online_count;
        public int read_inbox_max_id;
        public int read_outbox_max_id;
        public int unread_count;
        public long migrated_from_chat_id;
        public int migrated_from_max_id;
        public long linked_chat_id;
        public int slowmode_seconds;
        public int pts;

        public static ChatFull TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ChatFull result = null;
            switch (constructor) {
                case TL_chatFull.constructor:
                    result = new TL_chatFull();
                    break;
                case TL_channelFull.constructor:
                    result = new TL_channelFull();
                    break;
            }
            return TLObject.TLdeserialize(ChatFull.class, result, stream, constructor, exception);
        }
    }

    public static class TL_chatFull extends ChatFull {
        public static final int constructor = 0x0bbb60d6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            can_set_username = (flags & 128) != 0;
            has_scheduled = (flags & 256) != 0;
            translations_disabled = (flags & 524288) != 0;
            id = stream.readInt64(exception);
            about = stream.readString(exception);
            if ((flags & 8192) != 0) {
                participants_count = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                chat_photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 64) != 0) {
                pinned_msg_id = stream.readInt32(exception);
            }
            if ((flags & 2048) != 0) {
                folder_id = stream.readInt32(exception);
            }
            if ((flags & 4096) != 0) {
                call = TL_inputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 16384) != 0) {
                ttl_period = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = can_set_username ? (flags | 128) : (flags &~ 128);
            flags = has_scheduled ? (flags | 256) : (flags &~ 256);
            flags = translations_disabled ? (flags | 524288) : (flags &~ 524288);
            flags = chat_photo != null ? (flags | 4) : (flags &~ 4);
            flags = call != null ? (flags | 4096) : (flags &~ 4096);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeString(about);
            if ((flags & 8192) != 0) {
                stream.writeInt32(participants_count);
            }
            if ((flags & 4) != 0) {
                chat_photo.serializeToStream(stream);
            }
            notify_settings.serializeToStream(stream);
            if ((flags & 64) != 0) {
                stream.writeInt32(pinned_msg_id);
            }
            if ((flags & 2048) != 0) {
                stream.writeInt32(folder_id);
            }
            if ((flags & 4096) != 0) {
                call.serializeToStream(stream);
            }
            if ((flags & 16384) != 0) {
                stream.writeInt32(ttl_period);
            }
        }
    }

    public static class TL_channelFull extends ChatFull {
        public static final int constructor = 0xb6721eca;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            can_view_participants = (flags & 8) != 0;
            can_set_username = (flags & 64) != 0;
            hidden_prehistory = (flags & 1024) != 0;
            flags2 = stream.readInt32(exception);
            translations_disabled = (flags2 & 8) != 0;
            id = stream.readInt64(exception);
            about = stream.readString(exception);
            if ((flags & 1) != 0) {
                participants_count = stream.readInt32(exception);
            }
            if ((flags & 2) != 0) {
                admins_count = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                kicked_count = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                banned_count = stream.readInt32(exception);
            }
            if ((flags & 8192) != 0) {
                online_count = stream.readInt32(exception);
            }
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            chat_photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 16) != 0) {
                migrated_from_chat_id = stream.readInt64(exception);
            }
            if ((flags & 16) != 0) {
                migrated_from_max_id = stream.readInt32(exception);
            }
            if ((flags & 32) != 0) {
                pinned_msg_id = stream.readInt32(exception);
            }
            if ((flags & 16384) != 0) {
                linked_chat_id = stream.readInt64(exception);
            }
            if ((flags & 131072) != 0) {
                slowmode_seconds = stream.readInt32(exception);
            }
            if ((flags & 2097152) != 0) {
                call = TL_inputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 16777216) != 0) {
                ttl_period = stream.readInt32(exception);
            }
            pts = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = can_view_participants ? (flags | 8) : (flags &~ 8);
            flags = can_set_username ? (flags | 64) : (flags &~ 64);
            flags = hidden_prehistory ? (flags | 1024) : (flags &~ 1024);
            flags = call != null ? (flags | 2097152) : (flags &~ 2097152);
            stream.writeInt32(flags);
            flags2 = translations_disabled ? (flags2 | 8) : (flags2 &~ 8);
            stream.writeInt32(flags2);
            stream.writeInt64(id);
            stream.writeString(about);
            if ((flags & 1) != 0) {
                stream.writeInt32(participants_count);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(admins_count);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(kicked_count);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(banned_count);
            }
            if ((flags & 8192) != 0) {
                stream.writeInt32(online_count);
            }
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            chat_photo.serializeToStream(stream);
            notify_settings.serializeToStream(stream);
            if ((flags & 16) != 0) {
                stream.writeInt64(migrated_from_chat_id);
            }
            if ((flags & 16) != 0) {
                stream.writeInt32(migrated_from_max_id);
            }
            if ((flags & 32) != 0) {
                stream.writeInt32(pinned_msg_id);
            }
            if ((flags & 16384) != 0) {
                stream.writeInt64(linked_chat_id);
            }
            if ((flags & 131072) != 0) {
                stream.writeInt32(slowmode_seconds);
            }
            if ((flags & 2097152) != 0) {
                call.serializeToStream(stream);
            }
            if ((flags & 16777216) != 0) {
                stream.writeInt32(ttl_period);
            }
            stream.writeInt32(pts);
        }
    }

    public static class TL_inputGroupCall extends TLObject {
        public static final int constructor = 0xc8ac845c;

        public long id;
        public long access_hash;

        public static TL_inputGroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputGroupCall result = TL_inputGroupCall.constructor != constructor ? null : new TL_inputGroupCall();
            return TLObject.TLdeserialize(TL_inputGroupCall.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
        }
    }

    public static class TL_users_userFull extends TLObject {
        public static final int constructor = 0xb00730d2;

        public UserFull full_user;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_users_userFull TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_users_userFull result = TL_users_userFull.constructor != constructor ? null : new TL_users_userFull();
            return TLObject.TLdeserialize(TL_users_userFull.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            full_user = UserFull.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            full_user.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_chatFull extends TLObject {
        public static final int constructor = 0x18986046;

        public ChatFull full_chat;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_messages_chatFull TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_chatFull result = TL_messages_chatFull.constructor != constructor ? null : new TL_messages_chatFull();
            return TLObject.TLdeserialize(TL_messages_chatFull.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            full_chat = ChatFull.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            full_chat.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contact extends TLObject {
        public static final int constructor = 0xf1b589bb;

        public long user_id;
        public boolean mutual;

        public static TL_contact TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_contact result = TL_contact.constructor != constructor ? null : new TL_contact();
            return TLObject.TLdeserialize(TL_contact.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
            mutual = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
            stream.writeBool(mutual);
        }
    }

    public static class TL_inputPhoneContact extends TLObject {
        public static final int constructor = 0xcd2eb90b;

        public long client_id;
        public String phone;
        public String first_name;
        public String last_name;

        public static TL_inputPhoneContact TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputPhoneContact result = TL_inputPhoneContact.constructor != constructor ? null : new TL_inputPhoneContact();
            return TLObject.TLdeserialize(TL_inputPhoneContact.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            client_id = stream.readInt64(exception);
            phone = stream.readString(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(client_id);
            stream.writeString(phone);
            stream.writeString(first_name);
            stream.writeString(last_name);
        }
    }

    public static class TL_importedContact extends TLObject {
        public static final int constructor = 0x11cd6aa3;

        public long user_id;
        public long client_id;

        public static TL_importedContact TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_importedContact result = TL_importedContact.constructor != constructor ? null : new TL_importedContact();
            return TLObject.TLdeserialize(TL_importedContact.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
            client_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
            stream.writeInt64(client_id);
        }
    }

    public static class TL_contacts_importedContacts extends TLObject {
        public static final int constructor = 0x9a9ee4d6;

        public ArrayList<TL_importedContact> imported = new ArrayList<>();
        public ArrayList<Long> retry_contacts = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_contacts_importedContacts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_contacts_importedContacts result = TL_contacts_importedContacts.constructor != constructor ? null : new TL_contacts_importedContacts();
            return TLObject.TLdeserialize(TL_contacts_importedContacts.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            imported = Vector.deserialize(stream, TL_importedContact::TLdeserialize, exception);
            retry_contacts = Vector.deserializeLong(stream, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, imported);
            Vector.serializeLong(stream, retry_contacts);
            Vector.serialize(stream, users);
        }
    }

    public static class contacts_Contacts extends TLObject {
        public ArrayList<TL_contact> contacts = new ArrayList<>();
        public int saved_count;
        public ArrayList<User> users = new ArrayList<>();

        public static contacts_Contacts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            contacts_Contacts result = null;
            switch (constructor) {
                case TL_contacts_contactsNotModified.constructor:
                    result = new TL_contacts_contactsNotModified();
                    break;
                case TL_contacts_contacts.constructor:
                    result = new TL_contacts_contacts();
                    break;
            }
            return TLObject.TLdeserialize(contacts_Contacts.class, result, stream, constructor, exception);
        }
    }

    public static class TL_contacts_contactsNotModified extends contacts_Contacts {
        public static final int constructor = 0x4943ba36;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_contacts_contacts extends contacts_Contacts {
        public static final int constructor = 0x4b61aafe;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            contacts = Vector.deserialize(stream, TL_contact::TLdeserialize, exception);
            saved_count = stream.readInt32(exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, contacts);
            stream.writeInt32(saved_count);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contacts_found extends TLObject {
        public static final int constructor = 0x46243d94;

        public ArrayList<Peer> my_results = new ArrayList<>();
        public ArrayList<Peer> results = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_contacts_found TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_contacts_found result = TL_contacts_found.constructor != constructor ? null : new TL_contacts_found();
            return TLObject.TLdeserialize(TL_contacts_found.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            my_results = Vector.deserialize(stream, Peer::TLdeserialize, exception);
            results = Vector.deserialize(stream, Peer::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, my_results);
            Vector.serialize(stream, results);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contacts_resolvedPeer extends TLObject {
        public static final int constructor = 0xea224584;

        public Peer peer;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_contacts_resolvedPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_contacts_resolvedPeer result = TL_contacts_resolvedPeer.constructor != constructor ? null : new TL_contacts_resolvedPeer();
            return TLObject.TLdeserialize(TL_contacts_resolvedPeer.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_topPeer extends TLObject {
        public static final int constructor = 0x1dbd0ba8;

        public Peer peer;
        public double rating;

        public static TL_topPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_topPeer result = TL_topPeer.constructor != constructor ? null : new TL_topPeer();
            return TLObject.TLdeserialize(TL_topPeer.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            rating = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeDouble(rating);
        }
    }

    public static class messages_Chats extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
        public int count;

        public static messages_Chats TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            messages_Chats result = null;
            switch (constructor) {
                case TL_messages_chats.constructor:
                    result = new TL_messages_chats();
                    break;
                case TL_messages_chatsSlice.constructor:
                    result = new TL_messages_chatsSlice();
                    break;
            }
            return TLObject.TLdeserialize(messages_Chats.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messages_chats extends messages_Chats {
        public static final int constructor = 0x6603e171;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, chats);
        }
    }

    public static class TL_messages_chatsSlice extends messages_Chats {
        public static final int constructor = 0x7e33bfb8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            count = stream.readInt32(exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
            Vector.serialize(stream, chats);
        }
    }

    public static class messages_Messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int flags;
        public boolean inexact;
        public int count;
        public int next_rate;
        public int offset_id_offset;
        public int pts;

        public static messages_Messages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            messages_Messages result = null;
            switch (constructor) {
                case TL_messages_messages.constructor:
                    result = new TL_messages_messages();
                    break;
                case TL_messages_messagesSlice.constructor:
                    result = new TL_messages_messagesSlice();
                    break;
                case TL_messages_channelMessages.constructor:
                    result = new TL_messages_channelMessages();
                    break;
                case TL_messages_messagesNotModified.constructor:
                    result = new TL_messages_messagesNotModified();
                    break;
            }
            return TLObject.TLdeserialize(messages_Messages.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messages_messages extends messages_Messages {
        public static final int constructor = 0x23ea08d2;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, messages);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_messagesSlice extends messages_Messages {
        public static final int constructor = 0xf36d0cdc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            inexact = (flags & 2) != 0;
            count = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                next_rate = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                offset_id_offset = stream.readInt32(exception);
            }
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = inexact ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt32(count);
            if ((flags & 1) != 0) {
                stream.writeInt32(next_rate);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(offset_id_offset);
            }
            Vector.serialize(stream, messages);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_channelMessages extends messages_Messages {
        public static final int constructor = 0x64698a3a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            inexact = (flags & 2) != 0;
            pts = stream.readInt32(exception);
            count = stream.readInt32(exception);
            if ((flags & 4) != 0) {
                offset_id_offset = stream.readInt32(exception);
            }
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = inexact ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt32(pts);
            stream.writeInt32(count);
            if ((flags & 4) != 0) {
                stream.writeInt32(offset_id_offset);
            }
            Vector.serialize(stream, messages);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_messagesNotModified extends messages_Messages {
        public static final int constructor = 0x70472057;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
        }
    }

    public static class TL_messages_discussionMessage extends TLObject {
        public static final int constructor = 0xe44c02b8;

        public int flags;
        public ArrayList<Message> messages = new ArrayList<>();
        public int max_id;
        public int read_inbox_max_id;
        public int read_outbox_max_id;
        public int unread_count;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_messages_discussionMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_discussionMessage result = TL_messages_discussionMessage.constructor != constructor ? null : new TL_messages_discussionMessage();
            return TLObject.TLdeserialize(TL_messages_discussionMessage.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            if ((flags & 1) != 0) {
                max_id = stream.readInt32(exception);
            }
            if ((flags & 2) != 0) {
                read_inbox_max_id = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                read_outbox_max_id = stream.readInt32(exception);
            }
            unread_count = stream.readInt32(exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            Vector.serialize(stream, messages);
            if ((flags & 1) != 0) {
                stream.writeInt32(max_id);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(read_inbox_max_id);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(read_outbox_max_id);
            }
            stream.writeInt32(unread_count);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class messages_Dialogs extends TLObject {
        public ArrayList<Dialog> dialogs = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int count;

        public static messages_Dialogs TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            messages_Dialogs result = null;
            switch (constructor) {
                case TL_messages_dialogs.constructor:
                    result = new TL_messages_dialogs();
                    break;
                case TL_messages_dialogsSlice.constructor:
                    result = new TL_messages_dialogsSlice();
                    break;
                case TL_messages_dialogsNotModified.constructor:
                    result = new TL_messages_dialogsNotModified();
                    break;
            }
            return TLObject.TLdeserialize(messages_Dialogs.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messages_dialogs extends messages_Dialogs {
        public static final int constructor = 0xf491597a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            dialogs = Vector.deserialize(stream, Dialog::TLdeserialize, exception);
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, dialogs);
            Vector.serialize(stream, messages);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_dialogsSlice extends messages_Dialogs {
        public static final int constructor = 0x8639e47a;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            count = stream.readInt32(exception);
            dialogs = Vector.deserialize(stream, Dialog::TLdeserialize, exception);
            messages = Vector.deserialize(stream, Message::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
            Vector.serialize(stream, dialogs);
            Vector.serialize(stream, messages);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_messages_dialogsNotModified extends messages_Dialogs {
        public static final int constructor = 0x39f0b031;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
        }
    }

    public static class MessagesFilter extends TLObject {
        public static MessagesFilter TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            MessagesFilter result = null;
            switch (constructor) {
                case TL_inputMessagesFilterEmpty.constructor:
                    result = new TL_inputMessagesFilterEmpty();
                    break;
                case TL_inputMessagesFilterPhotos.constructor:
                    result = new TL_inputMessagesFilterPhotos();
                    break;
                case TL_inputMessagesFilterVideo.constructor:
                    result = new TL_inputMessagesFilterVideo();
                    break;
                case TL_inputMessagesFilterPhotoVideo.constructor:
                    result = new TL_inputMessagesFilterPhotoVideo();
                    break;
                case TL_inputMessagesFilterDocument.constructor:
                    result = new TL_inputMessagesFilterDocument();
                    break;
                case TL_inputMessagesFilterUrl.constructor:
                    result = new TL_inputMessagesFilterUrl();
                    break;
                case TL_inputMessagesFilterGif.constructor:
                    result = new TL_inputMessagesFilterGif();
                    break;
                case TL_inputMessagesFilterMusic.constructor:
                    result = new TL_inputMessagesFilterMusic();
                    break;
                case TL_inputMessagesFilterRoundVoice.constructor:
                    result = new TL_inputMessagesFilterRoundVoice();
                    break;
            }
            return TLObject.TLdeserialize(MessagesFilter.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputMessagesFilterEmpty extends MessagesFilter {
        public static final int constructor = 0x87a5aa7b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterPhotos extends MessagesFilter {
        public static final int constructor = 0x150a6787;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterVideo extends MessagesFilter {
        public static final int constructor = 0x4f875272;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterPhotoVideo extends MessagesFilter {
        public static final int constructor = 0xf11f5536;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterDocument extends MessagesFilter {
        public static final int constructor = 0x790282c6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterUrl extends MessagesFilter {
        public static final int constructor = 0x365192f6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterGif extends MessagesFilter {
        public static final int constructor = 0xb7692af6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterMusic extends MessagesFilter {
        public static final int constructor = 0xe716e889;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterRoundVoice extends MessagesFilter {
        public static final int constructor = 0xdd8ab276;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messages_translateResult extends TLObject {
        public static final int constructor = 0x3e804939;

        public ArrayList<TL_textWithEntities> result = new ArrayList<>();

        public static TL_messages_translateResult TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_translateResult result = TL_messages_translateResult.constructor != constructor ? null : new TL_messages_translateResult();
            return TLObject.TLdeserialize(TL_messages_translateResult.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            result = Vector.deserialize(stream, TL_textWithEntities::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, result);
        }
    }

    public static class TL_messages_translatedRichMessage extends TLObject {
        public static final int constructor = 0xb9395054;

        public TL_iv.RichMessage result;

        public static TL_messages_translatedRichMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_translatedRichMessage result = TL_messages_translatedRichMessage.constructor != constructor ? null : new TL_messages_translatedRichMessage();
            return TLObject.TLdeserialize(TL_messages_translatedRichMessage.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            result = TL_iv.RichMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            result.serializeToStream(stream);
        }
    }

    public static class InputPrivacyKey extends TLObject {
        public static InputPrivacyKey TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputPrivacyKey result = null;
            switch (constructor) {
                case TL_inputPrivacyKeyStatusTimestamp.constructor:
                    result = new TL_inputPrivacyKeyStatusTimestamp();
                    break;
                case TL_inputPrivacyKeyChatInvite.constructor:
                    result = new TL_inputPrivacyKeyChatInvite();
                    break;
                case TL_inputPrivacyKeyPhoneCall.constructor:
                    result = new TL_inputPrivacyKeyPhoneCall();
                    break;
                case TL_inputPrivacyKeyForwards.constructor:
                    result = new TL_inputPrivacyKeyForwards();
                    break;
                case TL_inputPrivacyKeyPhoneNumber.constructor:
                    result = new TL_inputPrivacyKeyPhoneNumber();
                    break;
                case TL_inputPrivacyKeyAddedByPhone.constructor:
                    result = new TL_inputPrivacyKeyAddedByPhone();
                    break;
            }
            return TLObject.TLdeserialize(InputPrivacyKey.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputPrivacyKeyStatusTimestamp extends InputPrivacyKey {
        public static final int constructor = 0x5a249c14;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyKeyChatInvite extends InputPrivacyKey {
        public static final int constructor = 0xdaa54d28;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyKeyPhoneCall extends InputPrivacyKey {
        public static final int constructor = 0x79b91ec4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyKeyForwards extends InputPrivacyKey {
        public static final int constructor = 0x749a101f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyKeyPhoneNumber extends InputPrivacyKey {
        public static final int constructor = 0xe48da9b4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyKeyAddedByPhone extends InputPrivacyKey {
        public static final int constructor = 0x40a22839;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PrivacyKey extends TLObject {
        public static PrivacyKey TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PrivacyKey result = null;
            switch (constructor) {
                case TL_privacyKeyStatusTimestamp.constructor:
                    result = new TL_privacyKeyStatusTimestamp();
                    break;
                case TL_privacyKeyChatInvite.constructor:
                    result = new TL_privacyKeyChatInvite();
                    break;
                case TL_privacyKeyPhoneCall.constructor:
                    result = new TL_privacyKeyPhoneCall();
                    break;
                case TL_privacyKeyForwards.constructor:
                    result = new TL_privacyKeyForwards();
                    break;
                case TL_privacyKeyPhoneNumber.constructor:
                    result = new TL_privacyKeyPhoneNumber();
                    break;
                case TL_privacyKeyAddedByPhone.constructor:
                    result = new TL_privacyKeyAddedByPhone();
                    break;
            }
            return TLObject.TLdeserialize(PrivacyKey.class, result, stream, constructor, exception);
        }
    }

    public static class TL_privacyKeyStatusTimestamp extends PrivacyKey {
        public static final int constructor = 0xaf579197;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyKeyChatInvite extends PrivacyKey {
        public static final int constructor = 0xbff7f80d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyKeyPhoneCall extends PrivacyKey {
        public static final int constructor = 0x11e3f638;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyKeyForwards extends PrivacyKey {
        public static final int constructor = 0x35af9e1d;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyKeyPhoneNumber extends PrivacyKey {
        public static final int constructor = 0xf2ac7a47;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyKeyAddedByPhone extends PrivacyKey {
        public static final int constructor = 0x99672b63;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputPrivacyRule extends TLObject {
        public static InputPrivacyRule TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputPrivacyRule result = null;
            switch (constructor) {
                case TL_inputPrivacyValueAllowContacts.constructor:
                    result = new TL_inputPrivacyValueAllowContacts();
                    break;
                case TL_inputPrivacyValueAllowAll.constructor:
                    result = new TL_inputPrivacyValueAllowAll();
                    break;
                case TL_inputPrivacyValueDisallowContacts.constructor:
                    result = new TL_inputPrivacyValueDisallowContacts();
                    break;
                case TL_inputPrivacyValueDisallowAll.constructor:
                    result = new TL_inputPrivacyValueDisallowAll();
                    break;
            }
            return TLObject.TLdeserialize(InputPrivacyRule.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputPrivacyValueAllowContacts extends InputPrivacyRule {
        public static final int constructor = 0x04aa1e07;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyValueAllowAll extends InputPrivacyRule {
        public static final int constructor = 0xff944680;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyValueDisallowContacts extends InputPrivacyRule {
        public static final int constructor = 0x93ae8f5b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPrivacyValueDisallowAll extends InputPrivacyRule {
        public static final int constructor = 0xbe112394;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PrivacyRule extends TLObject {
        public static PrivacyRule TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PrivacyRule result = null;
            switch (constructor) {
                case TL_privacyValueAllowContacts.constructor:
                    result = new TL_privacyValueAllowContacts();
                    break;
                case TL_privacyValueAllowAll.constructor:
                    result = new TL_privacyValueAllowAll();
                    break;
                case TL_privacyValueDisallowContacts.constructor:
                    result = new TL_privacyValueDisallowContacts();
                    break;
                case TL_privacyValueDisallowAll.constructor:
                    result = new TL_privacyValueDisallowAll();
                    break;
            }
            return TLObject.TLdeserialize(PrivacyRule.class, result, stream, constructor, exception);
        }
    }

    public static class TL_privacyValueAllowContacts extends PrivacyRule {
        public static final int constructor = 0xb75f54dd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyValueAllowAll extends PrivacyRule {
        public static final int constructor = 0x4674e5a8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyValueDisallowContacts extends PrivacyRule {
        public static final int constructor = 0x7b8b3881;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_privacyValueDisallowAll extends PrivacyRule {
        public static final int constructor = 0x9ed1167b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_globalPrivacySettings extends TLObject {
        public static final int constructor = 0x0b068d7a;

        public int flags;
        public boolean archive_and_mute_new_noncontact_peers;
        public boolean keep_archived_unmuted;
        public boolean keep_archived_folders;
        public boolean hide_read_marks;
        public boolean new_noncontact_peers_require_premium;

        public static TL_globalPrivacySettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_globalPrivacySettings result = TL_globalPrivacySettings.constructor != constructor ? null : new TL_globalPrivacySettings();
            return TLObject.TLdeserialize(TL_globalPrivacySettings.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            archive_and_mute_new_noncontact_peers = (flags & 1) != 0;
            keep_archived_unmuted = (flags & 2) != 0;
            keep_archived_folders = (flags & 4) != 0;
            hide_read_marks = (flags & 8) != 0;
            new_noncontact_peers_require_premium = (flags & 16) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = archive_and_mute_new_noncontact_peers ? (flags | 1) : (flags &~ 1);
            flags = keep_archived_unmuted ? (flags | 2) : (flags &~ 2);
            flags = keep_archived_folders ? (flags | 4) : (flags &~ 4);
            flags = hide_read_marks ? (flags | 8) : (flags &~ 8);
            flags = new_noncontact_peers_require_premium ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
        }
    }

    public static class auth_SentCodeType extends TLObject {
        public int length;
        public String pattern;
        public String prefix;
        public int flags;
        public boolean apple_signin_allowed;
        public boolean google_signin_allowed;
        public String email_pattern;
        public String url;
        public String beginning;

        public static auth_SentCodeType TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            auth_SentCodeType result = null;
            switch (constructor) {
                case TL_auth_sentCodeTypeApp.constructor:
                    result = new TL_auth_sentCodeTypeApp();
                    break;
                case TL_auth_sentCodeTypeSms.constructor:
                    result = new TL_auth_sentCodeTypeSms();
                    break;
                case TL_auth_sentCodeTypeCall.constructor:
                    result = new TL_auth_sentCodeTypeCall();
                    break;
                case TL_auth_sentCodeTypeFlashCall.constructor:
                    result = new TL_auth_sentCodeTypeFlashCall();
                    break;
                case TL_auth_sentCodeTypeMissedCall.constructor:
                    result = new TL_auth_sentCodeTypeMissedCall();
                    break;
                case TL_auth_sentCodeTypeEmailCode.constructor:
                    result = new TL_auth_sentCodeTypeEmailCode();
                    break;
                case TL_auth_sentCodeTypeSetUpEmailRequired.constructor:
                    result = new TL_auth_sentCodeTypeSetUpEmailRequired();
                    break;
                case TL_auth_sentCodeTypeFragmentSms.constructor:
                    result = new TL_auth_sentCodeTypeFragmentSms();
                    break;
                case TL_auth_sentCodeTypeFirebaseSms.constructor:
                    result = new TL_auth_sentCodeTypeFirebaseSms();
                    break;
                case TL_auth_sentCodeTypeSmsWord.constructor:
                    result = new TL_auth_sentCodeTypeSmsWord();
                    break;
                case TL_auth_sentCodeTypeSmsPhrase.constructor:
                    result = new TL_auth_sentCodeTypeSmsPhrase();
                    break;
            }
            return TLObject.TLdeserialize(auth_SentCodeType.class, result, stream, constructor, exception);
        }
    }

    public static class TL_auth_sentCodeTypeApp extends auth_SentCodeType {
        public static final int constructor = 0x0dd748cb;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeSms extends auth_SentCodeType {
        public static final int constructor = 0xf06caaef;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeCall extends auth_SentCodeType {
        public static final int constructor = 0x4b0c43a9;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeFlashCall extends auth_SentCodeType {
        public static final int constructor = 0xae97d06c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            pattern = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(pattern);
        }
    }

    public static class TL_auth_sentCodeTypeMissedCall extends auth_SentCodeType {
        public static final int constructor = 0x18d3e168;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            prefix = stream.readString(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(prefix);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeEmailCode extends auth_SentCodeType {
        public static final int constructor = 0xc7ebfea8;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            apple_signin_allowed = (flags & 1) != 0;
            google_signin_allowed = (flags & 2) != 0;
            email_pattern = stream.readString(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = apple_signin_allowed ? (flags | 1) : (flags &~ 1);
            flags = google_signin_allowed ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(email_pattern);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeSetUpEmailRequired extends auth_SentCodeType {
        public static final int constructor = 0xd711352f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            apple_signin_allowed = (flags & 1) != 0;
            google_signin_allowed = (flags & 2) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = apple_signin_allowed ? (flags | 1) : (flags &~ 1);
            flags = google_signin_allowed ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
        }
    }

    public static class TL_auth_sentCodeTypeFragmentSms extends auth_SentCodeType {
        public static final int constructor = 0xb157185f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            url = stream.readString(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(url);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeFirebaseSms extends auth_SentCodeType {
        public static final int constructor = 0xd11eda98;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(length);
        }
    }

    public static class TL_auth_sentCodeTypeSmsWord extends auth_SentCodeType {
        public static final int constructor = 0xd68cae07;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                beginning = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = beginning != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeString(beginning);
            }
        }
    }

    public static class TL_auth_sentCodeTypeSmsPhrase extends auth_SentCodeType {
        public static final int constructor = 0xe8651c91;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                beginning = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = beginning != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeString(beginning);
            }
        }
    }

    public static class auth_Authorization extends TLObject {
        public int flags;
        public boolean setup_password_required;
        public int otherwise_relogin_days;
        public int tmp_sessions;
        public byte[] future_auth_token;
        public User user;

        public static auth_Authorization TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            auth_Authorization result = null;
            switch (constructor) {
                case TL_auth_authorization.constructor:
                    result = new TL_auth_authorization();
                    break;
                case TL_auth_authorizationSignUpRequired.constructor:
                    result = new TL_auth_authorizationSignUpRequired();
                    break;
            }
            return TLObject.TLdeserialize(auth_Authorization.class, result, stream, constructor, exception);
        }
    }

    public static class TL_auth_authorization extends auth_Authorization {
        public static final int constructor = 0xa49cf3fb;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            setup_password_required = (flags & 2) != 0;
            if ((flags & 2) != 0) {
                otherwise_relogin_days = stream.readInt32(exception);
            }
            if ((flags & 1) != 0) {
                tmp_sessions = stream.readInt32(exception);
            }
            if ((flags & 4) != 0) {
                future_auth_token = stream.readByteArray(exception);
            }
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = setup_password_required ? (flags | 2) : (flags &~ 2);
            flags = future_auth_token != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                stream.writeInt32(otherwise_relogin_days);
            }
            if ((flags & 1) != 0) {
                stream.writeInt32(tmp_sessions);
            }
            if ((flags & 4) != 0) {
                stream.writeByteArray(future_auth_token);
            }
            user.serializeToStream(stream);
        }
    }

    public static class auth_LoginToken extends TLObject {
        public int expires;
        public byte[] token;
        public int dc_id;
        public auth_Authorization authorization;

        public static auth_LoginToken TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            auth_LoginToken result = null;
            switch (constructor) {
                case TL_auth_loginToken.constructor:
                    result = new TL_auth_loginToken();
                    break;
                case TL_auth_loginTokenMigrateTo.constructor:
                    result = new TL_auth_loginTokenMigrateTo();
                    break;
                case TL_auth_loginTokenSuccess.constructor:
                    result = new TL_auth_loginTokenSuccess();
                    break;
            }
            return TLObject.TLdeserialize(auth_LoginToken.class, result, stream, constructor, exception);
        }
    }

    public static class TL_auth_loginToken extends auth_LoginToken {
        public static final int constructor = 0x6a8e9b9e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            expires = stream.readInt32(exception);
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(expires);
            stream.writeByteArray(token);
        }
    }

    public static class TL_auth_loginTokenMigrateTo extends auth_LoginToken {
        public static final int constructor = 0x5d361abe;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            dc_id = stream.readInt32(exception);
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(dc_id);
            stream.writeByteArray(token);
        }
    }

    public static class TL_auth_loginTokenSuccess extends auth_LoginToken {
        public static final int constructor = 0x7bb3f3bd;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            authorization = auth_Authorization.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            authorization.serializeToStream(stream);
        }
    }

    public static class TL_authorization extends TLObject {
        public static final int constructor = 0x7fe37f20;

        public int flags;
        public boolean current;
        public boolean official_app;
        public long hash;
        public String device_model;
        public String platform;
        public String system_version;
        public int api_id;
        public String app_name;
        public String app_version;
        public int date_created;
        public int date_active;
        public String ip;
        public String country;
        public String region;

        public static TL_authorization TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_authorization result = TL_authorization.constructor != constructor ? null : new TL_authorization();
            return TLObject.TLdeserialize(TL_authorization.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            current = (flags & 1) != 0;
            official_app = (flags & 2) != 0;
            hash = stream.readInt64(exception);
            device_model = stream.readString(exception);
            platform = stream.readString(exception);
            system_version = stream.readString(exception);
            api_id = stream.readInt32(exception);
            app_name = stream.readString(exception);
            app_version = stream.readString(exception);
            date_created = stream.readInt32(exception);
            date_active = stream.readInt32(exception);
            ip = stream.readString(exception);
            country = stream.readString(exception);
            region = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = current ? (flags | 1) : (flags &~ 1);
            flags = official_app ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt64(hash);
            stream.writeString(device_model);
            stream.writeString(platform);
            stream.writeString(system_version);
            stream.writeInt32(api_id);
            stream.writeString(app_name);
            stream.writeString(app_version);
            stream.writeInt32(date_created);
            stream.writeInt32(date_active);
            stream.writeString(ip);
            stream.writeString(country);
            stream.writeString(region);
        }
    }

    public static class LangPackString extends TLObject {
        public String key;
        public String value;

        public static LangPackString TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            LangPackString result = null;
            switch (constructor) {
                case TL_langPackString.constructor:
                    result = new TL_langPackString();
                    break;
            }
            return TLObject.TLdeserialize(LangPackString.class, result, stream, constructor, exception);
        }
    }

    public static class TL_langPackString extends LangPackString {
        public static final int constructor = 0x113a2f14;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            key = stream.readString(exception);
            value = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(key);
            stream.writeString(value);
        }
    }

    public static class ChatInvite extends TLObject {
        public Chat chat;
        public int expires;
        public int flags;
        public boolean channel;
        public boolean broadcast;
        public boolean megagroup;
        public String title;
        public Photo photo;
        public int participants_count;

        public static ChatInvite TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ChatInvite result = null;
            switch (constructor) {
                case TL_chatInviteAlready.constructor:
                    result = new TL_chatInviteAlready();
                    break;
                case TL_chatInvitePeek.constructor:
                    result = new TL_chatInvitePeek();
                    break;
                case TL_chatInvite.constructor:
                    result = new TL_chatInvite();
                    break;
            }
            return TLObject.TLdeserialize(ChatInvite.class, result, stream, constructor, exception);
        }
    }

    public static class TL_chatInviteAlready extends ChatInvite {
        public static final int constructor = 0x7d228d99;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chat = Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            chat.serializeToStream(stream);
        }
    }

    public static class TL_chatInvitePeek extends ChatInvite {
        public static final int constructor = 0x68caa2cc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            chat = Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
            expires = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            chat.serializeToStream(stream);
            stream.writeInt32(expires);
        }
    }

    public static class TL_chatInvite extends ChatInvite {
        public static final int constructor = 0x61689449;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            channel = (flags & 1) != 0;
            broadcast = (flags & 2) != 0;
            megagroup = (flags & 8) != 0;
            title = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = channel ? (flags | 1) : (flags &~ 1);
            flags = broadcast ? (flags | 2) : (flags &~ 2);
            flags = megagroup ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeString(title);
            photo.serializeToStream(stream);
            stream.writeInt32(participants_count);
        }
    }

    public static class WallPaper extends TLObject {
        public long id;
        public int flags;
        public boolean creator;
        public boolean isDefault;
        public boolean pattern;
        public boolean dark;
        public long access_hash;
        public String slug;
        public Document document;

        public static WallPaper TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            WallPaper result = null;
            switch (constructor) {
                case TL_wallPaper.constructor:
                    result = new TL_wallPaper();
                    break;
            }
            return TLObject.TLdeserialize(WallPaper.class, result, stream, constructor, exception);
        }
    }

    public static class TL_wallPaper extends WallPaper {
        public static final int constructor = 0x7d5987e6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            creator = (flags & 1) != 0;
            isDefault = (flags & 2) != 0;
            pattern = (flags & 8) != 0;
            dark = (flags & 16) != 0;
            access_hash = stream.readInt64(exception);
            slug = stream.readString(exception);
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            flags = creator ? (flags | 1) : (flags &~ 1);
            flags = isDefault ? (flags | 2) : (flags &~ 2);
            flags = pattern ? (flags | 8) : (flags &~ 8);
            flags = dark ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            stream.writeInt64(access_hash);
            stream.writeString(slug);
            document.serializeToStream(stream);
        }
    }

    public static class TL_webViewResultUrl extends TLObject {
        public static final int constructor = 0xde11c58a;

        public int flags;
        public boolean fullsize;
        public boolean fullscreen;
        public long query_id;
        public String url;

        public static TL_webViewResultUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_webViewResultUrl result = TL_webViewResultUrl.constructor != constructor ? null : new TL_webViewResultUrl();
            return TLObject.TLdeserialize(TL_webViewResultUrl.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            fullsize = (flags & 2) != 0;
            fullscreen = (flags & 4) != 0;
            if ((flags & 1) != 0) {
                query_id = stream.readInt64(exception);
            }
            url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = fullsize ? (flags | 2) : (flags &~ 2);
            flags = fullscreen ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt64(query_id);
            }
            stream.writeString(url);
        }
    }

    public static class TL_messages_preparedInlineMessage extends TLObject {
        public static final int constructor = 0x561b53c5;

        public long query_id;
        public int cache_time;

        public static TL_messages_preparedInlineMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_preparedInlineMessage result = TL_messages_preparedInlineMessage.constructor != constructor ? null : new TL_messages_preparedInlineMessage();
            return TLObject.TLdeserialize(TL_messages_preparedInlineMessage.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            query_id = stream.readInt64(exception);
            cache_time = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(query_id);
            stream.writeInt32(cache_time);
        }
    }

    public static class Updates extends TLObject {
        public Update update;
        public int date;
        public ArrayList<Update> updates = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public int seq;
        public int flags;
        public boolean out;
        public int id;
        public int pts;
        public int pts_count;
        public MessageMedia media;
        public ArrayList<MessageEntity> entities = new ArrayList<>();

        public static Updates TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Updates result = null;
            switch (constructor) {
                case TL_updateShort.constructor:
                    result = new TL_updateShort();
                    break;
                case TL_updates.constructor:
                    result = new TL_updates();
                    break;
                case TL_updateShortSentMessage.constructor:
                    result = new TL_updateShortSentMessage();
                    break;
            }
            return TLObject.TLdeserialize(Updates.class, result, stream, constructor, exception);
        }
    }

    public static class TL_updateShort extends Updates {
        public static final int constructor = 0x9f0bad8f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            update = Update.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            update.serializeToStream(stream);
            stream.writeInt32(date);
        }
    }

    public static class TL_updates extends Updates {
        public static final int constructor = 0x366b60ee;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            updates = Vector.deserialize(stream, Update::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            date = stream.readInt32(exception);
            seq = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, updates);
            Vector.serialize(stream, users);
            Vector.serialize(stream, chats);
            stream.writeInt32(date);
            stream.writeInt32(seq);
        }
    }

    public static class Update extends TLObject {
        public Message message;
        public int pts;
        public int pts_count;
        public int id;
        public long random_id;
        public ArrayList<Integer> messages = new ArrayList<>();

        public static Update TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Update result = null;
            switch (constructor) {
                case TL_updateNewMessage.constructor:
                    result = new TL_updateNewMessage();
                    break;
                case TL_updateNewChannelMessage.constructor:
                    result = new TL_updateNewChannelMessage();
                    break;
                case TL_updateMessageID.constructor:
                    result = new TL_updateMessageID();
                    break;
                case TL_updateEditMessage.constructor:
                    result = new TL_updateEditMessage();
                    break;
                case TL_updateDeleteMessages.constructor:
                    result = new TL_updateDeleteMessages();
                    break;
                case TL_updateLoginToken.constructor:
                    result = new TL_updateLoginToken();
                    break;
            }
            return TLObject.TLdeserialize(Update.class, result, stream, constructor, exception);
        }
    }

    public static class TL_updateNewMessage extends Update {
        public static final int constructor = 0x4bec25db;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            message.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class TL_updateNewChannelMessage extends Update {
        public static final int constructor = 0x277713a2;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            message.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class TL_updateMessageID extends Update {
        public static final int constructor = 0xe9661a04;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeInt64(random_id);
        }
    }

    public static class TL_updateEditMessage extends Update {
        public static final int constructor = 0x365a3271;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            message.serializeToStream(stream);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class TL_updateDeleteMessages extends Update {
        public static final int constructor = 0x2be6cbba;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            messages = Vector.deserializeInt(stream, exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serializeInt(stream, messages);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    /** The login token that this session exported was accepted: exporting again signs it in. */
    public static class TL_updateLoginToken extends Update {
        public static final int constructor = 0x564fe691;

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messages_getHistory extends TLMethod {
        public static final int constructor = 0x5b9ebceb;

        public InputPeer peer;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            offset_id = stream.readInt32(exception);
            offset_date = stream.readInt32(exception);
            add_offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            min_id = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(offset_id);
            stream.writeInt32(offset_date);
            stream.writeInt32(add_offset);
            stream.writeInt32(limit);
            stream.writeInt32(max_id);
            stream.writeInt32(min_id);
            stream.writeInt64(hash);
        }
    }

    public static class TL_messages_search extends TLMethod {
        public static final int constructor = 0x7dd2a222;

        public int flags;
        public InputPeer peer;
        public String q;
        public InputPeer from_id;
        public InputPeer saved_peer_id;
        public int top_msg_id;
        public MessagesFilter filter;
        public int min_date;
        public int max_date;
        public int offset_id;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            q = stream.readString(exception);
            if ((flags & 1) != 0) {
                from_id = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                saved_peer_id = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 2) != 0) {
                top_msg_id = stream.readInt32(exception);
            }
            filter = MessagesFilter.TLdeserialize(stream, stream.readInt32(exception), exception);
            min_date = stream.readInt32(exception);
            max_date = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            add_offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            min_id = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = from_id != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeString(q);
            if ((flags & 1) != 0) {
                from_id.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                saved_peer_id.serializeToStream(stream);
            }
            if ((flags & 2) != 0) {
                stream.writeInt32(top_msg_id);
            }
            filter.serializeToStream(stream);
            stream.writeInt32(min_date);
            stream.writeInt32(max_date);
            stream.writeInt32(offset_id);
            stream.writeInt32(add_offset);
            stream.writeInt32(limit);
            stream.writeInt32(max_id);
            stream.writeInt32(min_id);
            stream.writeInt64(hash);
        }
    }

    public static class TL_messages_searchGlobal extends TLMethod {
        public static final int constructor = 0xcd3a31d9;

        public int flags;
        public int folder_id;
        public String q;
        public MessagesFilter filter;
        public int min_date;
        public int max_date;
        public int offset_rate;
        public InputPeer offset_peer;
        public int offset_id;
        public int limit;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                folder_id = stream.readInt32(exception);
            }
            q = stream.readString(exception);
            filter = MessagesFilter.TLdeserialize(stream, stream.readInt32(exception), exception);
            min_date = stream.readInt32(exception);
            max_date = stream.readInt32(exception);
            offset_rate = stream.readInt32(exception);
            offset_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            offset_id = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeInt32(folder_id);
            }
            stream.writeString(q);
            filter.serializeToStream(stream);
            stream.writeInt32(min_date);
            stream.writeInt32(max_date);
            stream.writeInt32(offset_rate);
            offset_peer.serializeToStream(stream);
            stream.writeInt32(offset_id);
            stream.writeInt32(limit);
        }
    }

    public static class TL_messages_getMessages extends TLMethod {
        public static final int constructor = 0x2bed1900;

        public ArrayList<Integer> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = Vector.deserializeInt(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serializeInt(stream, id);
        }
    }

    public static class TL_channels_getMessages extends TLMethod {
        public static final int constructor = 0x327cf809;

        public InputChannel channel;
        public ArrayList<Integer> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = Vector.deserializeInt(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            Vector.serializeInt(stream, id);
        }
    }

    public static class TL_messages_getReplies extends TLMethod {
        public static final int constructor = 0x09ccd2f9;

        public InputPeer peer;
        public int msg_id;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;
        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            msg_id = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            offset_date = stream.readInt32(exception);
            add_offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            min_id = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(msg_id);
            stream.writeInt32(offset_id);
            stream.writeInt32(offset_date);
            stream.writeInt32(add_offset);
            stream.writeInt32(limit);
            stream.writeInt32(max_id);
            stream.writeInt32(min_id);
            stream.writeInt64(hash);
        }
    }

    public static class TL_messages_getDiscussionMessage extends TLMethod {
        public static final int constructor = 0xffe0c51f;

        public InputPeer peer;
        public int msg_id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_discussionMessage.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            msg_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(msg_id);
        }
    }

    public static class TL_messages_getChats extends TLMethod {
        public static final int constructor = 0xed904f56;

        public ArrayList<Long> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Chats.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = Vector.deserializeLong(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serializeLong(stream, id);
        }
    }

    public static class TL_channels_getChannels extends TLMethod {
        public static final int constructor = 0xb3c04dcb;

        public ArrayList<InputChannel> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Chats.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = Vector.deserialize(stream, InputChannel::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, id);
        }
    }

    public static class TL_users_getUsers extends TLMethod {
        public static final int constructor = 0x0ae9f2f8;

        public ArrayList<InputUser> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Vector.TLdeserialize(stream, constructor, exception, User::TLdeserialize);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = Vector.deserialize(stream, InputUser::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, id);
        }
    }

    public static class TL_users_getFullUser extends TLMethod {
        public static final int constructor = 0x30432483;

        public InputUser id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_users_userFull.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            id.serializeToStream(stream);
        }
    }

    public static class TL_contacts_search extends TLMethod {
        public static final int constructor = 0x24a53935;

        public String q;
        public int limit;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_contacts_found.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            q = stream.readString(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeInt32(limit);
        }
    }

    public static class TL_contacts_resolveUsername extends TLMethod {
        public static final int constructor = 0x473890d5;

        public int flags;
        public String username;
        public String referer;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_contacts_resolvedPeer.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            username = stream.readString(exception);
            if ((flags & 1) != 0) {
                referer = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = referer != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(username);
            if ((flags & 1) != 0) {
                stream.writeString(referer);
            }
        }
    }

    public static class TL_contacts_importContacts extends TLMethod {
        public static final int constructor = 0x70b6ce16;

        public ArrayList<TL_inputPhoneContact> contacts = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_contacts_importedContacts.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            contacts = Vector.deserialize(stream, TL_inputPhoneContact::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, contacts);
        }
    }

    public static class TL_messages_translateText extends TLMethod {
        public static final int constructor = 0xf3913523;

        public int flags;
        public InputPeer peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<TL_textWithEntities> text = new ArrayList<>();
        public String to_lang;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_translateResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 1) != 0) {
                id = Vector.deserializeInt(stream, exception);
            }
            if ((flags & 2) != 0) {
                text = Vector.deserialize(stream, TL_textWithEntities::TLdeserialize, exception);
            }
            to_lang = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = peer != null ? (flags | 1) : (flags &~ 1);
            flags = id != null && (!id.isEmpty() || (flags & 1) != 0) ? (flags | 1) : (flags &~ 1);
            flags = text != null && (!text.isEmpty() || (flags & 2) != 0) ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                peer.serializeToStream(stream);
            }
            if ((flags & 1) != 0) {
                Vector.serializeInt(stream, id);
            }
            if ((flags & 2) != 0) {
                Vector.serialize(stream, text);
            }
            stream.writeString(to_lang);
        }
    }

    public static class TL_messages_translateRichMessage extends TLMethod {
        public static final int constructor = 0x0df045fd;

        public int flags;
        public InputPeer peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public String to_lang;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_translatedRichMessage.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = Vector.deserializeInt(stream, exception);
            to_lang = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            Vector.serializeInt(stream, id);
            stream.writeString(to_lang);
        }
    }

    public static class TL_messages_summarizeText extends TLMethod {
        public static final int constructor = 0xa22b3ed3;

        public int flags;
        public InputPeer peer;
        public int id;
        public String to_lang;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_textWithEntities.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                to_lang = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = to_lang != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(id);
            if ((flags & 1) != 0) {
                stream.writeString(to_lang);
            }
        }
    }

    public static class TL_messages_togglePeerTranslations extends TLMethod {
        public static final int constructor = 0xd8802524;

        public int flags;
        public boolean disabled;
        public InputPeer peer;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            disabled = (flags & 1) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = disabled ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
        }
    }

    public static class TL_messages_requestWebView extends TLMethod {
        public static final int constructor = 0xa84e445e;

        public int flags;
        public boolean from_bot_menu;
        public boolean silent;
        public boolean compact;
        public boolean fullscreen;
        public InputPeer peer;
        public InputUser bot;
        public String url;
        public String start_param;
        public String platform;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_webViewResultUrl.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            from_bot_menu = (flags & 16) != 0;
            silent = (flags & 32) != 0;
            compact = (flags & 128) != 0;
            fullscreen = (flags & 256) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            bot = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 2) != 0) {
                url = stream.readString(exception);
            }
            if ((flags & 8) != 0) {
                start_param = stream.readString(exception);
            }
            platform = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = from_bot_menu ? (flags | 16) : (flags &~ 16);
            flags = silent ? (flags | 32) : (flags &~ 32);
            flags = compact ? (flags | 128) : (flags &~ 128);
            flags = fullscreen ? (flags | 256) : (flags &~ 256);
            flags = url != null ? (flags | 2) : (flags &~ 2);
            flags = start_param != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            bot.serializeToStream(stream);
            if ((flags & 2) != 0) {
                stream.writeString(url);
            }
            if ((flags & 8) != 0) {
                stream.writeString(start_param);
            }
            stream.writeString(platform);
        }
    }

    public static class TL_langpack_getStrings extends TLMethod {
        public static final int constructor = 0xe0bdd811;

        public String lang_pack;
        public String lang_code;
        public ArrayList<String> keys = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Vector.TLdeserialize(stream, constructor, exception, LangPackString::TLdeserialize);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            lang_pack = stream.readString(exception);
            lang_code = stream.readString(exception);
            keys = Vector.deserializeString(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(lang_pack);
            stream.writeString(lang_code);
            Vector.serializeString(stream, keys);
        }
    }

    public static class TL_auth_exportLoginToken extends TLMethod {
        public static final int constructor = 0x55855cba;

        public int api_id;
        public String api_hash;
        public ArrayList<Long> except_ids = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return auth_LoginToken.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            api_id = stream.readInt32(exception);
            api_hash = stream.readString(exception);
            except_ids = Vector.deserializeLong(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(api_id);
            stream.writeString(api_hash);
            Vector.serializeLong(stream, except_ids);
        }
    }

    public static class TL_auth_importLoginToken extends TLMethod {
        public static final int constructor = 0x78633d83;

        public byte[] token;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return auth_LoginToken.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    public static class TL_auth_acceptLoginToken extends TLMethod {
        public static final int constructor = 0x47ac4e59;

        public byte[] token;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            token = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(token);
        }
    }

    public static class TL_keyboardButtonRow extends TLObject {
        public static final int constructor = 0xdf41b490;

        public ArrayList<TL_keyboard.KeyboardInlineButton> buttons = new ArrayList<>();

        public static TL_keyboardButtonRow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_keyboardButtonRow result = TL_keyboardButtonRow.constructor != constructor ? null : new TL_keyboardButtonRow();
            return TLObject.TLdeserialize(TL_keyboardButtonRow.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            buttons = Vector.deserialize(stream, TL_keyboard.KeyboardInlineButton::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, buttons);
        }
    }

    public static class TL_keyboardButtonRequestPeer extends TLObject {
        public static final int constructor = 0x58da89a3;

        public String text;
        public int button_id;
        public int max_quantity;

        public static TL_keyboardButtonRequestPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_keyboardButtonRequestPeer result = TL_keyboardButtonRequestPeer.constructor != constructor ? null : new TL_keyboardButtonRequestPeer();
            return TLObject.TLdeserialize(TL_keyboardButtonRequestPeer.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readString(exception);
            button_id = stream.readInt32(exception);
            max_quantity = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(text);
            stream.writeInt32(button_id);
            stream.writeInt32(max_quantity);
        }
    }

    public static class ReplyMarkup extends TLObject {
        public int flags;
        public boolean selective;
        public boolean resize;
        public boolean single_use;
        public boolean persistent;
        public ArrayList<TL_keyboardButtonRow> rows = new ArrayList<>();
        public String placeholder;

        public static ReplyMarkup TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ReplyMarkup result = null;
            switch (constructor) {
                case TL_replyKeyboardHide.constructor:
                    result = new TL_replyKeyboardHide();
                    break;
                case TL_replyKeyboardMarkup.constructor:
                    result = new TL_replyKeyboardMarkup();
                    break;
                case TL_replyInlineMarkup.constructor:
                    result = new TL_replyInlineMarkup();
                    break;
            }
            return TLObject.TLdeserialize(ReplyMarkup.class, result, stream, constructor, exception);
        }
    }

    public static class TL_replyKeyboardHide extends ReplyMarkup {
        public static final int constructor = 0xa9f2f103;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            selective = (flags & 4) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = selective ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
        }
    }

    public static class TL_replyKeyboardMarkup extends ReplyMarkup {
        public static final int constructor = 0xfa36f8dc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            resize = (flags & 1) != 0;
            single_use = (flags & 2) != 0;
            selective = (flags & 4) != 0;
            persistent = (flags & 16) != 0;
            rows = Vector.deserialize(stream, TL_keyboardButtonRow::TLdeserialize, exception);
            if ((flags & 8) != 0) {
                placeholder = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = resize ? (flags | 1) : (flags &~ 1);
            flags = single_use ? (flags | 2) : (flags &~ 2);
            flags = selective ? (flags | 4) : (flags &~ 4);
            flags = persistent ? (flags | 16) : (flags &~ 16);
            flags = placeholder != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            Vector.serialize(stream, rows);
            if ((flags & 8) != 0) {
                stream.writeString(placeholder);
            }
        }
    }

    public static class TL_replyInlineMarkup extends ReplyMarkup {
        public static final int constructor = 0x687410f0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            rows = Vector.deserialize(stream, TL_keyboardButtonRow::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, rows);
        }
    }

    public static class TL_codeSettings extends TLObject {
        public static final int constructor = 0x122db0fd;

        public int flags;
        public boolean allow_flashcall;
        public boolean current_number;
        public boolean allow_app_hash;

        public static TL_codeSettings TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_codeSettings result = TL_codeSettings.constructor != constructor ? null : new TL_codeSettings();
            return TLObject.TLdeserialize(TL_codeSettings.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            allow_flashcall = (flags & 1) != 0;
            current_number = (flags & 2) != 0;
            allow_app_hash = (flags & 16) != 0;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = allow_flashcall ? (flags | 1) : (flags &~ 1);
            flags = current_number ? (flags | 2) : (flags &~ 2);
            flags = allow_app_hash ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
        }
    }

    public static class auth_SentCode extends TLObject {
        public int flags;
        public auth_SentCodeType type;
        public String phone_code_hash;
        public int timeout;

        public static auth_SentCode TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            auth_SentCode result = null;
            switch (constructor) {
                case TL_auth_sentCode.constructor:
                    result = new TL_auth_sentCode();
                    break;
            }
            return TLObject.TLdeserialize(auth_SentCode.class, result, stream, constructor, exception);
        }
    }

    public static class TL_auth_sentCode extends auth_SentCode {
        public static final int constructor = 0xa8f31230;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            type = auth_SentCodeType.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone_code_hash = stream.readString(exception);
            if ((flags & 4) != 0) {
                timeout = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            type.serializeToStream(stream);
            stream.writeString(phone_code_hash);
            if ((flags & 4) != 0) {
                stream.writeInt32(timeout);
            }
        }
    }

    public static class TL_auth_authorizationSignUpRequired extends auth_Authorization {
        public static final int constructor = 0x37290ca9;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
        }
    }

    public static class TL_auth_sendCode extends TLMethod {
        public static final int constructor = 0x29e731ae;

        public String phone_number;
        public int api_id;
        public String api_hash;
        public TL_codeSettings settings;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return auth_SentCode.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            phone_number = stream.readString(exception);
            api_id = stream.readInt32(exception);
            api_hash = stream.readString(exception);
            settings = TL_codeSettings.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_number);
            stream.writeInt32(api_id);
            stream.writeString(api_hash);
            settings.serializeToStream(stream);
        }
    }

    public static class TL_auth_signIn extends TLMethod {
        public static final int constructor = 0xd83432c6;

        public int flags;
        public String phone_number;
        public String phone_code_hash;
        public String phone_code;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return auth_Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_number = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
            if ((flags & 1) != 0) {
                phone_code = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = phone_code != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            if ((flags & 1) != 0) {
                stream.writeString(phone_code);
            }
        }
    }

    public static class TL_auth_signUp extends TLMethod {
        public static final int constructor = 0x36a2b541;

        public int flags;
        public String phone_number;
        public String phone_code_hash;
        public String first_name;
        public String last_name;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return auth_Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_number = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeString(phone_number);
            stream.writeString(phone_code_hash);
            stream.writeString(first_name);
            stream.writeString(last_name);
        }
    }

    public static class TL_auth_logOut extends TLMethod {
        public static final int constructor = 0x508f0502;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messages_getDialogs extends TLMethod {
        public static final int constructor = 0xcbee3ed3;

        public int flags;
        public boolean exclude_pinned;
        public int folder_id;
        public int offset_date;
        public int offset_id;
        public InputPeer offset_peer;
        public int limit;
        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_Dialogs.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            exclude_pinned = (flags & 1) != 0;
            if ((flags & 2) != 0) {
                folder_id = stream.readInt32(exception);
            }
            offset_date = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            offset_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = exclude_pinned ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            if ((flags & 2) != 0) {
                stream.writeInt32(folder_id);
            }
            stream.writeInt32(offset_date);
            stream.writeInt32(offset_id);
            offset_peer.serializeToStream(stream);
            stream.writeInt32(limit);
            stream.writeInt64(hash);
        }
    }

    public static class TL_messages_sendMessage extends TLMethod {
        public static final int constructor = 0xc2c89e14;

        public int flags;
        public boolean no_webpage;
        public boolean silent;
        public InputPeer peer;
        public InputReplyTo reply_to;
        public String message;
        public long random_id;
        public ReplyMarkup reply_markup;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public TL_iv.RichMessage rich_message;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            no_webpage = (flags & 2) != 0;
            silent = (flags & 32) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                reply_to = InputReplyTo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            message = stream.readString(exception);
            random_id = stream.readInt64(exception);
            if ((flags & 4) != 0) {
                reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 8) != 0) {
                entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
            if ((flags & 16) != 0) {
                rich_message = TL_iv.RichMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = no_webpage ? (flags | 2) : (flags &~ 2);
            flags = silent ? (flags | 32) : (flags &~ 32);
            flags = reply_to != null ? (flags | 1) : (flags &~ 1);
            flags = reply_markup != null ? (flags | 4) : (flags &~ 4);
            flags = entities != null && (!entities.isEmpty() || (flags & 8) != 0) ? (flags | 8) : (flags &~ 8);
            flags = rich_message != null ? (flags | 16) : (flags &~ 16);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            if ((flags & 1) != 0) {
                reply_to.serializeToStream(stream);
            }
            stream.writeString(message);
            stream.writeInt64(random_id);
            if ((flags & 4) != 0) {
                reply_markup.serializeToStream(stream);
            }
            if ((flags & 8) != 0) {
                Vector.serialize(stream, entities);
            }
            if ((flags & 16) != 0) {
                rich_message.serializeToStream(stream);
            }
        }
    }

    public static class InputReplyTo extends TLObject {
        public int flags;
        public int reply_to_msg_id;
        public int top_msg_id;

        public static InputReplyTo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputReplyTo result = null;
            switch (constructor) {
                case TL_inputReplyToMessage.constructor:
                    result = new TL_inputReplyToMessage();
                    break;
            }
            return TLObject.TLdeserialize(InputReplyTo.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputReplyToMessage extends InputReplyTo {
        public static final int constructor = 0xb58f7838;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            reply_to_msg_id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                top_msg_id = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(reply_to_msg_id);
            if ((flags & 1) != 0) {
                stream.writeInt32(top_msg_id);
            }
        }
    }

    public static class TL_updateShortSentMessage extends Updates {
        public static final int constructor = 0xf956cf1e;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            date = stream.readInt32(exception);
            if ((flags & 512) != 0) {
                media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 128) != 0) {
                entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = out ? (flags | 2) : (flags &~ 2);
            flags = media != null ? (flags | 512) : (flags &~ 512);
            flags = entities != null && (!entities.isEmpty() || (flags & 128) != 0) ? (flags | 128) : (flags &~ 128);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            stream.writeInt32(date);
            if ((flags & 512) != 0) {
                media.serializeToStream(stream);
            }
            if ((flags & 128) != 0) {
                Vector.serialize(stream, entities);
            }
        }
    }

    public static class TL_contacts_getContacts extends TLMethod {
        public static final int constructor = 0x3b0e4d89;

        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return contacts_Contacts.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(hash);
        }
    }

    public static class TL_updates_state extends TLObject {
        public static final int constructor = 0x80b9a333;

        public int pts;
        public int qts;
        public int date;
        public int seq;
        public int unread_count;

        public static TL_updates_state TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_updates_state result = TL_updates_state.constructor != constructor ? null : new TL_updates_state();
            return TLObject.TLdeserialize(TL_updates_state.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            pts = stream.readInt32(exception);
            qts = stream.readInt32(exception);
            date = stream.readInt32(exception);
            seq = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(pts);
            stream.writeInt32(qts);
            stream.writeInt32(date);
            stream.writeInt32(seq);
            stream.writeInt32(unread_count);
        }
    }

    public static class TL_updates_getState extends TLMethod {
        public static final int constructor = 0x5959601d;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_updates_state.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EncryptedChat extends TLObject {
        public int id;
        public long access_hash;
        public int date;
        public long admin_id;
        public long participant_id;

        public static EncryptedChat TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            EncryptedChat result = null;
            switch (constructor) {
                case TL_encryptedChatEmpty.constructor:
                    result = new TL_encryptedChatEmpty();
                    break;
                case TL_encryptedChat.constructor:
                    result = new TL_encryptedChat();
                    break;
            }
            return TLObject.TLdeserialize(EncryptedChat.class, result, stream, constructor, exception);
        }

        /** The other party of the secret chat. */
        public long user_id;
    }

    public static class TL_encryptedChatEmpty extends EncryptedChat {
        public static final int constructor = 0x7b399cb7;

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

    public static class TL_encryptedChat extends EncryptedChat {
        public static final int constructor = 0x4aaa0cdf;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
            date = stream.readInt32(exception);
            admin_id = stream.readInt64(exception);
            participant_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeInt64(access_hash);
            stream.writeInt32(date);
            stream.writeInt64(admin_id);
            stream.writeInt64(participant_id);
        }
    }

    public static class GroupCall extends TLObject {
        public long id;
        public long access_hash;
        public int duration;
        public int flags;
        public boolean join_muted;
        public boolean can_change_join_muted;
        public boolean rtmp_stream;
        public int participants_count;
        public String title;
        public int schedule_date;
        public int version;

        public static GroupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            GroupCall result = null;
            switch (constructor) {
                case TL_groupCallDiscarded.constructor:
                    result = new TL_groupCallDiscarded();
                    break;
                case TL_groupCall.constructor:
                    result = new TL_groupCall();
                    break;
            }
            return TLObject.TLdeserialize(GroupCall.class, result, stream, constructor, exception);
        }
    }

    public static class TL_groupCallDiscarded extends GroupCall {
        public static final int constructor = 0x8b67c1ed;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            duration = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeInt32(duration);
        }
    }

    public static class TL_groupCall extends GroupCall {
        public static final int constructor = 0xe27dec93;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            join_muted = (flags & 2) != 0;
            can_change_join_muted = (flags & 4) != 0;
            rtmp_stream = (flags & 4096) != 0;
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            participants_count = stream.readInt32(exception);
            if ((flags & 8) != 0) {
                title = stream.readString(exception);
            }
            if ((flags & 128) != 0) {
                schedule_date = stream.readInt32(exception);
            }
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = join_muted ? (flags | 2) : (flags &~ 2);
            flags = can_change_join_muted ? (flags | 4) : (flags &~ 4);
            flags = rtmp_stream ? (flags | 4096) : (flags &~ 4096);
            flags = title != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeInt32(participants_count);
            if ((flags & 8) != 0) {
                stream.writeString(title);
            }
            if ((flags & 128) != 0) {
                stream.writeInt32(schedule_date);
            }
            stream.writeInt32(version);
        }
    }

    public static class TL_langPackLanguage extends TLObject {
        public static final int constructor = 0x92028997;

        public int flags;
        public boolean official;
        public boolean rtl;
        public boolean beta;
        public String name;
        public String native_name;
        public String lang_code;
        public String base_lang_code;
        public String plural_code;
        public int strings_count;
        public int translated_count;
        public String translations_url;

        public static TL_langPackLanguage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_langPackLanguage result = TL_langPackLanguage.constructor != constructor ? null : new TL_langPackLanguage();
            return TLObject.TLdeserialize(TL_langPackLanguage.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            official = (flags & 1) != 0;
            rtl = (flags & 4) != 0;
            beta = (flags & 8) != 0;
            name = stream.readString(exception);
            native_name = stream.readString(exception);
            lang_code = stream.readString(exception);
            if ((flags & 2) != 0) {
                base_lang_code = stream.readString(exception);
            }
            plural_code = stream.readString(exception);
            strings_count = stream.readInt32(exception);
            translated_count = stream.readInt32(exception);
            translations_url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = official ? (flags | 1) : (flags &~ 1);
            flags = rtl ? (flags | 4) : (flags &~ 4);
            flags = beta ? (flags | 8) : (flags &~ 8);
            flags = base_lang_code != null ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(name);
            stream.writeString(native_name);
            stream.writeString(lang_code);
            if ((flags & 2) != 0) {
                stream.writeString(base_lang_code);
            }
            stream.writeString(plural_code);
            stream.writeInt32(strings_count);
            stream.writeInt32(translated_count);
            stream.writeString(translations_url);
        }
    }

    public static class TL_langpack_getLanguages extends TLMethod {
        public static final int constructor = 0x94c4efec;

        public String lang_pack;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Vector.TLdeserialize(stream, constructor, exception, TL_langPackLanguage::TLdeserialize);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            lang_pack = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(lang_pack);
        }
    }

    public static class TL_stickerPack extends TLObject {
        public static final int constructor = 0x485cede1;

        public String emoticon;
        public ArrayList<Long> documents = new ArrayList<>();

        public static TL_stickerPack TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_stickerPack result = TL_stickerPack.constructor != constructor ? null : new TL_stickerPack();
            return TLObject.TLdeserialize(TL_stickerPack.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoticon = stream.readString(exception);
            documents = Vector.deserializeLong(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(emoticon);
            Vector.serializeLong(stream, documents);
        }
    }

    public static class messages_StickerSet extends TLObject {
        public StickerSet set;
        public ArrayList<TL_stickerPack> packs = new ArrayList<>();
        public ArrayList<Document> documents = new ArrayList<>();

        public static messages_StickerSet TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            messages_StickerSet result = null;
            switch (constructor) {
                case TL_messages_stickerSet.constructor:
                    result = new TL_messages_stickerSet();
                    break;
                case TL_messages_stickerSetNotModified.constructor:
                    result = new TL_messages_stickerSetNotModified();
                    break;
            }
            return TLObject.TLdeserialize(messages_StickerSet.class, result, stream, constructor, exception);
        }
    }

    public static class TL_messages_stickerSet extends messages_StickerSet {
        public static final int constructor = 0xdc1749ca;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            set = StickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            packs = Vector.deserialize(stream, TL_stickerPack::TLdeserialize, exception);
            documents = Vector.deserialize(stream, Document::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            set.serializeToStream(stream);
            Vector.serialize(stream, packs);
            Vector.serialize(stream, documents);
        }
    }

    public static class TL_messages_stickerSetNotModified extends messages_StickerSet {
        public static final int constructor = 0x5e96928c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messages_getStickerSet extends TLMethod {
        public static final int constructor = 0xa54d3995;

        public InputStickerSet stickerset;
        public int hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return messages_StickerSet.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stickerset.serializeToStream(stream);
            stream.writeInt32(hash);
        }
    }

    public static class TopPeerCategory extends TLObject {
        public static TopPeerCategory TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TopPeerCategory result = null;
            switch (constructor) {
                case TL_topPeerCategoryCorrespondents.constructor:
                    result = new TL_topPeerCategoryCorrespondents();
                    break;
                case TL_topPeerCategoryBotsInline.constructor:
                    result = new TL_topPeerCategoryBotsInline();
                    break;
                case TL_topPeerCategoryGroups.constructor:
                    result = new TL_topPeerCategoryGroups();
                    break;
                case TL_topPeerCategoryChannels.constructor:
                    result = new TL_topPeerCategoryChannels();
                    break;
            }
            return TLObject.TLdeserialize(TopPeerCategory.class, result, stream, constructor, exception);
        }
    }

    public static class TL_topPeerCategoryCorrespondents extends TopPeerCategory {
        public static final int constructor = 0x6e4df2b0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_topPeerCategoryBotsInline extends TopPeerCategory {
        public static final int constructor = 0x73d83eec;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_topPeerCategoryGroups extends TopPeerCategory {
        public static final int constructor = 0xf5b6ee3b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_topPeerCategoryChannels extends TopPeerCategory {
        public static final int constructor = 0xc65aca3f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_topPeerCategoryPeers extends TLObject {
        public static final int constructor = 0x83d120f5;

        public TopPeerCategory category;
        public int count;
        public ArrayList<TL_topPeer> peers = new ArrayList<>();

        public static TL_topPeerCategoryPeers TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_topPeerCategoryPeers result = TL_topPeerCategoryPeers.constructor != constructor ? null : new TL_topPeerCategoryPeers();
            return TLObject.TLdeserialize(TL_topPeerCategoryPeers.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            category = TopPeerCategory.TLdeserialize(stream, stream.readInt32(exception), exception);
            count = stream.readInt32(exception);
            peers = Vector.deserialize(stream, TL_topPeer::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            category.serializeToStream(stream);
            stream.writeInt32(count);
            Vector.serialize(stream, peers);
        }
    }

    public static class contacts_TopPeers extends TLObject {
        public ArrayList<TL_topPeerCategoryPeers> categories = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static contacts_TopPeers TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            contacts_TopPeers result = null;
            switch (constructor) {
                case TL_contacts_topPeersNotModified.constructor:
                    result = new TL_contacts_topPeersNotModified();
                    break;
                case TL_contacts_topPeers.constructor:
                    result = new TL_contacts_topPeers();
                    break;
            }
            return TLObject.TLdeserialize(contacts_TopPeers.class, result, stream, constructor, exception);
        }
    }

    public static class TL_contacts_topPeersNotModified extends contacts_TopPeers {
        public static final int constructor = 0x202e7d11;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_contacts_topPeers extends contacts_TopPeers {
        public static final int constructor = 0x6f45214b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            categories = Vector.deserialize(stream, TL_topPeerCategoryPeers::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, categories);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contacts_getTopPeers extends TLMethod {
        public static final int constructor = 0xb92660be;

        public int flags;
        public boolean correspondents;
        public boolean bots_inline;
        public boolean groups;
        public boolean channels;
        public int offset;
        public int limit;
        public long hash;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return contacts_TopPeers.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            correspondents = (flags & 1) != 0;
            bots_inline = (flags & 4) != 0;
            groups = (flags & 1024) != 0;
            channels = (flags & 32768) != 0;
            offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = correspondents ? (flags | 1) : (flags &~ 1);
            flags = bots_inline ? (flags | 4) : (flags &~ 4);
            flags = groups ? (flags | 1024) : (flags &~ 1024);
            flags = channels ? (flags | 32768) : (flags &~ 32768);
            stream.writeInt32(flags);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
            stream.writeInt64(hash);
        }
    }

    public static class InputFile extends TLObject {
        public long id;
        public int parts;
        public String name;
        public String md5_checksum;

        public static InputFile TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputFile result = null;
            switch (constructor) {
                case TL_inputFile.constructor:
                    result = new TL_inputFile();
                    break;
                case TL_inputFileBig.constructor:
                    result = new TL_inputFileBig();
                    break;
            }
            return TLObject.TLdeserialize(InputFile.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputFile extends InputFile {
        public static final int constructor = 0x32bd97dc;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            parts = stream.readInt32(exception);
            name = stream.readString(exception);
            md5_checksum = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(parts);
            stream.writeString(name);
            stream.writeString(md5_checksum);
        }
    }

    public static class TL_inputFileBig extends InputFile {
        public static final int constructor = 0xaa283f9f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            parts = stream.readInt32(exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(parts);
            stream.writeString(name);
        }
    }

    public static class InputDocument extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;

        public static InputDocument TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputDocument result = null;
            switch (constructor) {
                case TL_inputDocumentEmpty.constructor:
                    result = new TL_inputDocumentEmpty();
                    break;
                case TL_inputDocument.constructor:
                    result = new TL_inputDocument();
                    break;
            }
            return TLObject.TLdeserialize(InputDocument.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputDocumentEmpty extends InputDocument {
        public static final int constructor = 0x51c67484;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputDocument extends InputDocument {
        public static final int constructor = 0xdc98488f;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
        }
    }

    public static class TL_inputStickerSetItem extends TLObject {
        public static final int constructor = 0xc43edeaf;

        public int flags;
        public InputDocument document;
        public String emoji;
        public String keywords;

        public static TL_inputStickerSetItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputStickerSetItem result = TL_inputStickerSetItem.constructor != constructor ? null : new TL_inputStickerSetItem();
            return TLObject.TLdeserialize(TL_inputStickerSetItem.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            document = InputDocument.TLdeserialize(stream, stream.readInt32(exception), exception);
            emoji = stream.readString(exception);
            if ((flags & 2) != 0) {
                keywords = stream.readString(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = keywords != null ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            document.serializeToStream(stream);
            stream.writeString(emoji);
            if ((flags & 2) != 0) {
                stream.writeString(keywords);
            }
        }
    }

    public static class InputMedia extends TLObject {
        public int flags;
        public boolean nosound_video;
        public boolean force_file;
        public boolean spoiler;
        public InputFile file;
        public InputFile thumb;
        public String mime_type;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public int ttl_seconds;

        public static InputMedia TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputMedia result = null;
            switch (constructor) {
                case TL_inputMediaUploadedDocument.constructor:
                    result = new TL_inputMediaUploadedDocument();
                    break;
                case TL_inputMediaUploadedPhoto.constructor:
                    result = new TL_inputMediaUploadedPhoto();
                    break;
            }
            return TLObject.TLdeserialize(InputMedia.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputMediaUploadedDocument extends InputMedia {
        public static final int constructor = 0xa89555f4;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            nosound_video = (flags & 8) != 0;
            force_file = (flags & 16) != 0;
            spoiler = (flags & 32) != 0;
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 4) != 0) {
                thumb = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            mime_type = stream.readString(exception);
            attributes = Vector.deserialize(stream, DocumentAttribute::TLdeserialize, exception);
            if ((flags & 2) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = nosound_video ? (flags | 8) : (flags &~ 8);
            flags = force_file ? (flags | 16) : (flags &~ 16);
            flags = spoiler ? (flags | 32) : (flags &~ 32);
            flags = thumb != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            file.serializeToStream(stream);
            if ((flags & 4) != 0) {
                thumb.serializeToStream(stream);
            }
            stream.writeString(mime_type);
            Vector.serialize(stream, attributes);
            if ((flags & 2) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }
    }

    public static class TL_inputMediaUploadedPhoto extends InputMedia {
        public static final int constructor = 0x0a1138c0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            spoiler = (flags & 4) != 0;
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 2) != 0) {
                ttl_seconds = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = spoiler ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            file.serializeToStream(stream);
            if ((flags & 2) != 0) {
                stream.writeInt32(ttl_seconds);
            }
        }
    }

    public static class TL_messages_sendMedia extends TLMethod {
        public static final int constructor = 0x0905b5bb;

        public int flags;
        public boolean silent;
        public InputPeer peer;
        public InputReplyTo reply_to;
        public InputMedia media;
        public String message;
        public long random_id;
        public ReplyMarkup reply_markup;
        public ArrayList<MessageEntity> entities = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            silent = (flags & 32) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 1) != 0) {
                reply_to = InputReplyTo.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            media = InputMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            random_id = stream.readInt64(exception);
            if ((flags & 4) != 0) {
                reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 8) != 0) {
                entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = silent ? (flags | 32) : (flags &~ 32);
            flags = reply_to != null ? (flags | 1) : (flags &~ 1);
            flags = reply_markup != null ? (flags | 4) : (flags &~ 4);
            flags = entities != null && (!entities.isEmpty() || (flags & 8) != 0) ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            if ((flags & 1) != 0) {
                reply_to.serializeToStream(stream);
            }
            media.serializeToStream(stream);
            stream.writeString(message);
            stream.writeInt64(random_id);
            if ((flags & 4) != 0) {
                reply_markup.serializeToStream(stream);
            }
            if ((flags & 8) != 0) {
                Vector.serialize(stream, entities);
            }
        }
    }

    public static class TL_messages_forwardMessages extends TLMethod {
        public static final int constructor = 0xced5f78d;

        public int flags;
        public boolean silent;
        public boolean drop_author;
        public boolean drop_media_captions;
        public InputPeer from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
        public InputPeer to_peer;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            silent = (flags & 32) != 0;
            drop_author = (flags & 2048) != 0;
            drop_media_captions = (flags & 4096) != 0;
            from_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = Vector.deserializeInt(stream, exception);
            random_id = Vector.deserializeLong(stream, exception);
            to_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = silent ? (flags | 32) : (flags &~ 32);
            flags = drop_author ? (flags | 2048) : (flags &~ 2048);
            flags = drop_media_captions ? (flags | 4096) : (flags &~ 4096);
            stream.writeInt32(flags);
            from_peer.serializeToStream(stream);
            Vector.serializeInt(stream, id);
            Vector.serializeLong(stream, random_id);
            to_peer.serializeToStream(stream);
        }
    }

    public static class TL_upload_saveFilePart extends TLMethod {
        public static final int constructor = 0x4d25a86f;

        public long file_id;
        public int file_part;
        public byte[] bytes;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            file_id = stream.readInt64(exception);
            file_part = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(file_id);
            stream.writeInt32(file_part);
            stream.writeByteArray(bytes);
        }
    }

    public static class InputFileLocation extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;
        public String thumb_size;

        public static InputFileLocation TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            InputFileLocation result = null;
            switch (constructor) {
                case TL_inputDocumentFileLocation.constructor:
                    result = new TL_inputDocumentFileLocation();
                    break;
                case TL_inputPhotoFileLocation.constructor:
                    result = new TL_inputPhotoFileLocation();
                    break;
            }
            return TLObject.TLdeserialize(InputFileLocation.class, result, stream, constructor, exception);
        }
    }

    public static class TL_inputDocumentFileLocation extends InputFileLocation {
        public static final int constructor = 0x1213554c;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            thumb_size = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeString(thumb_size);
        }
    }

    public static class TL_inputPhotoFileLocation extends InputFileLocation {
        public static final int constructor = 0xf80c1c38;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            thumb_size = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeString(thumb_size);
        }
    }

    public static class upload_File extends TLObject {
        public int mtime;
        public byte[] bytes;

        public static upload_File TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            upload_File result = null;
            switch (constructor) {
                case TL_upload_file.constructor:
                    result = new TL_upload_file();
                    break;
            }
            return TLObject.TLdeserialize(upload_File.class, result, stream, constructor, exception);
        }
    }

    public static class TL_upload_file extends upload_File {
        public static final int constructor = 0x887af1f3;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            mtime = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(mtime);
            stream.writeByteArray(bytes);
        }
    }

    public static class TL_upload_getFile extends TLMethod {
        public static final int constructor = 0xebedcbb4;

        public int flags;
        public boolean precise;
        public InputFileLocation location;
        public long offset;
        public int limit;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return upload_File.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            precise = (flags & 1) != 0;
            location = InputFileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            offset = stream.readInt64(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = precise ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            location.serializeToStream(stream);
            stream.writeInt64(offset);
            stream.writeInt32(limit);
        }
    }

    public static class TL_messages_affectedMessages extends TLObject {
        public static final int constructor = 0x4a80c0f1;

        public int pts;
        public int pts_count;

        public static TL_messages_affectedMessages TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_affectedMessages result = TL_messages_affectedMessages.constructor != constructor ? null : new TL_messages_affectedMessages();
            return TLObject.TLdeserialize(TL_messages_affectedMessages.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class TL_messages_affectedHistory extends TLObject {
        public static final int constructor = 0x0c5c5d2e;

        public int pts;
        public int pts_count;
        public int offset;

        public static TL_messages_affectedHistory TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_affectedHistory result = TL_messages_affectedHistory.constructor != constructor ? null : new TL_messages_affectedHistory();
            return TLObject.TLdeserialize(TL_messages_affectedHistory.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            offset = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            stream.writeInt32(offset);
        }
    }

    public static class TL_messages_readHistory extends TLMethod {
        public static final int constructor = 0xa3ec8e6d;

        public InputPeer peer;
        public int max_id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_affectedMessages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            max_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(max_id);
        }
    }

    public static class TL_channels_readHistory extends TLMethod {
        public static final int constructor = 0x6cf967e7;

        public InputChannel channel;
        public int max_id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            max_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            stream.writeInt32(max_id);
        }
    }

    public static class TL_messages_getBotCallbackAnswer extends TLMethod {
        public static final int constructor = 0x13af76bd;

        public int flags;
        public boolean game;
        public InputPeer peer;
        public int msg_id;
        public byte[] data;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_botCallbackAnswer.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            game = (flags & 2) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            msg_id = stream.readInt32(exception);
            if ((flags & 1) != 0) {
                data = stream.readByteArray(exception);
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = game ? (flags | 2) : (flags &~ 2);
            flags = data != null ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(msg_id);
            if ((flags & 1) != 0) {
                stream.writeByteArray(data);
            }
        }
    }

    public static class TL_messages_botCallbackAnswer extends TLObject {
        public static final int constructor = 0xb4a8fb32;

        public int flags;
        public boolean alert;
        public boolean has_url;
        public boolean native_ui;
        public String message;
        public String url;
        public int cache_time;

        public static TL_messages_botCallbackAnswer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_messages_botCallbackAnswer result = TL_messages_botCallbackAnswer.constructor != constructor ? null : new TL_messages_botCallbackAnswer();
            return TLObject.TLdeserialize(TL_messages_botCallbackAnswer.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            alert = (flags & 2) != 0;
            has_url = (flags & 8) != 0;
            native_ui = (flags & 16) != 0;
            if ((flags & 1) != 0) {
                message = stream.readString(exception);
            }
            if ((flags & 4) != 0) {
                url = stream.readString(exception);
            }
            cache_time = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = alert ? (flags | 2) : (flags &~ 2);
            flags = has_url ? (flags | 8) : (flags &~ 8);
            flags = native_ui ? (flags | 16) : (flags &~ 16);
            flags = message != null ? (flags | 1) : (flags &~ 1);
            flags = url != null ? (flags | 4) : (flags &~ 4);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeString(message);
            }
            if ((flags & 4) != 0) {
                stream.writeString(url);
            }
            stream.writeInt32(cache_time);
        }
    }

    public static class TL_messages_deleteMessages extends TLMethod {
        public static final int constructor = 0xff05599c;

        public int flags;
        public boolean revoke;
        public ArrayList<Integer> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_affectedMessages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            revoke = (flags & 1) != 0;
            id = Vector.deserializeInt(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = revoke ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            Vector.serializeInt(stream, id);
        }
    }

    public static class TL_channels_deleteMessages extends TLMethod {
        public static final int constructor = 0x69399684;

        public InputChannel channel;
        public ArrayList<Integer> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_affectedMessages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = Vector.deserializeInt(stream, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            Vector.serializeInt(stream, id);
        }
    }

    public static class TL_messages_deleteHistory extends TLMethod {
        public static final int constructor = 0x17aa2fb8;

        public int flags;
        public boolean just_clear;
        public boolean revoke;
        public InputPeer peer;
        public int max_id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_messages_affectedHistory.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            just_clear = (flags & 1) != 0;
            revoke = (flags & 2) != 0;
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            max_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = just_clear ? (flags | 1) : (flags &~ 1);
            flags = revoke ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            peer.serializeToStream(stream);
            stream.writeInt32(max_id);
        }
    }

    public static class TL_channels_leaveChannel extends TLMethod {
        public static final int constructor = 0x4af591c1;

        public InputChannel channel;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
        }
    }

    public static class TL_channels_editBanned extends TLMethod {
        public static final int constructor = 0x01802814;

        public InputChannel channel;
        public InputPeer participant;
        public TL_chatBannedRights banned_rights;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            participant = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = TL_chatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            participant.serializeToStream(stream);
            banned_rights.serializeToStream(stream);
        }
    }

    public static class TL_messages_deleteChatUser extends TLMethod {
        public static final int constructor = 0x0685a584;

        public int flags;
        public boolean revoke_history;
        public long chat_id;
        public InputUser user_id;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            revoke_history = (flags & 1) != 0;
            chat_id = stream.readInt64(exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = revoke_history ? (flags | 1) : (flags &~ 1);
            stream.writeInt32(flags);
            stream.writeInt64(chat_id);
            user_id.serializeToStream(stream);
        }
    }

    public static class TL_inputFolderPeer extends TLObject {
        public static final int constructor = 0x7aea4f24;

        public InputPeer peer;
        public int folder_id;

        public static TL_inputFolderPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputFolderPeer result = TL_inputFolderPeer.constructor != constructor ? null : new TL_inputFolderPeer();
            return TLObject.TLdeserialize(TL_inputFolderPeer.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer.serializeToStream(stream);
            stream.writeInt32(folder_id);
        }
    }

    public static class TL_folders_editPeerFolders extends TLMethod {
        public static final int constructor = 0x46afdb5d;

        public ArrayList<TL_inputFolderPeer> folder_peers = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            folder_peers = Vector.deserialize(stream, TL_inputFolderPeer::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, folder_peers);
        }
    }

    public static class TL_phone_groupCall extends TLObject {
        public static final int constructor = 0xc840794e;

        public GroupCall call;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_phone_groupCall TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_phone_groupCall result = TL_phone_groupCall.constructor != constructor ? null : new TL_phone_groupCall();
            return TLObject.TLdeserialize(TL_phone_groupCall.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = GroupCall.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            call.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_phone_getGroupCall extends TLMethod {
        public static final int constructor = 0x173befeb;

        public TL_inputGroupCall call;
        public int limit;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_phone_groupCall.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = TL_inputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            call.serializeToStream(stream);
            stream.writeInt32(limit);
        }
    }

    public static class TL_peerBlocked extends TLObject {
        public static final int constructor = 0x9d8d4515;

        public Peer peer_id;
        public int date;

        public static TL_peerBlocked TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_peerBlocked result = TL_peerBlocked.constructor != constructor ? null : new TL_peerBlocked();
            return TLObject.TLdeserialize(TL_peerBlocked.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
        }
    }

    public static class contacts_Blocked extends TLObject {
        public ArrayList<TL_peerBlocked> blocked = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int count;

        public static contacts_Blocked TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            contacts_Blocked result = null;
            switch (constructor) {
                case TL_contacts_blocked.constructor:
                    result = new TL_contacts_blocked();
                    break;
                case TL_contacts_blockedSlice.constructor:
                    result = new TL_contacts_blockedSlice();
                    break;
            }
            return TLObject.TLdeserialize(contacts_Blocked.class, result, stream, constructor, exception);
        }
    }

    public static class TL_contacts_blocked extends contacts_Blocked {
        public static final int constructor = 0x0c294d14;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            blocked = Vector.deserialize(stream, TL_peerBlocked::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, blocked);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contacts_blockedSlice extends contacts_Blocked {
        public static final int constructor = 0xcce20a46;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            count = stream.readInt32(exception);
            blocked = Vector.deserialize(stream, TL_peerBlocked::TLdeserialize, exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
            Vector.serialize(stream, blocked);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class TL_contacts_getBlocked extends TLMethod {
        public static final int constructor = 0x228fff8f;

        public int flags;
        public int offset;
        public int limit;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return contacts_Blocked.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class TL_account_updateEmojiStatus extends TLMethod {
        public static final int constructor = 0xe8031c63;

        public EmojiStatus emoji_status;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            emoji_status = EmojiStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            emoji_status.serializeToStream(stream);
        }
    }

    public static class TL_contacts_resolvePhone extends TLMethod {
        public static final int constructor = 0xf75d2c3b;

        public String phone;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_contacts_resolvedPeer.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            phone = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone);
        }
    }

    public static class TL_contacts_deleteContacts extends TLMethod {
        public static final int constructor = 0x3442a42f;

        public ArrayList<InputUser> id = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = Vector.deserialize(stream, InputUser::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, id);
        }
    }

    public static class TL_contacts_resetSaved extends TLMethod {
        public static final int constructor = 0x288774df;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_message_old extends Message {
        public static final int constructor = 0xae47106b;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_message_old2 extends Message {
        public static final int constructor = 0x79f5ab00;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_message_old3 extends Message {
        public static final int constructor = 0xf3a4c591;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 8) != 0) {
                reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = reply_to != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            if ((flags & 8) != 0) {
                reply_to.serializeToStream(stream);
            }
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_message_old4 extends Message {
        public static final int constructor = 0x3a1ea3f6;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 4) != 0) {
                fwd_from = MessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 8) != 0) {
                reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = fwd_from != null ? (flags | 4) : (flags &~ 4);
            flags = reply_to != null ? (flags | 8) : (flags &~ 8);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            if ((flags & 4) != 0) {
                fwd_from.serializeToStream(stream);
            }
            if ((flags & 8) != 0) {
                reply_to.serializeToStream(stream);
            }
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_messageForwarded_old extends Message {
        public static final int constructor = 0xb51388e7;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            id = stream.readInt32(exception);
            fwd_from = MessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            fwd_from.serializeToStream(stream);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_messageForwarded_old2 extends Message {
        public static final int constructor = 0x80c6ca13;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            fwd_from = MessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            fwd_from.serializeToStream(stream);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
        }
    }

    public static class TL_message_secret extends Message {
        public static final int constructor = 0xe8fac1da;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            out = (flags & 2) != 0;
            id = stream.readInt32(exception);
            ttl = stream.readInt32(exception);
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            entities = Vector.deserialize(stream, MessageEntity::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = out ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeInt32(ttl);
            from_id.serializeToStream(stream);
            peer_id.serializeToStream(stream);
            stream.writeInt32(date);
            stream.writeString(message);
            media.serializeToStream(stream);
            Vector.serialize(stream, entities);
        }
    }

    public static class TL_channels_createChannel extends TLMethod {
        public static final int constructor = 0x55e7e25e;

        public int flags;
        public boolean broadcast;
        public boolean megagroup;
        public String title;
        public String about;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            broadcast = (flags & 1) != 0;
            megagroup = (flags & 2) != 0;
            title = stream.readString(exception);
            about = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            flags = broadcast ? (flags | 1) : (flags &~ 1);
            flags = megagroup ? (flags | 2) : (flags &~ 2);
            stream.writeInt32(flags);
            stream.writeString(title);
            stream.writeString(about);
        }
    }

    public static class ChannelParticipant extends TLObject {
        public long user_id;
        public int date;

        public static ChannelParticipant TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            ChannelParticipant result = TL_channelParticipant.constructor != constructor ? null : new TL_channelParticipant();
            return TLObject.TLdeserialize(ChannelParticipant.class, result, stream, constructor, exception);
        }
    }

    public static class TL_channelParticipant extends ChannelParticipant {
        public static final int constructor = 0xc00c07c0;

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
            stream.writeInt32(date);
        }
    }

    public static class TL_channels_channelParticipant extends TLObject {
        public static final int constructor = 0xdfb80317;

        public ChannelParticipant participant;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_channels_channelParticipant TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_channels_channelParticipant result = TL_channels_channelParticipant.constructor != constructor ? null : new TL_channels_channelParticipant();
            return TLObject.TLdeserialize(TL_channels_channelParticipant.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            participant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            chats = Vector.deserialize(stream, Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            participant.serializeToStream(stream);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    /** One member of a channel or supergroup; USER_NOT_PARTICIPANT when that peer is none. */
    public static class TL_channels_getParticipant extends TLMethod {
        public static final int constructor = 0xa0ab6cc6;

        public InputChannel channel;
        public InputPeer participant;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TL_channels_channelParticipant.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            participant = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            participant.serializeToStream(stream);
        }
    }

    /** Makes a user an admin of a channel or supergroup with the given rights. */
    public static class TL_channels_editAdmin extends TLMethod {
        public static final int constructor = 0xd33c8902;

        public InputChannel channel;
        public InputUser user_id;
        public TL_chatAdminRights admin_rights;
        public String rank;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            admin_rights = TL_chatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            rank = stream.readString(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            channel.serializeToStream(stream);
            user_id.serializeToStream(stream);
            admin_rights.serializeToStream(stream);
            stream.writeString(rank);
        }
    }
}
