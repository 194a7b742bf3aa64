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
     * The sample key, passed as the second argument.
     */
    public final Object sample;

    /**
     * The elapsed time of the call.
     */
    public final long elapsedTime;

    /**
     * The {@link ImageLabelerHolder} to be passed as the fourth argument.
     */
    public final ImageLabelerHolder marker;

    /**
     * Constructs a new {@code DeferredLabelTask}.
     *
     * @param target     The {@link MlKitLogger} instance to be called.
     * @param request    The {@link LabelRequest2} object to be used.
     * @param sample      The sample key to be recorded.
     * @param elapsedTime The elapsed time of the call.
     * @param marker     The {@link ImageLabelerHolder} marker to be passed on.
     * @param unusedObj  Unused.
     */
    public DeferredLabelTask(MlKitLogger target, LabelRequest2 request, Object sample, long elapsedTime, ImageLabelerHolder marker, byte[] unusedObj) {
        // The trailing byte[] parameter is not stored.
        super();
        this.target = target;
        this.request = request;
        this.sample = sample;
        this.elapsedTime = elapsedTime;
        this.marker = marker;
    }

    /**
     * Calls {@code recordSample} on the target instance with the captured arguments.
     */
    @Override
    public final void run() {
        // The method on the target instance is called with the stored arguments.
        this.target.recordSample(this.request, this.sample, this.elapsedTime, this.marker);
    }
}
