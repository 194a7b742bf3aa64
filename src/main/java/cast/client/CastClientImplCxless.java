/*
 * Binds the same cast device controller service as CastClientImpl2 but keeps no connection state
 * or listener. It only builds the bind request and stops the connection on disconnect. The request
 * bundle carries the device, the cast flags, the record id under connectionless_client_record_id
 * and any caller extras. The client also reports that it uses client telemetry and declares
 * CastFeatures.ALL_FEATURES.
 */
package cast.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import app.cast2.CastFeatures;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ClientSettings;

public final class CastClientImplCxless extends com.google.android.gms.common.internal.GmsClient {
    private static final TagLogger logger = new TagLogger("CastClientImplCxless");
    private final CastDevice castDevice;
    private final long castFlags;
    private final Bundle extraBundle;
    private final String recordId;

    public CastClientImplCxless(Context context, Looper looper, ClientSettings settings, CastDevice device, long castFlags, Bundle extras, String recordId, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedCallbacks) {
        super(context, looper, 10, settings, (com.google.android.gms.common.api.internal.ConnectionCallbacks) connectedCallbacks, (com.google.android.gms.common.api.internal.OnConnectionFailedListener) connectionFailedCallbacks);
        this.castDevice = device;
        this.castFlags = castFlags;
        this.extraBundle = extras;
        this.recordId = recordId;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    /**
     * A null binder gives null. An in-process CastDeviceControllerProxy is reused; otherwise a new
     * proxy wraps the binder.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
        if (queryLocalInterface instanceof CastDeviceControllerProxy) {
            return (CastDeviceControllerProxy) queryLocalInterface;
        }
        return new CastDeviceControllerProxy(iBinder);
    }

    /**
     * Extras are copied last, so a caller key equal to the flags key or the record id key replaces
     * the value set here.
     */
    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        logger.debug("getRemoteService()");
        this.castDevice.putInBundle(bundle);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
        bundle.putString("connectionless_client_record_id", this.recordId);
        Bundle extras = this.extraBundle;
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    /**
     * There is no detach guard here, so each call sends stopConnection again. Remote or state
     * errors are only logged, and the base disconnect runs in finally.
     */
    @Override
    public final void disconnect() {
        try {
            ((CastDeviceControllerProxy) getService()).stopConnection();
        } catch (RemoteException | IllegalStateException e) {
            logger.debugWithThrowable(e, "Error while disconnecting the controller interface");
        } finally {
            super.disconnect();
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 19390000;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CastFeatures.ALL_FEATURES;
    }
}
