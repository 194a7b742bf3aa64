package app.photo;

import jsbridge.ResultCallback2;

import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatPingMsgRet;

import java.util.List;

import app.bridge.ChatMembersCallback;

import app.callbacks.CallbackUtils;

public final class PinnedCallback implements ChatMembersCallback {
    final ResultCallback2 callback;

    PinnedCallback(ResultCallback2 resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onPinnedMessagesLoaded(Long chatId, List list) {
        // A null or empty list counts as a failure, never as a success with no pinned messages.
        if (list == null || list.isEmpty()) {
            var c = this.callback;
            if (c != null) {
                CallbackUtils.fail(c, "Empty data !");
                return;
            }
            return;
        }
        // The chat id and the pinned-message list go back to the caller together.
        var resolve = new ChatPingMsgRet(chatId, list);
        var c2 = this.callback;
        if (c2 != null) {
            CallbackUtils.success(c2, resolve);
        }
    }

    @Override 
    public void onFailed(String message) {
        var c = this.callback;
        if (c == null) {
            return;
        }
        // Uses a fixed message instead, so the callback never receives null.
        CallbackUtils.fail(c, message == null ? "Call onFailed !" : message);
    }
}
