/*
 * Wraps a RequestSink for a DownloadManager. Replacements pass straight through, while a finished
 * request first clears the manager's pending callback and is then forwarded. A null delegate turns
 * both forwards into no-ops.
 */
package cast.client;

final class ForwardingMediaCallback implements RequestSink {
    final DownloadManager queue;
    final RequestSink delegate;

    ForwardingMediaCallback(DownloadManager queue, RequestSink forwardTo) {
        this.queue = queue;
        this.delegate = forwardTo;
    }

    @Override
    public final void onRequestReplaced(String namespace, long requestId, long originalId, long sequence) {
        RequestSink forwardTo = this.delegate;
        if (forwardTo != null) {
            forwardTo.onRequestReplaced(namespace, requestId, originalId, sequence);
        }
    }

    @Override
    public final void onRequestFinished(String namespace, long sequence, int responseCode, Object requestId, long status, long requestType) {

        // Cleared before forwarding, even when the delegate is null, so the queue no longer holds
        // this pending callback once the delegate runs.
        DownloadManager.setPendingCallback(this.queue, null);

        RequestSink forwardTo = this.delegate;
        if (forwardTo != null) {
            forwardTo.onRequestFinished(namespace, sequence, responseCode, requestId, status, requestType);
        }
    }
}
