package org.telegram.tgnet;

/**
 * Receives the result of a load, or the failure that stopped it.
 */
public interface ResultCallback<T> {

    void onComplete(T result);

    default void onError(Throwable throwable) {
        ResultCallbackDefaults.onError(this, throwable);
    }

    default void onError(TLRPC.TL_error error) {
        ResultCallbackDefaults.onError(this, error);
    }
}
