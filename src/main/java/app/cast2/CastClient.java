/*
 * Connects to a cast device through GoogleApi. Public calls check their input and queue
 * TaskApiCall writes, and those writes later run against a CastClientImplCxless and its
 * CastDeviceControllerProxy. Results come back asynchronously: launch, stop and message requests
 * park a TaskCompletionSource in a field or map, and package-level static helpers such as
 * completeLaunch, completeRequest and completeStop resolve it. The same helpers let other classes
 * in the package set the connection state and push device and application status. That status is
 * compared with cached fields before any listener is called. launchLock and stopLock guard the
 * single pending launch and stop sources, and messageCallbacks is locked on itself wherever it is
 * read or changed.
 */
package app.cast2;

import ipc.base.MainHandler;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import cast.client.CastClientImplCxless;
import cast.client.CastConstants;
import cast.client.CastDeviceControllerListener;
import cast.client.CastDeviceControllerProxy;
import cast.client.CastUtils;
import cast.client.TagLogger;

import common.internal.api.ApiExceptionFactory;
import common.internal.api.Preconditions;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CastClient extends GoogleApi implements CastConnectionController {
    private static final TagLogger logger = new TagLogger("CastClient");
    /**
     * Both are built once in the static initializer; castApi is what every instance hands to the
     * GoogleApi constructor.
     */
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api castApi;
    public static final int DEFAULT_STATUS = 0;

    private final CastDevice castDevice;
    /**
     * Receives metadata, volume, input, standby and application status callbacks from the static
     * update helpers.
     */
    private final CastApi.CastStatusCallback castListener;
    /**
     * Starts at 1. isConnected treats only 2 as connected, and checkActiveConnection rejects only
     * 1. setConnectionState can write any other value.
     */
    private int connectionState;
    /**
     * Holds a back-reference to this client and is the listener that open() registers under the
     * shared key string.
     */
    final ChannelCallbacks deviceControllerListener;
    private double volume;
    /**
     * Set to -1 by resetState, so the first reported value counts as a change unless it is also
     * -1.
     */
    private int activeInputState;
    private String applicationStatus;
    private Handler handler;
    private ApplicationMetadata applicationMetadata;
    /**
     * Cached from each device status update; no listener is called when it changes.
     */
    private zzav lastDeviceStatus;
    /**
     * While true, the next device status update calls every volume, input and standby listener
     * even if nothing changed; it is cleared at the end of that update.
     */
    private boolean firstDeviceStatusUpdate;
    /**
     * Same rule as firstDeviceStatusUpdate, for the next application status update.
     */
    private boolean firstApplicationStatusUpdate;
    private int standbyState;
    private boolean muted;
    /**
     * Guards pendingLaunchSource; stopLock below guards pendingStopSource.
     */
    private final Object launchLock;
    private final Object stopLock;
    /**
     * Starts at 0 and is read with incrementAndGet, so the first request id is 1.
     */
    private final AtomicLong requestIdGenerator;
    /**
     * Maps a request id (boxed Long) to the TaskCompletionSource waiting for its reply;
     * completeRequest takes the entry out.
     */
    final Map pendingRequests;
    /**
     * Maps a namespace or app id to its CastDeviceListener.
     */
    final Map messageCallbacks;
    /**
     * Synchronized list of RequestCallback objects from setCallback, exposed to the package
     * through getMessageListeners.
     */
    private final List messageListeners;
    /**
     * Single slot for the launch task that is still in flight; completeLaunch or failPendingLaunch
     * resolves it and sets it back to null.
     */
    TaskCompletionSource pendingLaunchSource;
    TaskCompletionSource pendingStopSource;

    @Override
    public final boolean isConnected() {
        return this.connectionState == 2;
    }

    /**
     * The superclass gets castApi from the static initializer. The options must supply the
     * listener and device that every later call relies on.
     */
    CastClient(Context context, CastApi.CastOptions2 castOptions) {
        super(context, castApi, castOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.deviceControllerListener = new ChannelCallbacks(this);
        this.launchLock = new Object();
        this.stopLock = new Object();
        this.messageListeners = Collections.synchronizedList(new ArrayList());
        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(castOptions, "CastOptions cannot be null");
        this.castListener = castOptions.listener;
        this.castDevice = castOptions.castDevice;
        this.pendingRequests = new HashMap();
        this.messageCallbacks = new HashMap();
        this.requestIdGenerator = new AtomicLong(0L);
        // In state 1 both checkConnected and checkActiveConnection fail until setConnectionState
        // moves the client on.
        this.connectionState = 1;
        this.getVolumeIncrement();
    }

    /**
     * Throws through Preconditions while the state is still the initial 1. This is weaker than
     * checkConnected, which needs exactly 2.
     */
    private final void checkActiveConnection() {
        Preconditions.checkStateWithObject(this.connectionState != 1, "Not active connection");
    }

    private final void checkConnected() {
        Preconditions.checkStateWithObject(this.isConnected(), "Not connected to device");
    }

    /**
     * Runs inside a queued write. It requires the connected state and forwards the namespace and
     * message with null data to the proxy. It then stores the task in the pending-launch slot, so
     * the task resolves through completeLaunch or failPendingLaunch.
     */
    final void sendMessageInternal(String namespace, String message, zzbu proxy, CastClientImplCxless cxless, TaskCompletionSource taskCompletionSource) {
        this.checkConnected();
        ((CastDeviceControllerProxy)cxless.getDeviceController()).sendTwoStringsAndData(namespace, message, null);
        this.setPendingLaunch(taskCompletionSource);
    }

    /**
     * Sends the launch and then takes the pending-launch slot; setPendingLaunch fails any earlier
     * pending launch first.
     */
    public final void launchApplication(String appId, LaunchOptions launchOptions, CastClientImplCxless cxless, TaskCompletionSource taskCompletionSource) {
        this.checkConnected();
        ((CastDeviceControllerProxy)cxless.getDeviceController()).launchApplication(appId, launchOptions);
        this.setPendingLaunch(taskCompletionSource);
    }

    final void sendMessageWithRequestId(String namespace, String payload, String address, CastClientImplCxless cxless, TaskCompletionSource taskCompletionSource) {
        // The id is taken before the connected check, so a failed check still uses up an id.
        long requestId = this.requestIdGenerator.incrementAndGet();
        this.checkConnected();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The source is registered before the send, so a reply that arrives at once can find
            // it in the map.
            this.pendingRequests.put(requestId, taskCompletionSource);
            ((CastDeviceControllerProxy)cxless.getDeviceController()).sendMessageWithId(payload, address, requestId);
        }
        catch (RemoteException remoteException) {
            // When the send throws, the entry is dropped and the task fails with that same
            // exception.
            this.pendingRequests.remove(requestId);
            taskCompletionSource.setException(remoteException);
        }
    }

    /**
     * Only one launch can be outstanding: an existing source fails with status 2477 before the new
     * one replaces it. failPendingLaunch takes launchLock again, which works because Java monitors
     * are reentrant.
     */
    private final void setPendingLaunch(TaskCompletionSource taskCompletionSource) {
        synchronized (this.launchLock) {
            if (this.pendingLaunchSource != null) {
                this.failPendingLaunch(2477);
            }
            this.pendingLaunchSource = taskCompletionSource;
        }
    }

    /**
     * Fails the pending source, if there is one, with the given status, and always clears the
     * slot.
     */
    private final void failPendingLaunch(int errorCode) {
        synchronized (this.launchLock) {
            TaskCompletionSource source = this.pendingLaunchSource;
            if (source != null) {
                source.setException(CastClient.apiExceptionFor(errorCode));
            }
            this.pendingLaunchSource = null;
        }
    }

    /**
     * Sends requestStatus with the session id, then claims the single stop slot. If another stop
     * is still pending, the new task fails at once with status 2001 while the earlier one stays
     * pending; the request has already been sent by then.
     */
    public final void stopApplication(String sessionId, CastClientImplCxless cxless, TaskCompletionSource taskCompletionSource) {
        this.checkConnected();
        ((CastDeviceControllerProxy)cxless.getDeviceController()).requestStatus(sessionId);
        synchronized (this.stopLock) {
            if (this.pendingStopSource == null) {
                this.pendingStopSource = taskCompletionSource;
                return;
            }
            // a stop request is already pending
            taskCompletionSource.setException(CastClient.apiExceptionFor(2001));
        }
    }

    /**
     * Capability 2048 gives 0.02 before anything else is checked. For example, a device with
     * capability 4, without capability 1 and with an o0000O() value other than the fixed name
     * gives 0.02. A device without capability 4 gives 0.05.
     */
    final double getVolumeIncrement() {
        if (this.castDevice.hasCapability(2048)) {
            return 0.02;
        }
        if (!this.castDevice.hasCapability(4) || this.castDevice.hasCapability(1) || "Chromecast Audio".equals(this.castDevice.o0000O())) {
            return 0.05;
        }
        return 0.02;
    }

    private final void removeAllMessageCallbacks() {
        logger.debug("removing all MessageReceivedCallbacks");
        synchronized (this.messageCallbacks) {
            this.messageCallbacks.clear();
        }
    }

    /**
     * Builds a holder under the same key string that open() uses and takes its key with OooO0O0().
     * A null key throws; otherwise the key is unregistered with method key 8415.
     */
    private final Task unregisterDeviceListener(CastDeviceControllerListener castDeviceControllerListener) {
        return doUnregisterEventListener((ListenerHolder.ListenerKey)Preconditions.checkNotNull(this.registerListener(castDeviceControllerListener, "castDeviceControllerListenerKey").OooO0O0(), "Key must not be null"), 8415);
    }

    static {
        // Runs once when the class loads, before any constructor, so castApi is ready for the
        // super call.
        clientBuilder = new CastClientBuilder();
        Api.ClientKey clientKey = CastConstants.CLIENT_KEY;
        castApi = new Api("Cast.API_CXLESS", clientBuilder, clientKey);
    }

    @Override
    public final Task open() {
        // Registers deviceControllerListener under the shared key; ChannelCloseCallback runs on
        // registration and DisconnectCallback on unregistration.
        return doRegisterEventListener(RegistrationMethods.builder().withHolder(this.registerListener(this.deviceControllerListener, "castDeviceControllerListenerKey")).register(new ChannelCloseCallback(this)).unregister(DisconnectCallback.INSTANCE).setFeatures(CastFeatures.OPEN).setMethodKey(8428).build());
    }

    @Override
    public final Task disconnect() {
        // The stop write is queued first. Message callbacks are then cleared and the listener
        // unregistered right away, without waiting for the write; the returned task tracks only
        // the write.
        Task task = this.doWrite(TaskApiCall.builder().run(StopSessionExecutor.INSTANCE).setMethodKey(8403).build());
        this.removeAllMessageCallbacks();
        this.unregisterDeviceListener(this.deviceControllerListener);
        return task;
    }

    @Override
    public final void setCallback(RequestCallback callback) {
        // Null is rejected. Adding the same callback twice stores it twice, because the list
        // allows duplicates.
        Preconditions.checkNotNullValue(callback);
        this.messageListeners.add(callback);
    }

    @Override
    public final Task connect(String namespace, String message) {
        // Namespace and payload must both be non-empty. The limit counts UTF-16 chars: 524288
        // passes and 524289 throws.
        CastUtils.checkNotEmpty(namespace);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("The message payload cannot be null or empty");
        }
        if (message.length() > 524288) {
            logger.warn("Message send failed. Message exceeds maximum size");
            throw new IllegalArgumentException("Message exceeds maximum size524288");
        }
        return this.doWrite(TaskApiCall.builder().run(new SendMessageCallback(this, null, namespace, message)).setMethodKey(8405).build());
    }

    @Override
    public final Task joinSession(String namespace) {
        // The listener is removed from the map at once, before the write runs, and the lambda
        // captures it. executeJoinSession then removes the device channel only if a listener had
        // been registered for that namespace.
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Channel namespace cannot be null or empty");
        }
        CastApi.CastDeviceListener old;
        synchronized (this.messageCallbacks) {
            old = (CastApi.CastDeviceListener)this.messageCallbacks.remove(namespace);
        }
        return this.doWrite(TaskApiCall.builder().run((client, source) -> executeJoinSession(old, namespace, (CastClientImplCxless)client,
                (TaskCompletionSource)source)).setMethodKey(8414).build());
    }

    @Override
    public final Task launchApp(String appId, CastApi.CastDeviceListener castDeviceListener) {
        // A null listener is allowed and is not stored; otherwise it replaces any listener already
        // kept under this appId.
        CastUtils.checkNotEmpty(appId);
        if (castDeviceListener != null) {
            synchronized (this.messageCallbacks) {
                this.messageCallbacks.put(appId, castDeviceListener);
            }
        }
        return this.doWrite(TaskApiCall.builder().run((client, source) -> executeLaunchApp(appId, castDeviceListener, (CastClientImplCxless)client,
                (TaskCompletionSource)source)).setMethodKey(8413).build());
    }

    final void executeJoinSession(CastApi.CastDeviceListener listener, String namespace, CastClientImplCxless cxless,
            TaskCompletionSource taskCompletionSource) {
        // Only needs the state to have left 1, then completes the task with null right away.
        this.checkActiveConnection();
        if (listener != null) {
            ((CastDeviceControllerProxy)cxless.getDeviceController()).removeChannelByName(namespace);
        }
        taskCompletionSource.setResult(null);
    }

    /**
     * Always removes the channel named appId. requestSessionClose is called only when a listener
     * was given, and the task then completes with null at once.
     */
    final void executeLaunchApp(String appId, CastApi.CastDeviceListener listener, CastClientImplCxless cxless,
            TaskCompletionSource taskCompletionSource) {
        this.checkActiveConnection();
        ((CastDeviceControllerProxy)cxless.getDeviceController()).removeChannelByName(appId);
        if (listener != null) {
            ((CastDeviceControllerProxy)cxless.getDeviceController()).requestSessionClose(appId);
        }
        taskCompletionSource.setResult(null);
    }

    /**
     * Compares a status snapshot with the cached fields in a fixed order: metadata, volume and
     * mute, active input, standby, then the raw device status. Each listener fires when its value
     * changed or while firstDeviceStatusUpdate is set. The flag is cleared only at the end, so
     * every group sees the same value.
     */
    static void updateDeviceStatus(CastClient cast, zzab status) {
        ApplicationMetadata metadata = status.o000OO();
        if (!CastUtils.areEqual(metadata, cast.applicationMetadata)) {
            cast.applicationMetadata = metadata;
            cast.castListener.onApplicationMetadataChanged(metadata);
        }
        double newVolume = status.o0000oO();
        boolean volumeChanged;
        // Volume changes only if the new value is not NaN and differs by more than 1e-07. For
        // example, 0.5 to 0.50000005 is ignored, and 0.5 to 0.52 updates the field.
        if (!Double.isNaN(newVolume) && Math.abs(newVolume - cast.volume) > 1e-07) {
            cast.volume = newVolume;
            volumeChanged = true;
        } else {
            volumeChanged = false;
        }
        boolean newMuted = status.o0000OO0();
        // A change in mute alone also triggers onVolumeChanged.
        if (newMuted != cast.muted) {
            cast.muted = newMuted;
            volumeChanged = true;
        }
        logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, cast.firstDeviceStatusUpdate);
        CastApi.CastStatusCallback listener = cast.castListener;
        if (listener != null && (volumeChanged || cast.firstDeviceStatusUpdate)) {
            listener.onVolumeChanged();
        }
        Double.isNaN(status.o0000oo());
        int newActiveInputState = status.o0000O0();
        boolean activeInputChanged;
        if (newActiveInputState != cast.activeInputState) {
            cast.activeInputState = newActiveInputState;
            activeInputChanged = true;
        } else {
            activeInputChanged = false;
        }
        logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputChanged, cast.firstDeviceStatusUpdate);
        CastApi.CastStatusCallback inputListener = cast.castListener;
        if (inputListener != null && (activeInputChanged || cast.firstDeviceStatusUpdate)) {
            inputListener.onActiveInputStateChanged(cast.activeInputState);
        }
        int newStandbyState = status.o0000O0O();
        boolean standbyChanged;
        if (newStandbyState != cast.standbyState) {
            cast.standbyState = newStandbyState;
            standbyChanged = true;
        } else {
            standbyChanged = false;
        }
        logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, cast.firstDeviceStatusUpdate);
        CastApi.CastStatusCallback standbyListener = cast.castListener;
        if (standbyListener != null && (standbyChanged || cast.firstDeviceStatusUpdate)) {
            standbyListener.onStandbyStateChanged(cast.standbyState);
        }
        if (!CastUtils.areEqual(cast.lastDeviceStatus, status.o0000O())) {
            cast.lastDeviceStatus = status.o0000O();
        }
        // After this, only real changes reach the listeners until setFirstDeviceStatusUpdate is
        // called again.
        cast.firstDeviceStatusUpdate = false;
    }

    /**
     * Static bridges like this one let other classes in the package reach private members and
     * methods.
     */
    static void clearMessageCallbacks(CastClient cast) {
        cast.removeAllMessageCallbacks();
    }

    static void failLaunchStatic(CastClient cast, int errorCode) {
        cast.failPendingLaunch(errorCode);
    }

    /**
     * Resolves and clears the pending launch; a result that arrives with no pending source is
     * dropped.
     */
    static void completeLaunch(CastClient cast, CastApi.CastApplicationResult result) {
        synchronized (cast.launchLock) {
            TaskCompletionSource source = cast.pendingLaunchSource;
            if (source != null) {
                source.setResult(result);
            }
            cast.pendingLaunchSource = null;
        }
    }

    /**
     * The entry is read and removed under the map lock, so two calls for the same id complete it
     * only once. Status 0 resolves with null, and any other code fails with that status. An
     * unknown id does nothing.
     */
    static void completeRequest(CastClient cast, long requestId, int statusCode) {
        TaskCompletionSource source;
        synchronized (cast.pendingRequests) {
            Map map = cast.pendingRequests;
            Long key = requestId;
            source = (TaskCompletionSource) map.get(key);
            cast.pendingRequests.remove(key);
        }
        if (source != null) {
            if (statusCode == 0) {
                source.setResult(null);
                return;
            }
            source.setException(CastClient.apiExceptionFor(statusCode));
        }
    }

    /**
     * Status 0 resolves with new Status(0), and any other code fails. The slot is cleared only
     * when a source was pending, which lets the next stopApplication claim it.
     */
    static void completeStop(CastClient cast, int statusCode) {
        synchronized (cast.stopLock) {
            TaskCompletionSource source = cast.pendingStopSource;
            if (source != null) {
                if (statusCode == 0) {
                    source.setResult(new Status(0));
                } else {
                    source.setException(CastClient.apiExceptionFor(statusCode));
                }
                cast.pendingStopSource = null;
            }
        }
    }

    static void setConnectionState(CastClient cast, int state) {
        cast.connectionState = state;
    }

    private static ApiException apiExceptionFor(int statusCode) {
        return ApiExceptionFactory.fromStatus(new Status(statusCode));
    }

    /**
     * Applies the same change-or-first rule as device status to the application status string,
     * then clears firstApplicationStatusUpdate.
     */
    static void updateApplicationStatus(CastClient cast, zza status) {
        String newStatus = status.o0000oo();
        boolean changed;
        if (!CastUtils.areEqual(newStatus, cast.applicationStatus)) {
            cast.applicationStatus = newStatus;
            changed = true;
        } else {
            changed = false;
        }
        logger.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, cast.firstApplicationStatusUpdate);
        CastApi.CastStatusCallback listener = cast.castListener;
        if (listener != null && (changed || cast.firstApplicationStatusUpdate)) {
            listener.onApplicationStatusChanged();
        }
        cast.firstApplicationStatusUpdate = false;
    }

    static CastDevice getCastDevice(CastClient cast) {
        return cast.castDevice;
    }

    static CastApi.CastStatusCallback getCastListener(CastClient cast) {
        return cast.castListener;
    }

    /**
     * Puts the cached device state back to starting values, so the next status update is compared
     * with these: -1 for input and standby, null metadata and statuses, volume 0 and unmuted.
     */
    static void resetState(CastClient cast) {
        cast.activeInputState = -1;
        cast.standbyState = -1;
        cast.applicationMetadata = null;
        cast.applicationStatus = null;
        cast.volume = 0.0;
        cast.getVolumeIncrement();
        cast.muted = false;
        cast.lastDeviceStatus = null;
    }

    static void setFirstApplicationStatusUpdate(CastClient cast, boolean first) {
        cast.firstApplicationStatusUpdate = true;
    }

    static void setApplicationMetadata(CastClient cast, ApplicationMetadata applicationMetadata) {
        cast.applicationMetadata = applicationMetadata;
    }

    static void setApplicationStatus(CastClient cast, String status) {
        cast.applicationStatus = status;
    }

    static TagLogger getLogger() {
        return logger;
    }

    static Task unregisterListener(CastClient cast, CastDeviceControllerListener castDeviceControllerListener) {
        return cast.unregisterDeviceListener(castDeviceControllerListener);
    }

    static List getMessageListeners(CastClient cast) {
        return cast.messageListeners;
    }

    static Handler getHandler(CastClient cast) {
        // Created on the first call from cast.Oooo() and reused after that.
        if (cast.handler == null) {
            cast.handler = new MainHandler(cast.Oooo());
        }
        return cast.handler;
    }

    static void setFirstDeviceStatusUpdate(CastClient cast, boolean first) {
        cast.firstDeviceStatusUpdate = true;
    }

}
