/*
 * Connection-level client for the telemetry service. It tells the GmsClient base which start
 * action and descriptor to bind, which features it offers and which extra arguments go with the
 * service request. Once bound, createServiceInterface turns the binder into the TelemetryService
 * that SendDataCallback calls.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import common.internal.api.ClientApiKey;
import app.gms.support.TelemetryFeatures;

public final class TelemetryServiceClient extends GmsClient {
    private final ClientApiKey apiKey;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, ClientApiKey apiKey, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The key is kept for getGetServiceRequestExtraArgs, and the other arguments go straight
        // to the base class.
        super(context, looper, 270, clientSettings, callbacks, listener);
        this.apiKey = apiKey;
    }

    // Minimum required service version.
    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    // Wraps the binder in the local interface if present, otherwise in a proxy.
    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives null rather than a proxy that wraps nothing.
        if (binder == null) {
            return null;
        }
        // The descriptor must match getServiceDescriptor(), or a local binder is never found and a proxy is
        // always built.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryService) {
            return (TelemetryService) localInterface;
        }
        return new TelemetryService(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.telemetryFeatures;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The stored API key is converted to a Bundle and sent as the extra arguments of the
        // service request.
        return apiKey.toBundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }
}
