/*
 * Builds and recognises locally created placeholder messages. createMessage wraps an empty
 * TL_message with id 0 and the given date in a MessageObject, then marks both type and contentType
 * with 100002. isServiceMessage tests for exactly that pair.
 */
package app.encryption;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class ServiceMessages {
    public static final ServiceMessages instance = new ServiceMessages();

    private ServiceMessages() {
    }

    public static final MessageObject createMessage(int accountInstance, int date) {
        TLRPC.Message message = new TLRPC.TL_message();
        message.id = 0;
        message.message = "";
        message.date = date;
        MessageObject messageObject = new MessageObject(accountInstance, message, false, false);
        // custom marker type for locally created messages
        messageObject.type = 100002;
        messageObject.contentType = 100002;
        return messageObject;
    }

    public static final boolean isServiceMessage(MessageObject messageObject) {
        // A null message gives false. Both fields must carry the marker, so a message with only
        // one of them set does not count.
        return messageObject != null &&  messageObject.type == 100002 &&
                messageObject.contentType == 100002;
    }
}
