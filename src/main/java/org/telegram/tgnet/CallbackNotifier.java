/*
 * Static hooks that accept a callback with a throwable or TL error but leave it uncalled.
 */
package org.telegram.tgnet;

/**
 * No-op callback notifications.
 */
public abstract class CallbackNotifier {
    public static void notifyThrowable(ResultCallback callback, Throwable throwable) {
    }

    public static void notifyTlError(ResultCallback callback, TLRPC.TL_error error) {
    }
}
