package telemetry.encoders;

import com.google.common.collect.ImmutableList;

/**
 * Mutable builder for ModelRequestOptions; every setter returns this for chaining, and no setter
 * validates or rejects null.
 */
public final class ModelRequestOptionsBuilder {
    private PolicyLimit detectorOptions;
    private KeyedCounter labelerOptions;
    private BoolFlags modelSource;
    private ImmutableList inputFormat;
    private ImmutableList outputFormat;

    /**
     * Package-level static readers let ModelRequestOptions copy state without exposing public
     * getters on the builder.
     */
    static ImmutableList getOutputFormat(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.outputFormat;
    }

    static ImmutableList getInputFormat(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.inputFormat;
    }

    static KeyedCounter getLabelerOptions(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.labelerOptions;
    }

    static PolicyLimit getDetectorOptions(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.detectorOptions;
    }

    static BoolFlags getModelSource(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.modelSource;
    }

    /**
     * Setting a field twice keeps only the last value.
     */
    public final ModelRequestOptionsBuilder setModelSource(final BoolFlags modelSource) {
        this.modelSource = modelSource;
        return this;
    }

    public final ModelRequestOptionsBuilder setDetectorOptions(final PolicyLimit detectorOptions) {
        this.detectorOptions = detectorOptions;
        return this;
    }

    public final ModelRequestOptionsBuilder setLabelerOptions(final KeyedCounter labelerOptions) {
        this.labelerOptions = labelerOptions;
        return this;
    }

    public final ModelRequestOptionsBuilder setOutputFormat(final ImmutableList outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public final ModelRequestOptionsBuilder setInputFormat(final ImmutableList inputFormat) {
        this.inputFormat = inputFormat;
        return this;
    }

    /**
     * Each call produces a new independent options object from the current builder state, so one
     * builder can yield several snapshots.
     */
    public final ModelRequestOptions build() {
        return new ModelRequestOptions(this);
    }
}
