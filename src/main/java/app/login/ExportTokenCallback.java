/*
 * Receives either an exported login token string or a TLRPC error.
 */
package app.login;

import org.telegram.tgnet.TLRPC;

public interface ExportTokenCallback {
    void onSuccess(String token);

    void onError(TLRPC.TL_error error);
}
