package acceleration.benchmark;

import imagelabeling.ImageLabelerHolder;

/**
 * A {@link Runnable} that calls {@code recordSample} on a {@link MlKitLogger}
 * with the arguments captured at construction.
 */
public final class DeferredLabelTask implements Runnable {

    /**
     * The {@link MlKitLogger} instance on which the method will be invoked.
     */
    public final MlKitLogger target;

    /**
     * The {@link LabelRequest2} object to be passed as the first argument.
     */
    public final LabelRequest2 request;

    /**
     * The generic {@link Object} to be passed as the second argument.
     */
    public final Object argument;

    /**
     * The timestamp for the call.
     */
    public final long timestamp;

    /**
     * The {@link ImageLabelerHolder} to be passed as the fourth argument.
     */
    public final ImageLabelerHolder callback;

    /**
     * Constructs a new {@code DeferredLabelTask}.
     *
     * @param target     The {@link MlKitLogger} instance to be called.
     * @param request    The {@link LabelRequest2} object to be used.
     * @param argument   The {@link Object} to be used.
     * @param timestamp  The timestamp for the call.
     * @param callback   The {@link ImageLabelerHolder} to be used.
     * @param unusedObj  Unused.
     */
    public DeferredLabelTask(MlKitLogger target, LabelRequest2 request, Object argument, long timestamp, ImageLabelerHolder callback, byte[] unusedObj) {
        // The trailing byte[] parameter is not stored.
        super();
        this.target = target;
        this.request = request;
        this.argument = argument;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    /**
     * Calls {@code recordSample} on the target instance with the captured arguments.
     */
    @Override
    public final void run() {
        // The method on the target instance is called with the stored arguments.
        this.target.recordSample(this.request, this.argument, this.timestamp, this.callback);
    }
}
