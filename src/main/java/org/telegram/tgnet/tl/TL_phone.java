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
public class TL_phone {
    /** Group call requests. */
    public static class sendGroupCallMessage extends TLMethod {
        public static final int constructor = 0xd4f4591c;

        public TLRPC.TL_inputGroupCall call;
        public long random_id;
        public TLRPC.TL_textWithEntities message;

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLRPC.Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            call = TLRPC.TL_inputGroupCall.TLdeserialize(stream, stream.readInt32(exception), exception);
            random_id = stream.readInt64(exception);
            message = TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            call.serializeToStream(stream);
            stream.writeInt64(random_id);
            message.serializeToStream(stream);
        }
    }
}
