/*
 * Binder callback interface through which a cast device controller reports session, application,
 * message, volume, status and connection events. CastDeviceControllerListenerStub maps each
 * incoming transaction code to one of these methods.
 */
package cast.client;

import android.os.IInterface;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface {
    void onSessionRemoved(int statusCode);

    void onBinaryMessage(String namespace, byte[] message);

    void onDeviceStatusUpdated(zzab status);

    void onStandbyStateChanged(int state);

    void onApplicationStatusChanged(int statusCode);

    void onRequestReplied(String namespace, long requestId);

    void onActiveInputChanged(int state);

    /**
     * Carries a status code along with the namespace and request id, unlike onRequestReplied.
     */
    void onRemoteEvent(String namespace, long requestId, int statusCode);

    void onDisconnectedStatus(int statusCode);

    void onReconnectStatus(int statusCode);

    void onVolumeUpdated(String statusText, double volume, boolean muted);

    void onMediaStatusUpdated(zza status);

    void onStringMessage(String namespace, String message);

    void onApplicationConnected(ApplicationMetadata metadata, String sessionId, String statusText, boolean relaunched);

    void onVolumeLevelChanged(int level);
}
