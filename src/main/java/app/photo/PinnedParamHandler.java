/*
 * Builds an UploadAction that parses its string parameter as JSON into a JSPinnedMsgParam and logs
 * the chat id. It then asks the app's providers to load that chat's pinned messages. The outcome
 * goes back through a PinnedCallback that wraps the caller's ResultCallback2.
 */
package app.photo;

import jsbridge.UploadAction;
import jsbridge.ResultCallback2;

import android.util.Log;

import com.lanmerex.TmExtApp.web.js.JSPinnedMsgParam;

import app.core2.AppBootstrap;

import app.callbacks.CallbackUtils;

public abstract class PinnedParamHandler {
    public static final UploadAction createHandler() {
        return (s, result) -> parsePinnedParam(s, result);
    }

    private static final void parsePinnedParam(String param, ResultCallback2 callback) {
        try {
            var p = (param != null) ? (JSPinnedMsgParam) CallbackUtils.fromJson(param, JSPinnedMsgParam.class) : null;
            Log.d("dev-test-pinned_param", String.valueOf(p != null ? p.getChatId() : null));
            Long chatId;
            // A null param or a missing chat id loads the pinned messages of chat 0 instead of failing.
            AppBootstrap.INSTANCE.getProviders().loadPinnedMessages((p == null || (chatId = p.getChatId()) == null) ? 0L : chatId, new PinnedCallback(callback));
        } catch (Throwable e) {
            // Anything thrown while parsing or starting the load is reported as "Bad params !".
            // With a null callback the error is dropped.
            if (callback != null) {
                CallbackUtils.fail(callback, "Bad params !");
            }
        }
    }
}
