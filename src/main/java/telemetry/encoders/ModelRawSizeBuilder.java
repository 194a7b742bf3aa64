/*
 * Collects an error code, a raw size and segmenter options through chained setters, then hands
 * itself to the ModelSourceRawSize constructor. That constructor reads the fields through the
 * static getters, and any field left unset stays null.
 */
package telemetry.encoders;

public final class ModelRawSizeBuilder {
    private Policy errorCode;
    private Long rawSize;
    private BoolFlags subjectSegmenterOptions;

    /**
     * These static accessors exist so that ModelSourceRawSize can read the private fields.
     */
    static Policy getErrorCode(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.errorCode;
    }

    static BoolFlags getSubjectSegmenterOptions(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.subjectSegmenterOptions;
    }

    static Long getRawSize(final ModelRawSizeBuilder modelRawSizeBuilder) {
        return modelRawSizeBuilder.rawSize;
    }

    // Stores the value with its sign bit cleared.
    public final ModelRawSizeBuilder setRawSize(final Long rawSize) {
        // Example: -1 is stored as Long.MAX_VALUE and 42 stays 42. Passing null throws a
        // NullPointerException when it is unboxed.
        this.rawSize = rawSize & Long.MAX_VALUE;
        return this;
    }

    public final ModelRawSizeBuilder setErrorCode(final Policy errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public final ModelRawSizeBuilder setSubjectSegmenterOptions(final BoolFlags subjectSegmenterOptions) {
        this.subjectSegmenterOptions = subjectSegmenterOptions;
        return this;
    }

    public final ModelSourceRawSize build() {
        return new ModelSourceRawSize(this);
    }
}
