package telemetry.encoders;

/**
 * Immutable copy of a ModelRawSizeBuilder; rawSize is null if never set, otherwise non-negative.
 */
public final class ModelSourceRawSize {
    private final Policy modelSource;
    private final Long rawSize;
    private final BoolFlags modelConfig;

    ModelSourceRawSize(final ModelRawSizeBuilder modelRawSizeBuilder) {
        modelSource = ModelRawSizeBuilder.getModelSource(modelRawSizeBuilder);
        rawSize = ModelRawSizeBuilder.getRawSize(modelRawSizeBuilder);
        modelConfig = ModelRawSizeBuilder.getModelConfig(modelRawSizeBuilder);
    }

    public final Policy getModelSource() {
        return modelSource;
    }

    public final BoolFlags getModelConfig() {
        return modelConfig;
    }

    public final Long getRawSize() {
        return rawSize;
    }
}
