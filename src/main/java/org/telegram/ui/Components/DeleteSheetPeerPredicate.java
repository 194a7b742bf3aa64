/*
 * Predicate over MessageObject that defers to the static DeleteMessagesBottomSheet.matchesPeer
 * with the TLRPC.InputPeer fixed at construction; no sheet is involved, only the peer.
 */
package org.telegram.ui.Components;

import java.util.function.Predicate;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class DeleteSheetPeerPredicate implements Predicate<MessageObject> {
    public final TLRPC.InputPeer peer;

    public DeleteSheetPeerPredicate(TLRPC.InputPeer peer) {
        this.peer = peer;
    }

    @Override
    public final boolean test(MessageObject message) {
        return DeleteMessagesBottomSheet.matchesPeer(
                peer,
                message
        );
    }
}
