package telemetry.encoders;

/**
 * Builder for ModelSourceRawSize; unset fields stay null, and the raw size is stored non-negative.
 */
public final class ModelRawSizeBuilder {
    private Policy modelSource;
    private Long rawSize;
    private BoolFlags modelConfig;

    static Policy getModelSource(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.modelSource;
    }

    static BoolFlags getModelConfig(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.modelConfig;
    }

    static Long getRawSize(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.rawSize;
    }

    // Stores the value with its sign bit cleared.
    public final ModelRawSizeBuilder setRawSize(final Long rawSize) {
        this.rawSize = rawSize & Long.MAX_VALUE;
        return this;
    }

    public final ModelRawSizeBuilder setModelSource(final Policy modelSource) {
        this.modelSource = modelSource;
        return this;
    }

    public final ModelRawSizeBuilder setModelConfig(final BoolFlags modelConfig) {
        this.modelConfig = modelConfig;
        return this;
    }

    /**
     * The result reads the current fields once; later setter calls do not affect it.
     */
    public final ModelSourceRawSize build() {
        return new ModelSourceRawSize(this);
    }
}
