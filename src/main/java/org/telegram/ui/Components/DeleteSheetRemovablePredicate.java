/*
 * Predicate over MessageObject that defers to DeleteMessagesBottomSheet.isRemovable, with the
 * sheet fixed at construction, so it can feed collection or stream filters such as removeIf.
 */
package org.telegram.ui.Components;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;

public final class DeleteSheetRemovablePredicate implements Predicate<MessageObject> {
    public final DeleteMessagesBottomSheet sheet;
    public DeleteSheetRemovablePredicate(DeleteMessagesBottomSheet sheet) {
        this.sheet = sheet;
    }
    @Override
    public final boolean test(MessageObject message) {
        return DeleteMessagesBottomSheet.isRemovable(
                sheet,
                message
        );
    }
}
