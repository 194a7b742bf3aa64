/*
 * Receives the controller service's callbacks for one CastClientImpl2 and applies them to that
 * client. The client is held in an AtomicReference. detachClient swaps it for null and resets its
 * state, and after that every callback that looks up the client returns at once. Launch, stop and
 * request results are completed directly on the calling thread. Device status, application status,
 * reconnect notices and text messages are posted as tasks to a handler built from the client's
 * getStatus().
 */
package cast.client;

import ipc.base.MainHandler;

import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

final class ControllerListener extends CastDeviceControllerListener {
    private final AtomicReference clientRef;
    private final Handler handler;

    public ControllerListener(CastClientImpl2 castClientImpl2) {
        this.clientRef = new AtomicReference(castClientImpl2);
        this.handler = new MainHandler(castClientImpl2.getStatus());
    }

    @Override
    public final void onActiveInputChanged(int i) {
    }

    /**
     * Records metadata, application id, session id and status first, so a later bind sends these
     * ids. It then completes any pending launch with status 0 under appLock, the same lock
     * completePendingLaunch uses.
     */
    @Override
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.setApplicationMetadata(castClientImpl2, applicationMetadata);
        CastClientImpl2.setLastApplicationId(castClientImpl2, applicationMetadata.o0000oo());
        CastClientImpl2.setLastSessionId(castClientImpl2, sessionId);
        CastClientImpl2.setApplicationStatus(castClientImpl2, applicationStatus);
        synchronized (CastClientImpl2.getAppLock()) {
            if (CastClientImpl2.getPendingLaunchCallback(castClientImpl2) != null) {
                CastClientImpl2.getPendingLaunchCallback(castClientImpl2).OooO00o(new ApplicationConnectionResult(new Status(0), applicationMetadata, applicationStatus, sessionId, wasLaunched));
                CastClientImpl2.clearPendingLaunchCallback(castClientImpl2, null);
            }
        }
    }

    /**
     * Detaches the client whatever the code, so only the first such event is handled and a later
     * disconnect short-circuits. A nonzero code also calls o000oOoO(2) on the detached client.
     */
    @Override
    public final void onApplicationStatusChanged(int i) {
        com.google.android.gms.common.internal.BaseGmsClient client = detachClient();
        if (client != null) {
            CastClientImpl2.getLogger().debug("ICastDeviceControllerListener.onDisconnected: %d", Integer.valueOf(i));
            if (i != 0) {
                client.o000oOoO(2);
            }
        }
    }

    /**
     * Only logs the namespace and payload size; binary messages are not dispatched.
     */
    @Override
    public final void onBinaryMessage(String namespace, byte[] payload) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, Integer.valueOf(payload.length));
    }

    /**
     * getAndSet makes detaching atomic: among concurrent callers only one gets the client and
     * resets it, and the rest get null.
     */
    public final CastClientImpl2 detachClient() {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.getAndSet(null);
        if (castClientImpl2 == null) {
            return null;
        }
        CastClientImpl2.resetForDetach(castClientImpl2);
        return castClientImpl2;
    }

    /**
     * Status handling is posted to the handler as a MetadataDispatchTask rather than done on the
     * calling thread.
     */
    @Override
    public final void onDeviceStatusUpdated(zzab status) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.getLogger().debug("onDeviceStatusChanged");
        this.handler.post(new MetadataDispatchTask(this, castClientImpl2, status));
    }

    @Override
    public final void onDisconnectedStatus(int i) {
    }

    /**
     * Posted to the handler like device status, here as a StatusDispatchTask.
     */
    @Override
    public final void onMediaStatusUpdated(zza application) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.getLogger().debug("onApplicationStatusChanged");
        this.handler.post(new StatusDispatchTask(this, castClientImpl2, application));
    }

    /**
     * Clears the stored ids so the next bind request omits them, and completes any pending stop
     * result with the code. It posts an IntDispatchTask only when the client has a listener.
     */
    @Override
    public final void onReconnectStatus(int i) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.setLastApplicationId(castClientImpl2, null);
        CastClientImpl2.setLastSessionId(castClientImpl2, null);
        CastClientImpl2.setStatusCode(castClientImpl2, i);
        if (CastClientImpl2.getCastListener(castClientImpl2) != null) {
            this.handler.post(new IntDispatchTask(this, castClientImpl2, i));
        }
    }

    /**
     * Completes the pending request with the reported status. An id with no pending entry is
     * ignored.
     */
    @Override
    public final void onRemoteEvent(String namespace, long requestId, int statusCode) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.onRequestCompleted(castClientImpl2, requestId, statusCode);
    }

    /**
     * A reply counts as success, so the request completes with status 0.
     */
    @Override
    public final void onRequestReplied(String namespace, long requestId) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.onRequestCompleted(castClientImpl2, requestId, 0);
    }

    /**
     * This method and onStandbyStateChanged both complete the pending stop result with the given
     * code.
     */
    @Override
    public final void onSessionRemoved(int i) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.setStatusCode(castClientImpl2, i);
    }

    @Override
    public final void onStandbyStateChanged(int i) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.setStatusCode(castClientImpl2, i);
    }

    /**
     * Logs the full text at debug level, then posts a NamespaceMessageTask carrying the namespace
     * and message.
     */
    @Override
    public final void onStringMessage(String namespace, String message) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        CastClientImpl2.getLogger().debug("Receive (type=text, ns=%s) %s", namespace, message);
        this.handler.post(new NamespaceMessageTask(this, castClientImpl2, namespace, message));
    }

    /**
     * Completes the pending launch with this code and no application data.
     */
    @Override
    public final void onVolumeLevelChanged(int i) {
        CastClientImpl2 castClientImpl2 = (CastClientImpl2) this.clientRef.get();
        if (castClientImpl2 == null) {
            return;
        }
        castClientImpl2.completePendingLaunch(i);
    }

    /**
     * Only logged; the status, volume and mute values are not stored.
     */
    @Override
    public final void onVolumeUpdated(String status, double volume, boolean muted) {
        CastClientImpl2.getLogger().debug("Deprecated callback: \"onStatusreceived\"");
    }
}
