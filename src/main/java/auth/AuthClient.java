/*
 * Binds to the auth service through GmsClient, supplying the service descriptor, start action and
 * minimum service version it needs. Once bound, the binder reaches createServiceInterface, which
 * reuses a local AuthServiceProxy when the binder lives in this process and otherwise wraps it in
 * a new one. requiresAccount decides from the client settings whether an account must be present.
 * The extras bundle built in the constructor is what getGetServiceRequestExtraArgs supplies for
 * service requests.
 */
package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.AuthApiOptions;
import app.auth.ProxyApis;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.GmsClient;

public final class AuthClient extends GmsClient {

    private final Bundle extras;

    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, AuthApiOptions authApiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        // Starts empty and is handed out by getGetServiceRequestExtraArgs as the same instance every time.
        extras = new Bundle();
    }

    @Override
    public final boolean requiresAccount() {
        ClientSettings clientSettings = getClientSettings();
        // True only when an account name is set and the PROXY_API_CLIENT scopes are non-empty; a
        // null or empty name gives false without the scopes being looked at, since
        // TextUtils.isEmpty treats null as empty and && short-circuits.
        return !TextUtils.isEmpty(clientSettings.getAccountName()) && 
            !clientSettings.getApplicableScopes(ProxyApis.PROXY_API_CLIENT).isEmpty();
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(
            "com.google.android.gms.auth.api.internal.IAuthService");
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must equal the descriptor used in createServiceInterface and by AuthServiceProxy.
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
