/*
 * Holds a translate response and the objects that handle it, then hands all of them, in stored
 * order, to the static handleTranslateResult when apply runs.
 */
package com.lanmerex.language;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

/**
 * Defers handling of a translate response to {@link TranslateHandler#handleTranslateResult}.
 */
public final class TranslateResultAction implements TranslateHandler.TranslateAction {
    public final TranslateHandler handler;
    public final TranslateHandler.TranslateCallback callback;
    public final RequestDelegate delegate;
    public final TLRPC.TL_messages_translateResult result;
    public final TLRPC.TL_error error;

    /**
     * Stores each argument as given, with no checks, so null values reach handleTranslateResult
     * unchanged.
     */
    public TranslateResultAction(TranslateHandler translateHandler, TranslateHandler.TranslateCallback translateCallback, RequestDelegate requestDelegate, TLRPC.TL_messages_translateResult tL_messages_translateResult, TLRPC.TL_error tL_error) {
        this.handler = translateHandler;
        this.callback = translateCallback;
        this.delegate = requestDelegate;
        this.result = tL_messages_translateResult;
        this.error = tL_error;
    }

    @Override
    public final void apply() {
        // Each call passes the same five stored values, so calling apply again repeats the
        // handling.
        TranslateHandler.handleTranslateResult(this.handler, this.callback, this.delegate, this.result, this.error);
    }
}
