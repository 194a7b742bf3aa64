/*
 * Connects to the sign-in service and fixes the options used by every call through it. The
 * constructor copies the caller's options, or starts empty when they are null, stamps a log
 * session id from NonceGenerator, adds each scope the client settings request and freezes the
 * result. RevokeAccessOperation and SignOutOperation read it through getOptions, and
 * getSignInIntent hands it to SignInCommon.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GmsClient;

import java.util.Set;

import com.google.android.gms.common.internal.ClientSettings;

import app.gms.identity.NonceGenerator;

public final class SignInClientImpl extends GmsClient {
    private final GoogleSignInOptions options;

    public SignInClientImpl(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
        GoogleSignInOptions.Builder builder;
        if (signInOptions != null) {
            builder = new GoogleSignInOptions.Builder(signInOptions);
        } else {
            builder = new GoogleSignInOptions.Builder();
        }
        // The nonce is generated once here, so every call through this client carries the same
        // session id.
        String generateNonce = NonceGenerator.generateNonce();
        builder.setLogSessionId(generateNonce);
        // Adds every scope the client settings ask for to the sign-in options
        if (!clientSettings.getAllRequestedScopes().isEmpty()) {
            for (Scope scope : (Set<Scope>) clientSettings.getAllRequestedScopes()) {
                builder.requestScopes(scope);
            }
        }
        this.options = builder.build();
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Intent getSignInIntent() {
        return SignInCommon.getSignInIntent2(getContext(), this.options);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no service interface rather than a proxy around null.
        if (iBinder == null) {
            return null;
        }
        // A binder in this process that already exposes the proxy type is reused; otherwise calls
        // go through a new SignInServiceProxy over the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        if (queryLocalInterface instanceof SignInServiceProxy) {
            return queryLocalInterface;
        }
        return new SignInServiceProxy(iBinder);
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getOptions() {
        return this.options;
    }
}
