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
public class TL_account {
    /** Account settings requests: privacy rules and global privacy settings. */
    public static class privacyRules extends TLObject {
        public static final int constructor = 0x80b35001;

        public ArrayList<TLRPC.PrivacyRule> rules = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static privacyRules TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            privacyRules result = privacyRules.constructor != constructor ? null : new privacyRules();
            return TLObject.TLdeserialize(privacyRules.class, result, stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            rules = Vector.deserialize(stream, TLRPC.PrivacyRule::TLdeserialize, exception);
            chats = Vector.deserialize(stream, TLRPC.Chat::TLdeserialize, exception);
            users = Vector.deserialize(stream, TLRPC.User::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            Vector.serialize(stream, rules);
            Vector.serialize(stream, chats);
            Vector.serialize(stream, users);
        }
    }

    public static class getPrivacy extends TLMethod {
        public static final int constructor = 0x61c8dee0;

        public TLRPC.InputPrivacyKey key;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return privacyRules.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            key = TLRPC.InputPrivacyKey.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            key.serializeToStream(stream);
        }
    }

    public static class setPrivacy extends TLMethod {
        public static final int constructor = 0x3ca4ca29;

        public TLRPC.InputPrivacyKey key;
        public ArrayList<TLRPC.InputPrivacyRule> rules = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return privacyRules.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            key = TLRPC.InputPrivacyKey.TLdeserialize(stream, stream.readInt32(exception), exception);
            rules = Vector.deserialize(stream, TLRPC.InputPrivacyRule::TLdeserialize, exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            key.serializeToStream(stream);
            Vector.serialize(stream, rules);
        }
    }

    public static class getGlobalPrivacySettings extends TLMethod {
        public static final int constructor = 0x3a2766ef;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLRPC.TL_globalPrivacySettings.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class setGlobalPrivacySettings extends TLMethod {
        public static final int constructor = 0x40dd9276;

        public TLRPC.TL_globalPrivacySettings settings;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLRPC.TL_globalPrivacySettings.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            settings = TLRPC.TL_globalPrivacySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            settings.serializeToStream(stream);
        }
    }
}
