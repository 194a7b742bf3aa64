/*
 * Receives RequestTracker notifications when a tracked request is replaced or finishes, with all
 * times in milliseconds.
 */
package cast.client;

public interface RequestSink {

    void onRequestReplaced(String namespace, long requestId, long startTimeMs, long replacedAtMs);

    void onRequestFinished(String namespace, long requestId, int statusCode, Object result, long startTimeMs, long endTimeMs);
}
