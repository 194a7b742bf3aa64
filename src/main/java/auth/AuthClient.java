package auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.AuthApiOptions;
import app.auth.ProxyApis;
import common.internal.api.ClientSettings;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;
import com.google.android.gms.common.internal.OooO0OO_2;

/**
 * Connection client for the IAuthService binder; the descriptor and start action below must stay
 * in step with the remote service.
 */
public final class AuthClient extends OooO0OO_2 {

    private final Bundle extras;

    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, AuthApiOptions authApiOptions, OooO0o_2 connectionCallbacks, OooOOOO_2 connectionFailedListener) {
        // 16 is passed through to the superclass unchanged.
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        // Starts empty and is handed out by OooOooo as the same instance every time.
        extras = new Bundle();
    }

    @Override
    public final boolean OooOO0() {
        ClientSettings clientSettings = o00Ooo();
        return !TextUtils.isEmpty(clientSettings.getAccountName()) && 
            !clientSettings.getScopesForApi(ProxyApis.PROXY_API_CLIENT).isEmpty();
    }

    @Override
    public final int OooOOOo() {
        return 12451000;
    }

    @Override
    protected final IInterface OooOo0o(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(
            "com.google.android.gms.auth.api.internal.IAuthService");
        // Reuses an in-process object when the binder is local, avoiding a second proxy layer.
        if (queryLocalInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) queryLocalInterface;
        }
        return new AuthServiceProxy(iBinder);
    }

    @Override
    protected final Bundle OooOooo() {
        return extras;
    }

    @Override
    protected final String Oooo0O0() {
        // Must equal the descriptor used in OooOo0o and by AuthServiceProxy.
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String Oooo0OO() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean OoooOOo() {
        return true;
    }
}
