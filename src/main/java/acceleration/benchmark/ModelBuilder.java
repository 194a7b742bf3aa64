/*
 * Fluent builder for Model. Each setter stores one part and returns this, and build passes the
 * builder to Model, which reads the parts through the static package-private accessors. Nothing is
 * validated, and each build creates a new Model from the current values.
 */
package acceleration.benchmark;

/**
 * 模型构建器
 */
public final class ModelBuilder {
    private DetectorOptions detector;
    private Score pipeline;
    private LabelFilter filter;

    static DetectorOptions getDetector(ModelBuilder builder) {
        return builder.detector;
    }

    static Score getPipeline(ModelBuilder builder) {
        return builder.pipeline;
    }

    static LabelFilter getFilter(ModelBuilder builder) {
        return builder.filter;
    }

    public final ModelBuilder setDetector(DetectorOptions detector) {
        this.detector = detector;
        return this;
    }

    public final ModelBuilder setPipeline(Score pipeline) {
        this.pipeline = pipeline;
        return this;
    }

    public final ModelBuilder setFilter(LabelFilter filter) {
        this.filter = filter;
        return this;
    }

    public final Model build() {
        return new Model(this, null);
    }
}
