/*
 * Stores the arguments of an entities translation response so they can be handled later instead of
 * at once. Calling apply passes every stored value unchanged to
 * TranslationRequests.handleEntitiesResponse. All fields are final and set only in the
 * constructor, so each instance replays exactly one response.
 */
package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

public final class DeferredEntitiesResponse implements TranslationRequests.Task {
    public final TranslationRequests translator;
    public final TranslationRequests.EntitiesStep step;
    public final TranslationRequests.EntitiesListener listener;
    public final RequestDelegate delegate;
    public final TLRPC.TL_textWithEntities entities;
    public final TLRPC.TL_error error;

    /**
     * The argument order here matches the order in which apply forwards the fields to the handler.
     */
    public DeferredEntitiesResponse(TranslationRequests translator, TranslationRequests.EntitiesStep step, TranslationRequests.EntitiesListener listener, RequestDelegate delegate, TLRPC.TL_textWithEntities entities, TLRPC.TL_error error) {
        this.translator = translator;
        this.step = step;
        this.listener = listener;
        this.delegate = delegate;
        this.entities = entities;
        this.error = error;
    }

    /**
     * Fields go to the handler in constructor order, so reordering either side must be mirrored in
     * the other.
     */
    @Override
    public final void apply() {
        TranslationRequests.handleEntitiesResponse(this.translator, this.step, this.listener, this.delegate, this.entities, this.error);
    }
}
