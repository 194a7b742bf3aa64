/*
 * Tracks at most one outstanding request per instance. startRequest records the id, sink and start
 * time and posts a timeout on the main looper. The request then ends through completeRequest with
 * a matching id, through cancelRequest, or through the timeout. In each case finishRequest
 * notifies the sink, resets the id to -1 and removes the timeout. All state is guarded by the
 * static LOCK, which every tracker shares.
 */
package cast.client;

import ipc.base.MainHandler;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.util.OooO;
import com.google.android.gms.common.util.OooO0o_2;

import common.internal.api.Preconditions;

import java.util.Locale;

public final class RequestTracker {
    private final long timeoutMs;
    protected final TagLogger logger;

    private final String namespace;
    private final OooO0o_2 clock;
    /**
     * -1 means nothing is pending, so a request started with id -1 looks idle and can never be
     * completed.
     */
    long currentRequestId;
    RequestSink sink;
    long startTimeMillis;
    Runnable timeoutRunnable;

    private final Handler handler;

    public static final Object LOCK = new Object();

    public RequestTracker(long timeoutMs, String namespace) {
        this.timeoutMs = timeoutMs;
        this.namespace = namespace;
        this.clock = OooO.OooO0O0();
        this.currentRequestId = -1L;
        this.startTimeMillis = 0L;
        // Timeouts run on the main thread through this handler.
        this.handler = new MainHandler(Looper.getMainLooper());
        this.logger = new TagLogger("RequestTracker", namespace);
    }

    private final boolean clearRequest(int statusCode, Object result) {
        synchronized (LOCK) {
            if (!hasPendingRequest()) {
                return false;
            }
            // Finishes with the given status and a null result; the timeout reaches this line with
            // status 15.
            finishRequest(statusCode, null, String.format(Locale.ROOT, "clearing request %d", currentRequestId));
            return true;
        }
    }

    private final void finishRequest(int statusCode, Object result, String message) {
        logger.debug(message, new Object[0]);
        synchronized (LOCK) {
            // The sink is notified while LOCK is held and before the id is reset, so it sees the
            // id being finished.
            if (sink != null) {
                long currentTime = clock.currentTimeMillis();
                ((RequestSink) Preconditions.checkNotNullValue(sink)).onRequestFinished(namespace, currentRequestId, statusCode, result, startTimeMillis, currentTime);
            }
            currentRequestId = -1L;
            sink = null;
            synchronized (LOCK) {
                if (timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                    timeoutRunnable = null;
                }
            }
        }
    }

    public final void startRequest(long requestId, RequestSink requestSink) {
        RequestSink previousSink;
        long previousRequestId;
        long previousStartTime;
        long currentTime = clock.currentTimeMillis();
        synchronized (LOCK) {
            previousSink = sink;
            previousRequestId = currentRequestId;
            previousStartTime = startTimeMillis;
            currentRequestId = requestId;
            sink = requestSink;
            startTimeMillis = currentTime;
        }
        // The previous sink is told outside LOCK, with its old id and start time and the new start
        // as replacedAtMs. The replaced request never gets onRequestFinished.
        if (previousSink != null) {
            previousSink.onRequestReplaced(namespace, previousRequestId, previousStartTime, currentTime);
        }
        synchronized (LOCK) {
            // Removing the old timer leaves only the newest request's timeout pending. For
            // example, with timeoutMs 10000 and a start at 1000, if nothing completes the request
            // first, the sink receives status 15, a null result, start 1000 and an end near 11000.
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
            final RequestTracker tracker = this;
            // Clears the pending request with status 15 once the timeout elapses
            timeoutRunnable = () -> {
                 synchronized (LOCK) {
                     if (tracker.hasPendingRequest()) {
                         tracker.clearRequest(15, null);
                     }
                 }
            };
            handler.postDelayed(timeoutRunnable, timeoutMs);
        }
    }

    public final boolean cancelRequest(int statusCode) {
        // Finishes any pending request with status 2002 and returns whether one was pending.
        return clearRequest(2002, null);
    }

    public final boolean completeRequest(long requestId, int statusCode, Object result) {
        synchronized (LOCK) {
            // Stale or unknown ids return false and leave the state alone. After startRequest(7,
            // s), completeRequest(6, 0, r) returns false, while completeRequest(7, 0, r) sends s
            // status 0 and result r.
            if (!isCurrentRequest(requestId)) {
                return false;
            }
            finishRequest(statusCode, result, String.format(Locale.ROOT, "request %d completed", requestId));
            return true;
        }
    }

    public final boolean hasPendingRequest() {
        boolean z;
        synchronized (LOCK) {
            z = this.currentRequestId != -1;
        }
        return z;
    }

    public final boolean isCurrentRequest(long requestId) {
        boolean z;
        synchronized (LOCK) {
            z = this.currentRequestId != -1 && this.currentRequestId == requestId;
        }
        return z;
    }
}
