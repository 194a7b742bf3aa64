/*
 * Turns a message's sender id into a nullable Long, where zero means there is no sender.
 */
package app.result;

import org.telegram.messenger.MessageObject;

public abstract class SenderIdUtils {
    public static final Long senderIdOf(MessageObject value) {
        return senderIdOrNull(value);
    }

    private static final Long senderIdOrNull(MessageObject messageObject) {
        Long senderId = messageObject.getSenderId();
        // The id is unboxed for the comparison, so a zero id returns null rather than 0.
        if (senderId != 0) {
            return senderId;
        }
        return null;
    }
}
