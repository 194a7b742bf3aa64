/*
 * Predicate over MessageObject that defers to the static DeleteMessagesBottomSheet.matchesObject
 * with the TLObject fixed at construction; no sheet is involved, only that object.
 */
package org.telegram.ui.Components;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;

public final class MessageObjectPredicate implements Predicate<MessageObject> {
    public final TLObject object;
    public MessageObjectPredicate(TLObject object) {
        this.object = object;
    }

    @Override
    public final boolean test(MessageObject message) {
        return DeleteMessagesBottomSheet.matchesObject(
                object,
                message
        );
    }
}
