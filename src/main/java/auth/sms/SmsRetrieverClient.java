/*
 * Connection client for the SMS retriever service. The framework binds with the start action and
 * descriptor declared here, then turns the binder into a service proxy through
 * createServiceInterface. ApiAcceptor later fetches that proxy with getService to make the
 * retrieve call.
 */
package auth.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.ClientSettings;

public final class SmsRetrieverClient extends com.google.android.gms.common.internal.GmsClient {

    public SmsRetrieverClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.internal.ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // 126 is passed to the base class as its integer id argument.
        super(context, looper, 126, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum service APK version this client accepts.
        return 12451000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // No binder yields no proxy.
        if (binder == null) {
            return null;
        }
        IInterface query = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        // An in-process object of proxy type is reused. Otherwise a new proxy wraps the remote
        // binder.
        if (query instanceof SmsRetrieverServiceProxy) {
            return query;
        }
        return new SmsRetrieverServiceProxy(binder);
    }

    @Override
    public final boolean usesClientTelemetry() {
        // Opts this client into client telemetry.
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.ALL_FEATURES;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }
}
