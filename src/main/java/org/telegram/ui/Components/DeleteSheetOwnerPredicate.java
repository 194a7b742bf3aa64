/*
 * Predicate over MessageObject that defers to DeleteMessagesBottomSheet.isOwnMessage, with the
 * sheet fixed at construction, so it can feed collection or stream filters such as removeIf.
 */
package org.telegram.ui.Components;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;

public final class DeleteSheetOwnerPredicate implements Predicate<MessageObject> {
    public final DeleteMessagesBottomSheet sheet;
    public DeleteSheetOwnerPredicate(DeleteMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }
    @Override
    public final boolean test(MessageObject message) {
        return DeleteMessagesBottomSheet.isOwnMessage(
                sheet,
                message
        );
    }
}
