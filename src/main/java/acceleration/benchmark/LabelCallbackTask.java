package acceleration.benchmark;

import imagelabeling.ImageLabelerHolder;

/**
 * A {@link Runnable} that calls {@code logLatencySummary} on a {@link MlKitLogger}
 * with the arguments captured at construction.
 */
public final class LabelCallbackTask implements Runnable {

    /**
     * The {@link MlKitLogger} instance on which the method will be invoked.
     */
    public final MlKitLogger target;

    /**
     * The {@link LabelRequest2} object to be passed as the first argument.
     */
    public final LabelRequest2 request;

    /**
     * The {@link ImageLabelerHolder} to be passed as the second argument.
     */
    public final ImageLabelerHolder marker;

    /**
     * Constructs a new {@code LabelCallbackTask}.
     *
     * @param target     The {@link MlKitLogger} instance to be called.
     * @param request    The {@link LabelRequest2} object to be used.
     * @param marker     The {@link ImageLabelerHolder} marker to be passed on.
     * @param unusedObj  Unused.
     */
    public LabelCallbackTask(MlKitLogger target, LabelRequest2 request, ImageLabelerHolder marker, byte[] unusedObj) {
        // The trailing byte[] parameter is not stored.
        super();
        this.target = target;
        this.request = request;
        this.marker = marker;
    }

    /**
     * Calls {@code logLatencySummary} on the target instance with the captured arguments.
     */
    @Override
    public final void run() {
        // The method on the target instance is called with the stored arguments.
        this.target.logLatencySummary(this.request, this.marker);
    }
}
