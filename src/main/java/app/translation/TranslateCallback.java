/*
 * Adapts a finished translation request to the static TranslationHandler2.deliverTranslation. The
 * constructor stores the owner, dialog id, request handle, follow-up callback, message and
 * language, and run forwards them all together with the callback argument.
 */
package app.translation;

import com.lanmerex.language.TranslationHandler2;
import com.lanmerex.language.TranslationManager;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class TranslateCallback implements Utilities.Callback {
    public final TranslationHandler2 owner;
    public final long dialogId;
    public final TranslationManager.RequestHandle target;
    public final Utilities.Callback callback;
    public final MessageObject message;
    public final String language;

    public TranslateCallback(TranslationHandler2 owner, long dialogId, TranslationManager.RequestHandle target, Utilities.Callback callback, MessageObject message, String language) {
        this.owner = owner;
        this.dialogId = dialogId;
        this.target = target;
        this.callback = callback;
        this.message = message;
        this.language = language;
    }

    @Override
    public final void run(final Object res) {
        // The argument is cast to TL_error, so only null or a TL_error may be passed; any other
        // object throws ClassCastException.
        TranslationHandler2.deliverTranslation(owner, dialogId, target, callback, message, language, (TLRPC.TL_error) res);
    }
}
