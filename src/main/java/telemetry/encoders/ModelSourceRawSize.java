/*
 * Holds an error code, a raw size and segmenter options copied from a ModelRawSizeBuilder at
 * construction. Its fields are final and exposed only through the getters.
 */
package telemetry.encoders;

public final class ModelSourceRawSize {
    private final Policy errorCode;
    /**
     * Either null, if the builder's setRawSize was never called, or a value that is zero or
     * greater, because that setter clears the sign bit.
     */
    private final Long rawSize;
    private final BoolFlags subjectSegmenterOptions;

    ModelSourceRawSize(final ModelRawSizeBuilder modelRawSizeBuilder) {
        errorCode = ModelRawSizeBuilder.getErrorCode(modelRawSizeBuilder);
        rawSize = ModelRawSizeBuilder.getRawSize(modelRawSizeBuilder);
        subjectSegmenterOptions = ModelRawSizeBuilder.getSubjectSegmenterOptions(modelRawSizeBuilder);
    }

    public final Policy getErrorCode() {
        return errorCode;
    }

    public final BoolFlags getSubjectSegmenterOptions() {
        return subjectSegmenterOptions;
    }

    public final Long getRawSize() {
        return rawSize;
    }
}
