/*
 * Keeps a client-side mirror of one cast device controller connection and turns the service's
 * callbacks into listener calls and completed results. The base GmsClient binds the service.
 * getGetServiceRequestExtraArgs hands the service a fresh ControllerListener, whose callbacks
 * reach this class through the package-level static helpers. Device and application status updates
 * are compared with the cached fields, and the listener fires on a change or on the first update
 * after a successful connect. Launch, stop and per-request results are held until the service
 * answers, then completed and cleared. disconnect detaches the listener first, so a second call
 * returns early.
 */
package cast.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import app.cast2.CastApi;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CastClientImpl2 extends com.google.android.gms.common.internal.GmsClient {
    private static final TagLogger logger = new TagLogger("CastClientImpl");
    /**
     * Static, so it is shared by every instance. Guards pendingStopCallback so that completing it
     * and clearing it happen together.
     */
    private static final Object statusLock = new Object();
    /**
     * Static lock shared by all instances that guards pendingLaunchCallback. ControllerListener
     * takes the same lock through getAppLock when it completes a launch.
     */
    private static final Object appLock = new Object();
    private final CastApi.CastStatusCallback castListener;
    private final CastDevice castDevice;
    private final long castFlags;
    private double volume;
    private boolean muted;
    private zzav deviceStatus;
    private String applicationStatus;
    private ApplicationMetadata applicationMetadata;
    /**
     * activeInputState and standbyState start at -1 from resetState, so the first reported value
     * other than -1 counts as a change.
     */
    private int activeInputState;
    private int standbyState;
    /**
     * Both flags are set true only on a successful connect in onPostInitHandler. Each is cleared
     * after the first matching update, which forces one listener call even when nothing changed.
     */
    private boolean firstApplicationStatusUpdate;
    private boolean firstDeviceStatusUpdate;
    private final Bundle extraBundle;
    /**
     * Guarded by its own monitor. It is emptied on disconnect and on connection failure.
     */
    private final Map messageReceivedCallbacks;
    private ControllerListener serviceListener;
    private boolean initialized;
    private final AtomicLong nextRequestId;
    /**
     * Sent in the next service request bundle. It is set by onApplicationConnected and cleared by
     * onReconnectStatus.
     */
    private String lastApplicationId;
    private String lastSessionId;
    /**
     * Maps a request id to a ResultHolder and is guarded by its own monitor. Each entry is removed
     * when the service reports that id.
     */
    private final Map pendingResults;
    private com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder pendingLaunchCallback;
    private com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder pendingStopCallback;
    /**
     * One-shot connection hint, built only for status 2300 and handed out once by
     * getConnectionHint.
     */
    private Bundle pendingExtras;

    public CastClientImpl2(Context context, Looper looper, ClientSettings settings, CastDevice castDevice, long castFlags, CastApi.CastStatusCallback callback, Bundle extras, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectedCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedCallbacks) {
        super(context, looper, 10, settings, (com.google.android.gms.common.api.internal.ConnectionCallbacks) connectedCallbacks, (com.google.android.gms.common.api.internal.OnConnectionFailedListener) connectionFailedCallbacks);
        this.castDevice = castDevice;
        this.castListener = callback;
        this.castFlags = castFlags;
        this.extraBundle = extras;
        this.messageReceivedCallbacks = new HashMap();
        this.nextRequestId = new AtomicLong(0L);
        this.pendingResults = new HashMap();
        // Sets the -1 sentinels and zero volume before any callback can compare against them.
        resetState();
        getVolumeIncrement();
    }

    /**
     * Completes the pending stop result with statusCode and clears it under statusLock. A second
     * call finds null and does nothing.
     */
    private final void completeStopCallback(int statusCode) {
        synchronized (statusLock) {
            com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback = this.pendingStopCallback;
            if (callback != null) {
                callback.OooO00o(new Status(statusCode));
                this.pendingStopCallback = null;
            }
        }
    }

    /**
     * Clears cached device and application state. It runs at construction and when the listener
     * detaches, so values cached from a past connection cannot suppress change callbacks on the
     * next one.
     */
    private final void resetState() {
        this.initialized = false;
        this.activeInputState = -1;
        this.standbyState = -1;
        this.applicationMetadata = null;
        this.applicationStatus = null;
        this.volume = 0.0d;
        getVolumeIncrement();
        this.muted = false;
        this.deviceStatus = null;
    }

    private final void removeMessageCallbacks() {
        logger.debug("removing all MessageReceivedCallbacks");
        synchronized (this.messageReceivedCallbacks) {
            this.messageReceivedCallbacks.clear();
        }
    }

    /**
     * Removes the holder while holding the map's lock but completes it after releasing the lock,
     * so the callback runs without that lock held. An unknown or already completed id is ignored.
     */
    private final void completePendingRequest(long requestId, int statusCode) {
        com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback;
        synchronized (this.pendingResults) {
            callback = (com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder) this.pendingResults.remove(Long.valueOf(requestId));
        }
        if (callback != null) {
            callback.OooO00o(new Status(statusCode));
        }
    }

    /**
     * These package-level static helpers let ControllerListener read and change this client's
     * private state without making that state public.
     */
    static CastApi.CastStatusCallback getCastListener(CastClientImpl2 castClientImpl2) {
        return castClientImpl2.castListener;
    }

    static CastDevice getCastDevice(CastClientImpl2 castClientImpl2) {
        return castClientImpl2.castDevice;
    }

    static TagLogger getLogger() {
        return logger;
    }

    static com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder getPendingLaunchCallback(CastClientImpl2 castClientImpl2) {
        return castClientImpl2.pendingLaunchCallback;
    }

    static Object getAppLock() {
        return appLock;
    }

    static void setApplicationStatus(CastClientImpl2 castClientImpl2, String status) {
        castClientImpl2.applicationStatus = status;
    }

    static void setApplicationMetadata(CastClientImpl2 castClientImpl2, ApplicationMetadata applicationMetadata) {
        castClientImpl2.applicationMetadata = applicationMetadata;
    }

    /**
     * Completes the pending stop result with statusCode.
     */
    static void setStatusCode(CastClientImpl2 castClientImpl2, int statusCode) {
        castClientImpl2.completeStopCallback(statusCode);
    }

    /**
     * Compares each part of the new status with the cached value, stores any change and reports it
     * to castListener. The volume, active input and standby listener calls each fire on a change
     * or on the first update after connect.
     */
    static void updateDeviceStatus(CastClientImpl2 castClientImpl2, zzab status) {
        boolean volumeChanged;
        ApplicationMetadata applicationMetadata = status.o000OO();
        // Unlike the checks below, this one ignores firstDeviceStatusUpdate and fires only on a
        // real change.
        if (!CastUtils.areEqual(applicationMetadata, castClientImpl2.applicationMetadata)) {
            castClientImpl2.applicationMetadata = applicationMetadata;
            castClientImpl2.castListener.onApplicationMetadataChanged(applicationMetadata);
        }
        double volumeLevel = status.o0000oO();
        // NaN levels are ignored, and differences of 1e-7 or less count as equal so small float
        // noise does not fire the listener. Example: cached 0.5 and reported 0.50000005 differ by
        // 5e-8, so no change is recorded.
        if (!Double.isNaN(volumeLevel) && Math.abs(volumeLevel - castClientImpl2.volume) > 1.0E-7d) {
            castClientImpl2.volume = volumeLevel;
            volumeChanged = true;
        } else {
            volumeChanged = false;
        }
        boolean isMuted = status.o0000OO0();
        // A mute toggle on its own also counts as a volume change.
        if (isMuted != castClientImpl2.muted) {
            castClientImpl2.muted = isMuted;
            volumeChanged = true;
        }
        Double.isNaN(status.o0000oo());
        TagLogger tagLogger = logger;
        tagLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(castClientImpl2.firstDeviceStatusUpdate));
        CastApi.CastStatusCallback castStatusCallback = castClientImpl2.castListener;
        // A volume or mute change, or the first update after connect, calls onStandbyChanged.
        if (castStatusCallback != null && (volumeChanged || castClientImpl2.firstDeviceStatusUpdate)) {
            castStatusCallback.onStandbyChanged();
        }
        int activeInput = status.o0000O0();
        boolean activeInputChanged;
        if (activeInput != castClientImpl2.activeInputState) {
            castClientImpl2.activeInputState = activeInput;
            activeInputChanged = true;
        } else {
            activeInputChanged = false;
        }
        tagLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(castClientImpl2.firstDeviceStatusUpdate));
        CastApi.CastStatusCallback castStatusCallback2 = castClientImpl2.castListener;
        // The new active input state is passed to onApplicationStopFailed.
        if (castStatusCallback2 != null && (activeInputChanged || castClientImpl2.firstDeviceStatusUpdate)) {
            castStatusCallback2.onApplicationStopFailed(castClientImpl2.activeInputState);
        }
        int standby = status.o0000O0O();
        boolean standbyChanged;
        if (standby != castClientImpl2.standbyState) {
            castClientImpl2.standbyState = standby;
            standbyChanged = true;
        } else {
            standbyChanged = false;
        }
        tagLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(castClientImpl2.firstDeviceStatusUpdate));
        CastApi.CastStatusCallback castStatusCallback3 = castClientImpl2.castListener;
        // The standby state is passed to onError under the same rule.
        if (castStatusCallback3 != null && (standbyChanged || castClientImpl2.firstDeviceStatusUpdate)) {
            castStatusCallback3.onError(castClientImpl2.standbyState);
        }
        // The cached deviceStatus is replaced only when it differs, and no listener call is made
        // for it.
        if (!CastUtils.areEqual(castClientImpl2.deviceStatus, status.o0000O())) {
            castClientImpl2.deviceStatus = status.o0000O();
        }
        // Cleared only after every check above, so all three listener calls see the first-update
        // flag.
        castClientImpl2.firstDeviceStatusUpdate = false;
    }

    static void resetForDetach(CastClientImpl2 castClientImpl2) {
        castClientImpl2.resetState();
    }

    /**
     * Stores a changed status text and calls onInactiveStateChanged on a change or on the first
     * application update after connect, then clears that flag.
     */
    static void updateApplicationStatus(CastClientImpl2 castClientImpl2, zza appStatus) {
        String statusText = appStatus.o0000oo();
        boolean changed = false;
        if (!CastUtils.areEqual(statusText, castClientImpl2.applicationStatus)) {
            castClientImpl2.applicationStatus = statusText;
            changed = true;
        }
        TagLogger tagLogger = logger;
        tagLogger.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(castClientImpl2.firstApplicationStatusUpdate));
        CastApi.CastStatusCallback castStatusCallback = castClientImpl2.castListener;
        if (castStatusCallback != null && (changed || castClientImpl2.firstApplicationStatusUpdate)) {
            castStatusCallback.onInactiveStateChanged();
        }
        castClientImpl2.firstApplicationStatusUpdate = false;
    }

    static void setLastApplicationId(CastClientImpl2 castClientImpl2, String applicationId) {
        castClientImpl2.lastApplicationId = applicationId;
    }

    static void setLastSessionId(CastClientImpl2 castClientImpl2, String sessionId) {
        castClientImpl2.lastSessionId = sessionId;
    }

    static void clearPendingLaunchCallback(CastClientImpl2 castClientImpl2, com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback) {
        castClientImpl2.pendingLaunchCallback = null;
    }

    static Map getMessageCallbacks(CastClientImpl2 castClientImpl2) {
        return castClientImpl2.messageReceivedCallbacks;
    }

    static void onRequestCompleted(CastClientImpl2 castClientImpl2, long requestId, int statusCode) {
        castClientImpl2.completePendingRequest(requestId, statusCode);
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
     * A null binder yields null. An in-process binder's own CastDeviceControllerProxy is reused;
     * otherwise a new proxy wraps the remote binder.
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
     * Builds the bind request: device, flags, caller extras, a new listener and the last
     * application and session ids. The listener is put after the extras, so a "listener" key in
     * extras is overwritten, while extras can overwrite the flags key. The session id is sent only
     * together with an application id.
     */
    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        logger.debug("getRemoteService(): mLastApplicationId=%s, mLastSessionId=%s", this.lastApplicationId, this.lastSessionId);
        this.castDevice.putInBundle(bundle);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
        Bundle extras = this.extraBundle;
        if (extras != null) {
            bundle.putAll(extras);
        }
        // Each bind makes a new listener, which replaces the one that disconnect would detach.
        this.serviceListener = new ControllerListener(this);
        bundle.putParcelable("listener", new BinderWrapper(this.serviceListener));
        String applicationId = this.lastApplicationId;
        if (applicationId != null) {
            bundle.putString("last_application_id", applicationId);
            String sessionId = this.lastSessionId;
            if (sessionId != null) {
                bundle.putString("last_session_id", sessionId);
            }
        }
        return bundle;
    }

    /**
     * Both 0 and 2300 count as connected and arm the first-update flags, so the next device status
     * and the next application status each reach the listener even if unchanged. Any other code
     * leaves the client uninitialized.
     */
    @Override
    protected final void onPostInitHandler(int statusCode, IBinder iBinder, Bundle bundle, int startId) {
        logger.debug("in onPostInitHandler; statusCode=%d", Integer.valueOf(statusCode));
        if (statusCode == 0 || statusCode == 2300) {
            this.initialized = true;
            this.firstApplicationStatusUpdate = true;
            this.firstDeviceStatusUpdate = true;
        } else {
            this.initialized = false;
        }
        // 2300 means the app is no longer running: connect anyway and pass that on as a connection hint
        if (statusCode == 2300) {
            this.pendingExtras = new Bundle();
            this.pendingExtras.putBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING", true);
            // Rewritten to 0 before the base handler sees it, so the base class treats the connect
            // as a success.
            statusCode = 0;
        }
        super.onPostInitHandler(statusCode, iBinder, bundle, startId);
    }

    /**
     * Drops message callbacks after the base class has recorded the failure.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
        removeMessageCallbacks();
    }

    /**
     * Swapping serviceListener to null and detaching it makes this run once. A second call, or a
     * call after the service has detached the listener, finds null and returns early without
     * calling super.disconnect.
     */
    @Override
    public final void disconnect() {
        logger.debug("disconnect(); ServiceListener=%s, isConnected=%b", this.serviceListener, Boolean.valueOf(isConnected()));
        ControllerListener controllerListener = this.serviceListener;
        this.serviceListener = null;
        if (controllerListener == null || controllerListener.detachClient() == null) {
            logger.debug("already disposed, so short-circuiting");
            return;
        }
        // Remote or state errors from stopping the connection are only logged, and
        // super.disconnect still runs in the finally block.
        removeMessageCallbacks();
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
        return 12800000;
    }

    /**
     * Returns the 2300 hint once and clears it. After that, the base class hint is returned.
     */
    @Override
    public final Bundle getConnectionHint() {
        Bundle bundle = this.pendingExtras;
        if (bundle != null) {
            this.pendingExtras = null;
            return bundle;
        }
        return super.getConnectionHint();
    }

    /**
     * Picks the volume step from device checks: 0.02 when o0000OO(2048) holds. Otherwise it is
     * 0.02 only if o0000OO(4) holds, o0000OO(1) does not, and o0000O() is not the fixed device
     * name; every other case gives 0.05. Example: o0000OO(2048) false, o0000OO(4) true, o0000OO(1)
     * false and another name give 0.02; o0000OO(4) false gives 0.05.
     */
    final double getVolumeIncrement() {
        Preconditions.checkNotNull(this.castDevice, "device should not be null");
        if (this.castDevice.o0000OO(2048)) {
            return 0.02d;
        }
        return (!this.castDevice.o0000OO(4) || this.castDevice.o0000OO(1) || "Chromecast Audio".equals(this.castDevice.o0000O())) ? 0.05d : 0.02d;
    }

    /**
     * Completes the pending launch under appLock with statusCode and no metadata, status or
     * session id, then clears it. ControllerListener.onVolumeLevelChanged calls this.
     */
    public final void completePendingLaunch(int statusCode) {
        synchronized (appLock) {
            com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback = this.pendingLaunchCallback;
            if (callback != null) {
                callback.OooO00o(new ApplicationConnectionResult(new Status(statusCode), null, null, null, false));
                this.pendingLaunchCallback = null;
            }
        }
    }
}
