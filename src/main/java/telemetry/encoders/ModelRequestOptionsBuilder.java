package telemetry.encoders;

/**
 * Mutable builder for ModelRequestOptions; every setter returns this for chaining, and no setter
 * validates or rejects null.
 */
public final class ModelRequestOptionsBuilder {
    private PolicyLimit detectorOptions;
    private KeyedCounter labelerOptions;
    private BoolFlags modelSource;
    private LocaleSet inputFormat;
    private LocaleSet outputFormat;

    /**
     * Package-level static readers let ModelRequestOptions copy state without exposing public
     * getters on the builder.
     */
    static LocaleSet getOutputFormat(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
        return modelRequestOptionsBuilder.outputFormat;
    }

    static LocaleSet getInputFormat(final ModelRequestOptionsBuilder modelRequestOptionsBuilder) {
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

    public final ModelRequestOptionsBuilder setOutputFormat(final LocaleSet outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public final ModelRequestOptionsBuilder setInputFormat(final LocaleSet inputFormat) {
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
