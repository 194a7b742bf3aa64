/*
 * Static helpers keyed on a ChatActivityInterface; as written, each ignores its argument and
 * returns a fixed value: null objects, zero ids, false flags, or nothing.
 */
package org.telegram.ui.Components;

import org.telegram.messenger.ChatObject;
import org.telegram.tgnet.TLRPC;

public abstract class ChatActivityHelper {
    /**
     * Gives null for any activity, so the result must be null-checked before use.
     */
    public static TLRPC.Chat getChat(ChatActivityInterface activity) {
        return null;
    }
    public static TLRPC.User getUser(ChatActivityInterface activity) {
        return null;
    }
    public static ChatObject.Call getCall(ChatActivityInterface activity) {
        return null;
    }
    public static long getChatId(ChatActivityInterface activity) {
        return 0;
    }
    public static long getDialogId(ChatActivityInterface activity) {
        return 0;
    }
    public static boolean isCallActive(ChatActivityInterface activity) {
        return false;
    }
    /**
     * Takes the full call state but stores none of it, so isCallActive still answers false
     * afterwards.
     */
    public static void setCallState(ChatActivityInterface activity, int state, int track, boolean animated, int pushState, boolean muted, int micState) {
    }
    public static void resetCallState(ChatActivityInterface activity) {
    }
    public static boolean isChannel(ChatActivityInterface activity) {
        return false;
    }
    public static boolean canManageCalls(ChatActivityInterface activity) {
        return false;
    }
}
