package org.telegram.tgnet;

/**
 * Called back with the answer to a request: the response, or the error that the server gave.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
