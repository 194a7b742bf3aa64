/*
 * Login-flow listener: asked to start a token export, told of a timeout, and given the
 * authorization on success.
 */
package app.login;

import org.telegram.tgnet.TLRPC;

public interface LoginFlowListener {
    void beginExportLoginToken(boolean userLoggedIn, LoginAnalytics analytics, LoginAnalytics.Event event);

    void onLoginTimeOut();

    void onSuccess(TLRPC.TL_auth_authorization authorization, long currentTime, LoginAnalytics analytics, long tgUid);
}
