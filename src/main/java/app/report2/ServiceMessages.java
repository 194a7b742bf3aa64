/*
 * Creates and recognises a local service message. The message is built with id 0, empty text and
 * the given time in seconds, then tagged by setting both its type and its contentType to 100001.
 */
package app.report2;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class ServiceMessages {
    public static final ServiceMessages INSTANCE = new ServiceMessages();

    private ServiceMessages() {}

    public static final MessageObject createServiceMessage(
            int accountInstance, int currentTimeSeconds) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 0;
        message.message = "";
        message.date = currentTimeSeconds;
        MessageObject messageObject = new MessageObject(accountInstance, message, false, false);
        // Both fields get the same code because isServiceMessage requires both to match before it
        // returns true.
        messageObject.type = 100001;
        messageObject.contentType = 100001;
        return messageObject;
    }

    public static final boolean isServiceMessage(MessageObject messageObject) {
        // A null message or any other type returns false before contentType is checked.
        if (messageObject == null || messageObject.type != 100001)
            return false;
        return messageObject.contentType == 100001;
    }
}
