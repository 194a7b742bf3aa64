package telemetry.encoders;

import com.google.common.collect.ImmutableList;

/**
 * Immutable snapshot of a ModelRequestOptionsBuilder; any option left unset on the builder is null
 * here.
 */
public final class ModelRequestOptions {
    private final PolicyLimit detectorOptions;
    private final KeyedCounter labelerOptions;
    private final BoolFlags modelSource;
    private final ImmutableList inputFormat;
    private final ImmutableList outputFormat;

    /**
     * Fields are read once, so changing the builder afterwards does not affect this instance.
     */
    ModelRequestOptions(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        detectorOptions = ModelRequestOptionsBuilder.getDetectorOptions(modelRequestOptionsBuilder);
        labelerOptions = ModelRequestOptionsBuilder.getLabelerOptions(modelRequestOptionsBuilder);
        modelSource = ModelRequestOptionsBuilder.getModelSource(modelRequestOptionsBuilder);
        inputFormat = ModelRequestOptionsBuilder.getInputFormat(modelRequestOptionsBuilder);
        outputFormat = ModelRequestOptionsBuilder.getOutputFormat(modelRequestOptionsBuilder);
    }

    public final ImmutableList getOutputFormat() {
        return outputFormat;
    }

    public final ImmutableList getInputFormat() {
        return inputFormat;
    }

    public final KeyedCounter getLabelerOptions() {
        return labelerOptions;
    }

    public final PolicyLimit getDetectorOptions() {
        return detectorOptions;
    }

    public final BoolFlags getModelSource() {
        return modelSource;
    }
}
