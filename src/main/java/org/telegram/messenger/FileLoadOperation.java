package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * One file being downloaded, with the counters that download diagnostics read: its requests and
 * answers, errors, waits and the size of its parts.
 */
public class FileLoadOperation {

    public String fileName;
    public int datacenterId;
    public int priority;

    private volatile boolean diagnosticEnabled = true;
    public volatile long diagnosticQueueWaitDuration;
    public volatile long diagnosticFirstRequestTime;
    public volatile int diagnosticMaxQueuePosition;
    public volatile int diagnosticCurrentConcurrentOperations;
    public volatile int diagnosticMaxConcurrentOperations;
    public volatile int diagnosticMaxHigherPriorityOperations;
    public volatile int diagnosticQueuePauseCount;
    public volatile long diagnosticQueuePauseDuration;
    public volatile long diagnosticCurrentQueuePauseDuration;
    public volatile boolean isDiagnosticCurrentQueuePausePriorityPreempted;
    public volatile int diagnosticPriorityPreemptionCount;
    public volatile int diagnosticRequestsSent;
    public volatile int diagnosticResponsesReceived;
    public volatile int diagnosticActiveRequestCount;
    public volatile int diagnosticRequestErrors;
    public volatile int diagnosticRequestErrorFlags;
    public volatile long diagnosticMaxRequestDuration;
    public volatile int diagnosticChunkSize;
    public volatile int diagnosticMaxDownloadRequests = 1;

    private static final int ERROR_FLAG_ANY = 1;
    private static final int ERROR_FLAG_LIMIT_INVALID = 2;
    private static final int ERROR_FLAG_OFFSET_INVALID = 4;

    private final long createdTime = android.os.SystemClock.elapsedRealtime();
    private long requestStartTime;

    public void setDiagnosticEnabled(boolean enabled) {
        diagnosticEnabled = enabled;
    }

    void onRequestSent(int chunkSize) {
        if (!diagnosticEnabled) {
            return;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        if (diagnosticFirstRequestTime == 0) {
            diagnosticFirstRequestTime = now;
            diagnosticQueueWaitDuration = now - createdTime;
        }
        requestStartTime = now;
        diagnosticChunkSize = chunkSize;
        diagnosticRequestsSent++;
        diagnosticActiveRequestCount++;
    }

    /** The server refused the part size (LIMIT_INVALID). */
    public boolean hasDiagnosticLimitInvalid() {
        return (diagnosticRequestErrorFlags & ERROR_FLAG_LIMIT_INVALID) != 0;
    }

    /** The server refused the offset that the app's part size gives (OFFSET_INVALID). */
    public boolean hasDiagnosticConfigMismatch() {
        return (diagnosticRequestErrorFlags & ERROR_FLAG_OFFSET_INVALID) != 0;
    }

    /** Whether the operation waits in the queue now; the current pause's duration runs while it does. */
    public boolean isDiagnosticQueuePaused() {
        return diagnosticCurrentQueuePauseDuration > 0;
    }

    void onResponse(boolean error, TLRPC.TL_error serverError) {
        if (!diagnosticEnabled) {
            return;
        }
        diagnosticActiveRequestCount = Math.max(0, diagnosticActiveRequestCount - 1);
        diagnosticMaxRequestDuration = Math.max(diagnosticMaxRequestDuration, android.os.SystemClock.elapsedRealtime() - requestStartTime);
        if (error) {
            diagnosticRequestErrors++;
            diagnosticRequestErrorFlags |= ERROR_FLAG_ANY;
            if (serverError != null && "LIMIT_INVALID".equals(serverError.text)) {
                diagnosticRequestErrorFlags |= ERROR_FLAG_LIMIT_INVALID;
            } else if (serverError != null && "OFFSET_INVALID".equals(serverError.text)) {
                diagnosticRequestErrorFlags |= ERROR_FLAG_OFFSET_INVALID;
            }
        } else {
            diagnosticResponsesReceived++;
        }
    }
}
