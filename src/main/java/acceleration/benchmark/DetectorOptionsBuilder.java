/*
 * Fluent builder for DetectorOptions. Setters store values and return this, and build passes the
 * builder to DetectorOptions, which pulls the values through the static accessors.
 * setTimeoutMillis is the one setter that transforms its input; the others store exactly what they
 * receive, null included.
 */
package acceleration.benchmark;

/**
 * 模型选项构建器
 */
public final class DetectorOptionsBuilder {
    private Long timeoutMillis;
    private ModelSpec mode;
    private Boolean allowMultiple;
    private Boolean enableClassification;
    private Boolean enableTracking;

    static Long getTimeoutMillis(DetectorOptionsBuilder builder) {
        return builder.timeoutMillis;
    }

    static ModelSpec getMode(DetectorOptionsBuilder builder) {
        return builder.mode;
    }

    static Boolean getEnableTracking(DetectorOptionsBuilder builder) {
        return builder.enableTracking;
    }

    static Boolean getAllowMultiple(DetectorOptionsBuilder builder) {
        return builder.allowMultiple;
    }

    static Boolean getEnableClassification(DetectorOptionsBuilder builder) {
        return builder.enableClassification;
    }

    /**
     * The mask keeps the low 63 bits, so a negative input becomes a large positive value instead
     * of being rejected. For example, -1 becomes 9223372036854775807 and -5 becomes
     * 9223372036854775803, while 1500 stays 1500. A null argument is unboxed for the & operation
     * and throws NullPointerException, so the only way to leave the timeout null is never to call
     * this setter.
     */
    public final DetectorOptionsBuilder setTimeoutMillis(Long timeoutMillis) {
        // 清除符号位
        this.timeoutMillis = timeoutMillis & 9223372036854775807L;
        return this;
    }

    public final DetectorOptionsBuilder setMode(ModelSpec mode) {
        this.mode = mode;
        return this;
    }

    public final DetectorOptionsBuilder setEnableTracking(Boolean enableTracking) {
        this.enableTracking = enableTracking;
        return this;
    }

    public final DetectorOptionsBuilder setAllowMultiple(Boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
        return this;
    }

    public final DetectorOptionsBuilder setEnableClassification(Boolean enableClassification) {
        this.enableClassification = enableClassification;
        return this;
    }

    public final DetectorOptions build() {
        return new DetectorOptions(this, null);
    }
}
