/*
 * Connection client for the sign-in service, built by SignInClientFactory. It gives the GmsClient
 * base the service descriptor, start action, feature list and a minimum version. It also turns the
 * bound IBinder into a SignInServiceProxy, which the sign-in calls fetch through getService.
 */
package app.gms.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.GmsClient;

import auth.identity.SignInNoOptions;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInServiceClient extends GmsClient {
    /**
     * Created empty once and returned for every service request; nothing in this class adds to it.
     */
    private final Bundle extras;

    public SignInServiceClient(final Context context, final Looper looper, final SignInNoOptions options, final ClientSettings settings, final ConnectionCallbacks callbacks, final OnConnectionFailedListener listener) {
        super(context, looper, 212, settings, callbacks, listener);
        extras = new Bundle();
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    protected final IInterface createServiceInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            final IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
            if (iInterface instanceof SignInServiceProxy) {
                return iInterface;
            }
            return new SignInServiceProxy(binder);
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SignInFeatures.features;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        // The same descriptor string that createServiceInterface looks up locally.
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
