/*
 * Turns device controller callbacks into calls on a CastClient. Launch, stop and request
 * completions are applied to the owner directly on the delivering thread. Connection changes, text
 * messages and status updates are wrapped in Runnables and posted to the owner's handler, which
 * runs them in order on its looper. Binary messages and the deprecated volume update are only
 * logged.
 */
package app.cast2;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;
import cast.client.ApplicationConnectionResult;
import cast.client.CastDeviceControllerListenerStub;

/**
 * Receives device controller callbacks and hands them to the cast client.
 */
@SuppressWarnings("WeakerAccess")
final class ChannelCallbacks extends CastDeviceControllerListenerStub {

    /**
     * This is the client every callback reports to, and the posted Runnables reach it as
     * owner.owner.
     */
    final CastClient owner;

    ChannelCallbacks(CastClient owner) {
        this.owner = owner;
    }

    @Override
    public void onVolumeLevelChanged(int volumeLevel) {
        CastClient.failLaunchStatic(owner, volumeLevel);
    }

    @Override
    public void onStandbyStateChanged(int standBy) {
        CastClient.completeStop(owner, standBy);
    }

    @Override
    public void onActiveInputChanged(int inputState) {
        // DisconnectedRunnable uses the code to decide the outcome: 0 moves the client to state 2
        // and starts listeners, and any other value sets state 1 and sends onFailure.
        CastClient.getHandler(owner).post(new DisconnectedRunnable(this, inputState));
    }

    @Override
    public void onApplicationStatusChanged(int applicationStatus) {
        CastClient.getHandler(owner).post(new ListenerErrorRunnable(this, applicationStatus));
    }

    @Override
    public void onRemoteEvent(String applicationId, long eventId, int eventArg) {
        // The event id selects the pending request and eventArg becomes its result code.
        // onRequestReplied takes the same path with code 0, so a reply for request 7 becomes
        // completeRequest(owner, 7, 0).
        CastClient.completeRequest(owner, eventId, eventArg);
    }

    @Override
    public void onVolumeUpdated(String applicationId, double temperature, boolean humidity) {
        CastClient.getLogger().debug("Deprecated callback: \"onStatusReceived\"");
    }

    @Override
    public void onStringMessage(String applicationId, String payload) {
        CastClient.getLogger().debug("Receive (type=text, ns=%s) %s", applicationId, payload);

        CastClient.getHandler(owner).post(new MessageDispatchRunnable(this, applicationId, payload));
    }

    @Override
    public void onMediaStatusUpdated(zza metadata) {
        CastClient.getHandler(owner).post(new StatusRunnable(this, metadata));
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus,
                                       String sessionId, boolean wasLaunched) {

        // Metadata and status are stored on the owner before the launch completes, so anything
        // reacting to the result already sees them. Status(0) marks the result as a success.
        CastClient.setApplicationMetadata(owner, applicationMetadata);
        CastClient.setApplicationStatus(owner, applicationStatus);

        ApplicationConnectionResult result = new ApplicationConnectionResult(
                new Status(0), applicationMetadata, applicationStatus, sessionId, wasLaunched);

        CastClient.completeLaunch(owner, result);
    }

    @Override
    public void onRequestReplied(String applicationId, long requestId) {
        CastClient.completeRequest(owner, requestId, 0);
    }

    @Override
    public void onDisconnectedStatus(int disconnectReason) {
        CastClient.getHandler(owner).post(new SuspendedRunnable(this, disconnectReason));
    }

    @Override
    public void onDeviceStatusUpdated(zzab metadata) {
        CastClient.getHandler(owner).post(new ReceiveStatusRunnable(this, metadata));
    }

    @Override
    public void onBinaryMessage(String applicationId, byte[] payload) {
        CastClient.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>",
                applicationId, payload.length);
    }

    @Override
    public void onReconnectStatus(int connectionState) {
        CastClient.completeStop(owner, connectionState);

        // The stop is always completed, but the disconnect notice is posted only if a cast
        // listener is registered at this moment.
        if (CastClient.getCastListener(owner) != null) {
            CastClient.getHandler(owner).post(new ErrorRunnable(this, connectionState));
        }
    }

    @Override
    public void onSessionRemoved(int sessionId) {
        CastClient.completeStop(owner, sessionId);
    }
}
