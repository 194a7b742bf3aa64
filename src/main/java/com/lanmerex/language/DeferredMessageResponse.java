/*
 * Holds one rich-message translation result, or its error, together with the translator, listener
 * and request delegate. apply hands these to TranslationRequests.handleRichMessageResponse. The
 * captured values are final, so deferring the call does not change what the handler receives.
 */
package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

public final class DeferredMessageResponse implements TranslationRequests.Task {
    public final TranslationRequests translator;
    public final TranslationRequests.MessageStep listener;
    public final RequestDelegate delegate;
    public final TLRPC.TL_messages_translatedRichMessage message;
    public final TLRPC.TL_error error;

    /**
     * The listener parameter is a MessageStep, so it is stored as a step rather than as a
     * TranslationSource listener.
     */
    public DeferredMessageResponse(TranslationRequests translator, TranslationRequests.MessageStep listener, RequestDelegate delegate, TLRPC.TL_messages_translatedRichMessage message, TLRPC.TL_error error) {
        this.translator = translator;
        this.listener = listener;
        this.delegate = delegate;
        this.message = message;
        this.error = error;
    }

    /**
     * Runs the stored response through the shared static handler, keeping the argument order
     * unchanged.
     */
    @Override
    public final void apply() {
        TranslationRequests.handleRichMessageResponse(this.translator, this.listener, this.delegate, this.message, this.error);
    }
}
