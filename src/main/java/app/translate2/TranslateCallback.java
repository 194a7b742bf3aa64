/*
 * Receives translation lifecycle events: a start signal, the translated text alongside the raw
 * result, or an error.
 */
package app.translate2;

import org.telegram.tgnet.TLRPC;

public interface TranslateCallback {

    void onTranslated(CharSequence result, TLRPC.TL_messages_translateResult originalResult);

    void onError(Throwable throwable);

    void onStarted();

}
