package telemetry.encoders;

/**
 * Immutable pair of model source and flags copied from a ModelSourceBuilder; either may be null.
 */
public final class ModelSourceConfig {
    private final Policy modelSource;
    private final BoolFlags modelConfig;

    ModelSourceConfig(final ModelSourceBuilder modelSourceBuilder) {
        modelSource = ModelSourceBuilder.getModelSource(modelSourceBuilder);
        modelConfig = ModelSourceBuilder.getModelConfig(modelSourceBuilder);
    }

    public final Policy getModelSource() {
        return modelSource;
    }

    public final BoolFlags getModelConfig() {
        return modelConfig;
    }
}
