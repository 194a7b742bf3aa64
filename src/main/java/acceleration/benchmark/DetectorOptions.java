/*
 * Immutable options object whose five values are copied from a DetectorOptionsBuilder at
 * construction and exposed through getters. Every field is a boxed type, so an option never set on
 * the builder reads back as null rather than as false or 0. Callers that unbox these values must
 * handle that null case.
 */
package acceleration.benchmark;

/**
 * 模型选项
 */
public final class DetectorOptions {
    private final Long timeoutMillis;
    private final ModelSpec mode;
    private final Boolean allowMultiple;
    private final Boolean enableClassification;
    private final Boolean enableTracking;

    /**
     * timeoutMillis arrives already masked by the builder's setter, so it is either null or
     * non-negative.
     */
    DetectorOptions(DetectorOptionsBuilder builder, ParamsBase base) {
        this.timeoutMillis = DetectorOptionsBuilder.getTimeoutMillis(builder);
        this.mode = DetectorOptionsBuilder.getMode(builder);
        this.enableTracking = DetectorOptionsBuilder.getEnableTracking(builder);
        this.allowMultiple = DetectorOptionsBuilder.getAllowMultiple(builder);
        this.enableClassification = DetectorOptionsBuilder.getEnableClassification(builder);
    }

    public final ModelSpec getMode() {
        return mode;
    }

    public final Boolean getAllowMultiple() {
        return allowMultiple;
    }

    public final Boolean getEnableClassification() {
        return enableClassification;
    }

    public final Boolean getEnableTracking() {
        return enableTracking;
    }

    public final Long getTimeoutMillis() {
        return timeoutMillis;
    }
}
