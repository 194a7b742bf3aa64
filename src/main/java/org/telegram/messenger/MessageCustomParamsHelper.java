package org.telegram.messenger;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

/**
 * The message's local state that the server does not send (its translation, detected language and voice transcription),
 * kept in the custom_params column beside the message.
 */
public class MessageCustomParamsHelper {

    private static final int VERSION = 1;

    public static boolean isEmpty(TLRPC.Message message) {
        return message.originalLanguage == null && message.translatedToLanguage == null
                && message.translatedText == null && message.translatedTextFlag == 0 && message.voiceTranscription == null;
    }

    public static NativeByteBuffer writeLocalParams(TLRPC.Message message) {
        if (isEmpty(message)) {
            return null;
        }
        NativeByteBuffer calc = new NativeByteBuffer(true);
        write(message, calc);
        NativeByteBuffer data = new NativeByteBuffer(calc.length());
        write(message, data);
        return data;
    }

    private static void write(TLRPC.Message message, NativeByteBuffer stream) {
        stream.writeInt32(VERSION);
        int flags = 0;
        if (message.originalLanguage != null) {
            flags |= 1;
        }
        if (message.translatedToLanguage != null) {
            flags |= 2;
        }
        if (message.translatedText != null) {
            flags |= 4;
        }
        if (message.voiceTranscription != null) {
            flags |= 8;
        }
        stream.writeInt32(flags);
        stream.writeInt32(message.translatedTextFlag);
        if ((flags & 1) != 0) {
            stream.writeString(message.originalLanguage);
        }
        if ((flags & 2) != 0) {
            stream.writeString(message.translatedToLanguage);
        }
        if ((flags & 4) != 0) {
            message.translatedText.serializeToStream(stream);
        }
        if ((flags & 8) != 0) {
            stream.writeString(message.voiceTranscription);
            stream.writeInt32((message.voiceTranscriptionOpen ? 1 : 0) | (message.voiceTranscriptionFinal ? 2 : 0));
            stream.writeInt64(message.voiceTranscriptionId);
        }
    }

    /** Reads what writeLocalParams wrote into the message's local fields. */
    public static void readLocalParams(TLRPC.Message message, InputSerializedData stream) {
        if (stream == null || stream.remaining() < 8) {
            return;
        }
        int version = stream.readInt32(false);
        if (version != VERSION) {
            return;
        }
        int flags = stream.readInt32(false);
        message.translatedTextFlag = stream.readInt32(false);
        message.originalLanguage = (flags & 1) != 0 ? stream.readString(false) : null;
        message.translatedToLanguage = (flags & 2) != 0 ? stream.readString(false) : null;
        message.translatedText = (flags & 4) != 0 ? TLRPC.TL_textWithEntities.TLdeserialize(stream, stream.readInt32(false), false) : null;
        if ((flags & 8) != 0) {
            message.voiceTranscription = stream.readString(false);
            int state = stream.readInt32(false);
            message.voiceTranscriptionOpen = (state & 1) != 0;
            message.voiceTranscriptionFinal = (state & 2) != 0;
            message.voiceTranscriptionId = stream.readInt64(false);
        }
    }

    /** Copies the local state of one message onto another copy of it. */
    public static void copyParams(TLRPC.Message fromMessage, TLRPC.Message toMessage) {
        toMessage.originalLanguage = fromMessage.originalLanguage;
        toMessage.translatedToLanguage = fromMessage.translatedToLanguage;
        toMessage.translatedText = fromMessage.translatedText;
        toMessage.translatedTextFlag = fromMessage.translatedTextFlag;
        toMessage.voiceTranscription = fromMessage.voiceTranscription;
        toMessage.voiceTranscriptionOpen = fromMessage.voiceTranscriptionOpen;
        toMessage.voiceTranscriptionFinal = fromMessage.voiceTranscriptionFinal;
        toMessage.voiceTranscriptionId = fromMessage.voiceTranscriptionId;
    }
}
