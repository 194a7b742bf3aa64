/*
 * Process-wide singleton, created under a static lock, that moves API work onto one Handler
 * looper. Public methods wrap calls in queued objects stamped with the current sessionCounter
 * value and send numbered messages. handleMessage then carries them out against clientRecords, a
 * map from API key to a per-API record created on demand. signOut bumps the counter and jumps the
 * queue with message 10, so later work can be checked against the new session. Telemetry
 * invocations are batched through messages 18 and 17. The currentCallback and activeKeys fields
 * are changed only while holding the lock.
 */
package com.google.android.gms.common.api.internal;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArraySet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.internal.api.RootTelemetryManager;
import common.internal.api.StatusCodeCache;
import common.internal.api.TelemetryClient;
import common.internal.api.TelemetryClients;

import app.gms.support.MainHandler;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class GoogleApiManager implements Handler.Callback {
    /**
     * Used in handleMessage to fail queued work whose session stamp no longer matches
     * sessionCounter.
     */
    public static final Status signOutStatus = new Status(4, "Sign-out occurred while this API call was in progress.");
    private static final Status signInRequiredStatus = new Status(4, "The user must be signed in to make this API call.");

    /**
     * Guards singleton creation, signOut, and the currentCallback/activeKeys pair.
     */
    private static final Object lock = new Object();
    private static GoogleApiManager instance;

    private final Handler handler;
    private final Context context;
    private final com.google.android.gms.common.OooO00o_2 availability;
    /**
     * Starts at 1, and generateClientId uses getAndIncrement, so the first id handed out is 1.
     */
    private final AtomicInteger clientIdCounter;
    /**
     * Maps OooO0O0_2 keys to o0OoOo0_2 records. It is a ConcurrentHashMap sized for 5 entries with
     * concurrency level 1.
     */
    private final Map clientRecords;
    /**
     * Filled by getOrCreateRecord for records whose OooO00o() is true. Message 10 removes those
     * records and empties the set.
     */
    private final Set keysToDisconnect;
    private final Set activeKeys;
    /**
     * Copied into every queued item at submit time; signOut increments it so older items carry a
     * stale value.
     */
    private final AtomicInteger sessionCounter;
    private final StatusCodeCache versionChecker;
    /**
     * Delay in milliseconds for the per-key message 12 posts. It is 10000 by default and 300000
     * when switched by message 1 or 6.
     */
    private long reconnectDelay;
    private boolean loggingBlocked;
    private TelemetryData pendingTelemetryData;
    private TelemetryClient telemetryLogger;
    /**
     * Read through isEnabled. The constructor sets it false when OooOO0.OooO00o(context) holds.
     */
    private volatile boolean enabled;
    private OooOoo_2 currentCallback;

    private GoogleApiManager(Context context, Looper looper, com.google.android.gms.common.OooO00o_2 availabilityChecker) {
        this.reconnectDelay = 10000;
        this.loggingBlocked = false;
        this.clientIdCounter = new AtomicInteger(1);
        this.sessionCounter = new AtomicInteger(0);
        this.clientRecords = new ConcurrentHashMap(5, 0.75F, 1);
        this.currentCallback = null;
        this.activeKeys = new ArraySet();
        this.keysToDisconnect = new ArraySet();
        this.enabled = true;
        this.context = context;
        // This object is the callback, so every message sent through this handler arrives in
        // handleMessage on the given looper.
        handler = new MainHandler(looper, this);
        availability = availabilityChecker;
        versionChecker = new StatusCodeCache(availabilityChecker);
        if (com.google.android.gms.common.util.OooOO0.OooO00o(context)) {
            enabled = false;
        }
        // Message 6 is queued from the constructor, so the Application-level setup runs later on
        // the handler's looper.
        handler.sendMessage(handler.obtainMessage(6));
    }

    /**
     * Builds a message such as "API: " + key.OooO0O0() + " is not available on this device.
     * Connection failed with: " + result, and attaches the ConnectionResult to the Status.
     */
    private static Status createUnavailableStatus(OooO0O0_2 key, ConnectionResult result) {
        return new Status(result, "API: " + key.OooO0O0() + " is not available on this device. Connection failed with: " + result);
    }

    /**
     * Looks up the record by the API's key and creates and stores one when absent. Keys whose
     * record reports OooO00o() go into keysToDisconnect. OooOoo0 is called on the record whether
     * it is new or existing.
     */
    private final o0OoOo0_2 getOrCreateRecord(com.google.android.gms.common.api.OooO0Oo_2 api) {
        o0OoOo0_2 record;
        Map records = clientRecords;
        OooO0O0_2 key = api.Oooo0o0();
        record = (o0OoOo0_2) records.get(key);
        if (record == null) {
            record = new o0OoOo0_2(this, api);
            clientRecords.put(key, record);
        }
        if (record.OooO00o()) {
            keysToDisconnect.add(key);
        }
        record.OooOoo0();
        return record;
    }

    /**
     * Created lazily on first use from the application context and kept for later sends.
     */
    private final TelemetryClient getTelemetryLogger() {
        if (telemetryLogger == null) {
            telemetryLogger = TelemetryClients.getDefaultClient(this.context);
        }
        return telemetryLogger;
    }

    /**
     * Sends the pending batch when its o0000oo() is above 0 or shouldLogTelemetry allows it. The
     * batch is dropped either way, so each one is sent at most once.
     */
    private final void flushTelemetry() {
        if (pendingTelemetryData != null) {
            if (pendingTelemetryData.o0000oo() > 0 || shouldLogTelemetry()) {
                getTelemetryLogger().send(pendingTelemetryData);
            }
            pendingTelemetryData = null;
        }
    }

    /**
     * A feature value of 0 attaches nothing. Otherwise o0ooOoO_2.OooO00o may still return null.
     * When it returns a listener, that listener runs via handler::post on the handler's looper.
     */
    private final void attachCompletionListener(TaskCompletionSource source, int i, com.google.android.gms.common.api.OooO0Oo_2 api) {
        if (i != 0) {
            o0ooOoO_2 listener = o0ooOoO_2.OooO00o(this, i, api.Oooo0o0());
            if (listener != null) {
                source.getTask().addOnCompleteListener(handler::post, listener);
            }
        }
    }

    static boolean isEnabled(GoogleApiManager manager) {
        return manager.enabled;
    }

    static Context getContext(GoogleApiManager manager) {
        return manager.context;
    }

    static long getReconnectDelay(GoogleApiManager manager) {
        return manager.reconnectDelay;
    }

    static Handler getHandler(GoogleApiManager manager) {
        return manager.handler;
    }

    static com.google.android.gms.common.OooO00o_2 getAvailability(GoogleApiManager manager) {
        return manager.availability;
    }

    static Status getUnavailableStatus(OooO0O0_2 key, ConnectionResult result) {
        return createUnavailableStatus(key, result);
    }

    static Status getSignInRequiredStatus() {
        return signInRequiredStatus;
    }

    static OooOoo_2 getCurrentCallback(GoogleApiManager manager) {
        return manager.currentCallback;
    }

    static StatusCodeCache getVersionChecker(GoogleApiManager manager) {
        return manager.versionChecker;
    }

    static Map getClientRecords(GoogleApiManager manager) {
        return manager.clientRecords;
    }

    static Object getLock() {
        return lock;
    }

    static Set getActiveKeys(GoogleApiManager manager) {
        return manager.activeKeys;
    }

    // Always blocks logging; the flag argument is not used.
    static void setLoggingBlocked(GoogleApiManager manager, boolean blocked) {
        manager.loggingBlocked = true;
    }

    /**
     * Only the first call builds the instance, under the lock. It keeps the application context
     * rather than the caller's, and later calls ignore their context argument.
     */
    public static GoogleApiManager getInstance(Context context) {
        synchronized (lock) {
            if (GoogleApiManager.instance == null) {
                Looper looper = com.google.android.gms.common.internal.OooO0Oo_2.OooO0O0().getLooper();
                GoogleApiManager.instance = new GoogleApiManager(context.getApplicationContext(), looper, com.google.android.gms.common.OooO00o_2.OooOOOo());
            }
            return GoogleApiManager.instance;
        }
    }

    /**
     * Does nothing before the singleton exists. Items queued earlier keep the old count, and
     * message 10 goes to the front of the queue so pending disconnects run before work already
     * waiting.
     */
    public static void signOut() {
        synchronized (lock) {
            GoogleApiManager manager = GoogleApiManager.instance;
            if (manager != null) {
                AtomicInteger counter = manager.sessionCounter;
                counter.incrementAndGet();
                Handler handler = manager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }

    /**
     * A different callback replaces the old one and clears activeKeys first. Registering the same
     * callback again only adds its keys to the existing set.
     */
    public final void registerCallback(OooOoo_2 callback) {
        synchronized (lock) {
            if (currentCallback != callback) {
                currentCallback = callback;
                activeKeys.clear();
            }
            activeKeys.addAll(callback.OooO());
        }
    }

    /**
     * Clears the state only when the given callback is the current one; any other callback is
     * ignored.
     */
    final void unregisterCallback(OooOoo_2 callback) {
        synchronized (lock) {
            if (currentCallback == callback) {
                currentCallback = null;
                activeKeys.clear();
            }
        }
    }

    public final void requestDisconnect(com.google.android.gms.common.api.OooO0Oo_2 api) {
        handler.sendMessage(handler.obtainMessage(7, api));
    }

    /**
     * Returns whatever availability.OooOoO reports for this result and code. onFailure posts
     * message 5 only when this is false.
     */
    final boolean tryResolveError(ConnectionResult result, int errorCode) {
        return availability.OooOoO(context, result, errorCode);
    }

    /**
     * Logging is allowed when it is not blocked, and the root configuration is either null or
     * passes o0000O0(). The cached status code for 203400000 must also be -1 or 0.
     */
    final boolean shouldLogTelemetry() {
        if (loggingBlocked) {
            return false;
        } else {
            RootTelemetryConfiguration configuration = RootTelemetryManager.getInstance().getConfiguration();
            if (configuration != null && !configuration.o0000O0()) {
                return false;
            } else {
                int errorCode = versionChecker.getCachedStatusCode(context, 203400000);
                return errorCode == -1 || errorCode == 0;
            }
        }
    }

    public final int generateClientId() {
        return clientIdCounter.getAndIncrement();
    }

    /**
     * Queued as message 13. The returned Task completes through the TaskCompletionSource held by
     * the o0000oo_2 wrapper.
     */
    public final Task submitRequest(com.google.android.gms.common.api.OooO0Oo_2 api, OooOO0o_2.OooO00o_2 operation, int feature) {
        TaskCompletionSource source = new TaskCompletionSource();
        attachCompletionListener(source, feature, api);
        o0000oo_2 action = new o0000oo_2(operation, source);
        AtomicInteger counter = sessionCounter;
        o0Oo0oo_2 queued = new o0Oo0oo_2(action, counter.get(), api);
        Message msg = handler.obtainMessage(13, queued);
        handler.sendMessage(msg);
        return source.getTask();
    }

    final o0OoOo0_2 getRecord(OooO0O0_2 key) {
        return (o0OoOo0_2) clientRecords.get(key);
    }

    /**
     * Same flow as submitRequest, but the feature value comes from item.OooO0o0() and the message
     * is 8.
     */
    public final Task registerListener(com.google.android.gms.common.api.OooO0Oo_2 api, OooOOOo_2 item, OooOo_2 listener, Runnable runnable) {
        TaskCompletionSource source = new TaskCompletionSource();
        attachCompletionListener(source, item.OooO0o0(), api);
        o0OO00O_2 call = new o0OO00O_2(item, listener, runnable);
        o0000_2 stage = new o0000_2(call, source);
        AtomicInteger counter = sessionCounter;
        o0Oo0oo_2 queued = new o0Oo0oo_2(stage, counter.get(), api);
        Message msg = handler.obtainMessage(8, queued);
        handler.sendMessage(msg);
        return source.getTask();
    }

    /**
     * Queued as message 4 with no completion source, so the caller gets no Task back.
     */
    public final void enqueueRetry(com.google.android.gms.common.api.OooO0Oo_2 api, int i, OooO0Oo_2 request) {
        o00000oo_2 call = new o00000oo_2(i, request);
        AtomicInteger counter = sessionCounter;
        o0Oo0oo_2 queued = new o0Oo0oo_2(call, counter.get(), api);
        Message msg = handler.obtainMessage(4, queued);
        handler.sendMessage(msg);
    }

    /**
     * Uses the caller's TaskCompletionSource. The listener is chosen by reporter.OooO0Oo(), and
     * the work is queued as message 4.
     */
    public final void submitTaskRequest(com.google.android.gms.common.api.OooO0Oo_2 api, int i, OooOo0O_2 reporter, TaskCompletionSource source, OooOo00_2 listener) {
        attachCompletionListener(source, reporter.OooO0Oo(), api);
        o0000O00_2 taskRequest = new o0000O00_2(i, reporter, source, listener);
        AtomicInteger counter = sessionCounter;
        o0Oo0oo_2 queued = new o0Oo0oo_2(taskRequest, counter.get(), api);
        Message msg = handler.obtainMessage(4, queued);
        handler.sendMessage(msg);
    }

    /**
     * Queued as message 18, where an interval of 0 means send immediately rather than batch.
     */
    final void sendTelemetry(MethodInvocation invocation, int version, long interval, int maxInvocations) {
        o0OOO0o_2 request = new o0OOO0o_2(invocation, version, interval, maxInvocations);
        Message msg = handler.obtainMessage(18, request);
        handler.sendMessage(msg);
    }

    /**
     * arg1 carries errorCode, which case 5 matches against each record's OooOOOo().
     */
    public final void onFailure(ConnectionResult result, int errorCode) {
        if (!tryResolveError(result, errorCode)) {
            Handler handler = this.handler;
            Message msg = handler.obtainMessage(5, errorCode, 0, result);
            handler.sendMessage(msg);
        }
    }

    /**
     * Message 3 calls OooOoOO then OooOoo0 on every record.
     */
    public final void restartAll() {
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(3));
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // true selects 1, which falls to default and sets 10000. false selects case 0 and
                // sets 300000.
                switch (true == (Boolean) message.obj ? 1 : 0) {
                    default:
                        reconnectDelay = 10000;
                        break;
                    case 0:
                        reconnectDelay = 300000;
                }
                // Removes any pending message 12 before rescheduling one per key, so each key has
                // a single timer using the new delay.
                handler.removeMessages(12);
                for (OooO0O0_2 key : (Set<OooO0O0_2>) clientRecords.keySet()) {
                    Handler handler = this.handler;
                    Message msg = handler.obtainMessage(12, key);
                    handler.sendMessageDelayed(msg, reconnectDelay);
                }
                break;
            case 2:
                android.support.v4.media.UncreatedTypeCast.check(message.obj);
                throw null;
            case 3:
                for (o0OoOo0_2 record : (Collection<o0OoOo0_2>) clientRecords.values()) {
                    record.OooOoOO();
                    record.OooOoo0();
                }
                break;
            case 4:
            case 8:
            case 13: {
                o0Oo0oo_2 queued = (o0Oo0oo_2) message.obj;
                // Work may arrive for an API never seen before, so a missing record is created
                // here.
                o0OoOo0_2 record = (o0OoOo0_2) clientRecords.get(queued.OooO0OO.Oooo0o0());
                if (record == null) {
                    record = getOrCreateRecord(queued.OooO0OO);
                }
                // Example: an item queued with count 0, followed by signOut making the count 1. If
                // its record reports OooO00o(), the item fails with signOutStatus and the record's
                // Oooo00o runs; otherwise the item goes to OooOoo.
                if (record.OooO00o() && sessionCounter.get() != queued.OooO0O0) {
                    queued.OooO00o.OooO00o(signOutStatus);
                    record.Oooo00o();
                } else {
                    record.OooOoo(queued.OooO00o);
                }
                break;
            }
            case 5: {
                int sessionId = message.arg1;
                ConnectionResult result = (ConnectionResult) message.obj;
                o0OoOo0_2 failRecord = null;
                // Takes the first record whose OooOOOo() equals arg1.
                for (o0OoOo0_2 record : (Collection<o0OoOo0_2>) clientRecords.values()) {
                    if (record.OooOOOo() == sessionId) {
                        failRecord = record;
                        break;
                    }
                }
                if (failRecord == null) {
                    // Logged as a wtf with a fresh Exception for the stack trace; nothing is
                    // failed.
                    Log.wtf("GoogleApiManager", "Could not find API instance " + sessionId + " while trying to fail enqueued calls.", new Exception());
                } else if (result.getErrorCode() == 13) {
                    String errorText = "Error resolution was canceled by the user, original error message: " + availability.OooO0oO(result.getErrorCode()) + ": " + result.getErrorMessage();
                    o0OoOo0_2.OooOo0O(failRecord, new Status(17, errorText));
                } else {
                    o0OoOo0_2.OooOo0O(failRecord, createUnavailableStatus(o0OoOo0_2.OooOo00(failRecord), result));
                }
                break;
            }
            case 6:
                // Skipped when the application context is not an Application. Otherwise this
                // registers an OooooOo_2 listener and switches to the 300000 delay when
                // OooO0o0(true) returns false.
                if (context.getApplicationContext() instanceof Application) {
                    OooO0OO_2.OooO0OO((Application) context.getApplicationContext());
                    OooO0OO_2.OooO0O0().OooO00o(new OooooOo_2(this));
                    if (!OooO0OO_2.OooO0O0().OooO0o0(true)) {
                        reconnectDelay = 300000L;
                    }
                }
                break;
            case 7:
                // Only makes sure a record exists; getOrCreateRecord may also add the key to
                // keysToDisconnect.
                getOrCreateRecord((com.google.android.gms.common.api.OooO0Oo_2) message.obj);
                break;
            case 9:
                // Messages 9, 11 and 12 act only on a record already in the map; unknown keys are
                // ignored.
                if (clientRecords.containsKey(message.obj)) {
                    ((o0OoOo0_2) clientRecords.get(message.obj)).Oooo00O();
                }
                break;
            case 10:
                // Each listed record is removed from the map before Oooo00o runs. The set is
                // cleared after the loop, not while iterating it.
                for (OooO0O0_2 key : (Set<OooO0O0_2>) keysToDisconnect) {
                    o0OoOo0_2 record = (o0OoOo0_2) clientRecords.remove(key);
                    if (record != null) {
                        record.Oooo00o();
                    }
                }
                keysToDisconnect.clear();
                break;
            case 11:
                if (clientRecords.containsKey(message.obj)) {
                    ((o0OoOo0_2) clientRecords.get(message.obj)).getService();
                }
                break;
            case 12:
                if (clientRecords.containsKey(message.obj)) {
                    ((o0OoOo0_2) clientRecords.get(message.obj)).OooO0O0();
                }
                break;
            case 14:
                android.support.v4.media.UncreatedTypeCast.check(message.obj);
                throw null;
            case 15: {
                o00O0O_2 param = (o00O0O_2) message.obj;
                // Messages 15 and 16 find the record by the key from o00O0O_2.OooO0O0(param) and
                // skip unknown keys.
                if (clientRecords.containsKey(o00O0O_2.OooO0O0(param))) {
                    o0OoOo0_2.OooOoO0((o0OoOo0_2) clientRecords.get(o00O0O_2.OooO0O0(param)), param);
                }
                break;
            }
            case 16: {
                o00O0O_2 param = (o00O0O_2) message.obj;
                if (clientRecords.containsKey(o00O0O_2.OooO0O0(param))) {
                    o0OoOo0_2.OooOoO((o0OoOo0_2) clientRecords.get(o00O0O_2.OooO0O0(param)), param);
                }
                break;
            }
            case 17:
                // The delayed flush scheduled by case 18 when a batch is started.
                flushTelemetry();
                break;
            case 18: {
                o0OOO0o_2 request = (o0OOO0o_2) message.obj;
                // An interval of 0 sends a one-item TelemetryData at once. This skips the batch
                // and the shouldLogTelemetry check.
                if (request.OooO0OO == 0L) {
                    int version = request.OooO0O0;
                    List invocations = Arrays.asList(new MethodInvocation[]{request.OooO00o});
                    TelemetryData data = new TelemetryData(version, invocations);
                    getTelemetryLogger().send(data);
                    break;
                }
                TelemetryData pending = pendingTelemetryData;
                if (pending != null) {
                    List invocations = pending.o0000oO();
                    // Appends only when the batch's o0000oo() equals the request's version and its
                    // list is null or shorter than OooO0Oo. Example: with a limit of 3 and 3
                    // entries, the pending timer is cancelled, the batch flushed, and a new one
                    // started below.
                    if (pending.o0000oo() == request.OooO0O0 && (invocations == null || invocations.size() < request.OooO0Oo)) {
                        pendingTelemetryData.o0000O0(request.OooO00o);
                    } else {
                        handler.removeMessages(17);
                        flushTelemetry();
                    }
                }
                // Starts a batch when none existed or one was just flushed. It schedules message
                // 17 after the request's interval in milliseconds.
                if (pendingTelemetryData == null) {
                    ArrayList invocations = new ArrayList();
                    invocations.add(request.OooO00o);
                    int version = request.OooO0O0;
                    pendingTelemetryData = new TelemetryData(version, invocations);
                    Handler handler = this.handler;
                    handler.sendMessageDelayed(handler.obtainMessage(17), request.OooO0OO);
                }
                break;
            }
            case 19:
                // Clears the block set by setLoggingBlocked, so shouldLogTelemetry can pass again.
                this.loggingBlocked = false;
                break;
            default:
                // Unknown ids are logged and return false, so the message is reported as not
                // handled.
                StringBuilder msgWhat = (new StringBuilder()).append("Unknown message id: ");
                int messageType = message.what;
                Log.w("GoogleApiManager", msgWhat.append(messageType).toString());
                return false;
        }

        return true;
    }
}
