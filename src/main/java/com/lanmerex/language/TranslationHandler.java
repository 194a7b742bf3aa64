/*
 * Contract for starting, cancelling and sending per-account translateText requests, with results
 * delivered through a nested callback that has start and response hooks.
 */
package com.lanmerex.language;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public interface TranslationHandler {
    void onTranslateStarted();

    void cancelTranslations(long currentAccount);

    boolean sendTranslation(long currentAccount, TLRPC.TL_messages_translateText translationRequest, Integer maxLength,
                            TranslationResultCallback callback);

    interface TranslationResultCallback {
        void onResponse(TLObject response, TLRPC.TL_error error);

        void onStart();
    }
}
