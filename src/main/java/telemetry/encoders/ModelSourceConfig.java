package telemetry.encoders;

/**
 * Immutable pair of error code and segmenter options copied from a ModelSourceBuilder; either may be null.
 */
public final class ModelSourceConfig {
    private final Policy errorCode;
    private final BoolFlags subjectSegmenterOptions;

    ModelSourceConfig(final ModelSourceBuilder modelSourceBuilder) {
        errorCode = ModelSourceBuilder.getErrorCode(modelSourceBuilder);
        subjectSegmenterOptions = ModelSourceBuilder.getSubjectSegmenterOptions(modelSourceBuilder);
    }

    public final Policy getErrorCode() {
        return errorCode;
    }

    public final BoolFlags getSubjectSegmenterOptions() {
        return subjectSegmenterOptions;
    }
}
