/*
 * Captures a generic translation response as a TLObject plus an optional TL_error, with the step,
 * translator, listener and delegate needed to process it. apply later forwards everything to
 * TranslationRequests.handleTranslateResponse. Unlike the entities and message variants, the step
 * comes first, ahead of the translator, both here and in the handler call.
 */
package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DeferredResponse implements TranslationRequests.Task {
    public final TranslationRequests.TranslationStep step;
    public final TranslationRequests translator;
    public final TranslationSource.Listener listener;
    public final RequestDelegate delegate;
    /**
     * Kept as a plain TLObject; any narrowing to a concrete response type is left to the handler.
     */
    public final TLObject response;
    public final TLRPC.TL_error error;

    public DeferredResponse(TranslationRequests.TranslationStep step, TranslationRequests translator, TranslationSource.Listener listener, RequestDelegate delegate, TLObject response, TLRPC.TL_error error) {
        this.step = step;
        this.translator = translator;
        this.listener = listener;
        this.delegate = delegate;
        this.response = response;
        this.error = error;
    }

    /**
     * Passes the fields in the same step-first order the constructor took them.
     */
    @Override
    public final void apply() {
        TranslationRequests.handleTranslateResponse(this.step, this.translator, this.listener, this.delegate, this.response, this.error);
    }
}
