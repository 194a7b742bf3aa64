/*
 * Hands the result of an asynchronous request to ChatActivity as loaded emoji themes. Both error
 * overloads go to ResultCallbackDefaults along with this callback.
 */
package org.telegram.ui;

import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.ResultCallbackDefaults;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.EmojiThemes;

public final class EmojiThemesCallback implements ResultCallback {
    
    public final ChatActivity activity;
    
    public EmojiThemesCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public final void onComplete(Object result){
        // The result is cast without a check, so a value that is not an EmojiThemes throws
        // ClassCastException here.
        ChatActivity.onEmojiThemesLoaded(activity, (EmojiThemes) result);
    }

    @Override public void onError(Throwable error) {
        ResultCallbackDefaults.onError(this, error);
    }

    @Override public void onError(TLRPC.TL_error error) {
        ResultCallbackDefaults.onError(this, error);
    }
}
