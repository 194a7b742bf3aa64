package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;

import common.internal.api.ClientApiKey;
import common.internal.api.ClientSettings;
import app.gms.support.TelemetryFeatures;

/**
 * Binds to the client telemetry service and passes the API key as the connection bundle.
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.OooO0OO_2 {
    private final ClientApiKey apiKey;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, ClientApiKey apiKey, OooO0o_2 callbacks, OooOOOO_2 listener) {
        // 270 is the service id passed to the base client; it must match the service this client
        // binds to.
        super(context, looper, 270, clientSettings, callbacks, listener);
        this.apiKey = apiKey;
    }

    // Minimum required service version.
    @Override
    public final int OooOOOo() {
        return 203400000;
    }

    // Wraps the binder in the local interface if present, otherwise in a proxy.
    @Override
    protected final IInterface OooOo0o(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // The descriptor must match Oooo0O0(), or a local binder is never found and a proxy is
        // always built.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryService) {
            return (TelemetryService) localInterface;
        }
        return new TelemetryService(binder);
    }

    @Override
    public final Feature[] OooOoO() {
        return TelemetryFeatures.telemetryFeatures;
    }

    @Override
    protected final Bundle OooOooo() {
        // The API key travels to the service as the bundle sent when connecting.
        return apiKey.toBundle();
    }

    @Override
    protected final String Oooo0O0() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String Oooo0OO() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean Oooo0oO() {
        return true;
    }
}
