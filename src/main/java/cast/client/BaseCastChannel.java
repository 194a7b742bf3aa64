/*
 * Base for a message channel bound to one validated namespace; all outgoing work goes through an
 * attached ReceiverCallback sink. Sending and id generation each read the sink once into a local,
 * so a concurrent detach cannot null it in the middle of a call. With no sink attached, they log
 * an error and either do nothing or yield 0.
 */
package cast.client;

public abstract class BaseCastChannel {

    protected final TagLogger logger;
    private final String namespace;
    private ReceiverCallback sink;

    protected BaseCastChannel(String namespace, String tag, String subTag) {
        CastUtils.validateNamespace(namespace);
        this.namespace = namespace;
        this.logger = new TagLogger("MediaControlChannel", null);
    }

    protected final long generateRequestId() {
        ReceiverCallback sink = this.sink;
        if (sink == null) {
            logger.error("Attempt to generate requestId without a sink");
            return 0L;
        }
        return sink.getSequenceNumber();
    }

    public final String getNamespace() {
        return this.namespace;
    }

    protected final void sendTextMessage(String message, long requestId, String extra) {
        ReceiverCallback sink = this.sink;
        if (sink == null) {
            logger.error("Attempt to send text message without a sink");
            return;
        }
        sink.onMessageSent(this.namespace, message, requestId, null);
    }

    /**
     * Passing null detaches the sink and calls onSinkDetached; attaching a non-null sink calls no
     * hook.
     */
    public final void attachSink(ReceiverCallback receiverCallback) {
        this.sink = receiverCallback;
        if (receiverCallback == null) {
            onSinkDetached();
        }
    }

    public abstract void onSinkDetached();
}
