package org.telegram.ui.Components;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;

/**
 * What the group call bar and the avatar container ask of the chat screen that hosts them. Each
 * question has the shared helper's answer unless the screen gives its own.
 */
public interface ChatActivityInterface {

    default TLRPC.Chat getChat() {
        return ChatActivityHelper.getChat(this);
    }

    default TLRPC.User getUser() {
        return ChatActivityHelper.getUser(this);
    }

    default ChatObject.Call getCall() {
        return ChatActivityHelper.getCall(this);
    }

    default long getChatId() {
        return ChatActivityHelper.getChatId(this);
    }

    default long getDialogId() {
        return ChatActivityHelper.getDialogId(this);
    }

    default boolean isCallActive() {
        return ChatActivityHelper.isCallActive(this);
    }

    default void setCallState(int state, int track, boolean animated, int pushState, boolean muted, int micState) {
        ChatActivityHelper.setCallState(this, state, track, animated, pushState, muted, micState);
    }

    default void resetCallState() {
        ChatActivityHelper.resetCallState(this);
    }

    default boolean isChannel() {
        return ChatActivityHelper.isChannel(this);
    }

    default boolean canManageCalls() {
        return ChatActivityHelper.canManageCalls(this);
    }
}
