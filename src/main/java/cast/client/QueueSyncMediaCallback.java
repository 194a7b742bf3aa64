/*
 * Wraps a RequestSink for a DownloadManager and forwards replaced and finished requests to it.
 * When a finished request carries response code 2001, it first logs a warning with the local
 * sequence number. It then calls the queue listener's onQueueRefreshed before forwarding.
 */
package cast.client;

final class QueueSyncMediaCallback implements RequestSink {
    final DownloadManager queue;
    final RequestSink delegate;

    QueueSyncMediaCallback(DownloadManager queue, RequestSink forwardTo) {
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
        // With a null delegate nothing happens at all, including the 2001 warning and refresh.
        if (this.delegate != null) {

            if (responseCode == 2001) {
                // This number fills the %d in the warning when TagLogger.formatMessage formats it.
                Object[] objArr = {DownloadManager.getLocalSequenceNumber(this.queue)};
                this.queue.logger.warn("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", objArr);
                DownloadManager.getQueueListener(this.queue).onQueueRefreshed();
                responseCode = 2001;
            }
            this.delegate.onRequestFinished(namespace, sequence, responseCode, requestId, status, requestType);
        }
    }
}
