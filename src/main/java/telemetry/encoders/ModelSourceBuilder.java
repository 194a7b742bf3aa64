/*
 * Collects an error code and segmenter options through chained setters. build passes the builder
 * to ModelSourceConfig, which copies both values through the static getters.
 */
package telemetry.encoders;

public final class ModelSourceBuilder {
    private Policy errorCode;
    private BoolFlags subjectSegmenterOptions;

    /**
     * This accessor is package-private so ModelSourceConfig can read the private field.
     */
    static Policy getErrorCode(final ModelSourceBuilder modelSourceBuilder) {
        return modelSourceBuilder.errorCode;
    }

    static BoolFlags getSubjectSegmenterOptions(final ModelSourceBuilder modelSourceBuilder) {
        return modelSourceBuilder.subjectSegmenterOptions;
    }

    public final ModelSourceBuilder setErrorCode(final Policy errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public final ModelSourceBuilder setSubjectSegmenterOptions(final BoolFlags subjectSegmenterOptions) {
        this.subjectSegmenterOptions = subjectSegmenterOptions;
        return this;
    }

    /**
     * Each call yields a new config from the current values, and unset values are null.
     */
    public final ModelSourceConfig build() {
        return new ModelSourceConfig(this);
    }
}
