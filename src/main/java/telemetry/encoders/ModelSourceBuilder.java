package telemetry.encoders;

/**
 * Mutable builder for ModelSourceConfig; fields never set stay null, and the config copies them
 * once when built.
 */
public final class ModelSourceBuilder {
    private Policy modelSource;
    private BoolFlags modelConfig;

    /**
     * Static accessors let the config constructor read builder state without public getters.
     */
    static Policy getModelSource(final ModelSourceBuilder modelSourceBuilder) {
        return modelSourceBuilder.modelSource;
    }

    static BoolFlags getModelConfig(final ModelSourceBuilder modelSourceBuilder) {
        return modelSourceBuilder.modelConfig;
    }

    public final ModelSourceBuilder setModelSource(final Policy modelSource) {
        this.modelSource = modelSource;
        return this;
    }

    public final ModelSourceBuilder setModelConfig(final BoolFlags modelConfig) {
        this.modelConfig = modelConfig;
        return this;
    }

    /**
     * Later setter calls do not change a config already built, since values are read at
     * construction.
     */
    public final ModelSourceConfig build() {
        return new ModelSourceConfig(this);
    }
}
