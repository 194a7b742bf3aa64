/*
 * Hands the outcome of a remote translation started by TranslationController.translateText back to
 * the delegate waiting for it. Both callbacks switch to the UI thread and remove the delegate from
 * the controller's pendingRequests map by request id, so whichever runs first takes the entry and
 * any later call finds nothing and does nothing. Every failure reaches the delegate as the error
 * text TO_LANG_INVALID, whatever its cause.
 */
package com.lanmerex.language;

import com.lanmerex.language.net.RemoteTranslateServer;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

class TranslateResultCallback implements RemoteTranslateServer.TranslateCallback {
    final TranslationController translationController;
    final int requestId;

    TranslateResultCallback(TranslationController translationController, int requestId) {
        this.translationController = translationController;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(final ArrayList result) {
        AndroidUtilities.runOnUIThread(() -> {
            RequestDelegate delegate = (RequestDelegate) translationController.pendingRequests.remove(this.requestId);
            if (delegate == null) {
                return;
            }
            TLRPC.TL_messages_translateResult response = new TLRPC.TL_messages_translateResult();
            // A null result still counts as success: the delegate gets an empty translate result,
            // not an error.
            if (result != null) {
                response.result.addAll(result);
            }
            delegate.run(response, null);
        });
    }

    @Override
    public void onError(Throwable error) {
        AndroidUtilities.runOnUIThread(() -> {
            RequestDelegate delegate = (RequestDelegate) translationController.pendingRequests.remove(this.requestId);
            if (delegate != null) {
                delegate.run(null, TranslationController.createError("TO_LANG_INVALID"));
            }
        });
    }
}
