/*
 * Fluent builder for ImageEvent. Chained setters fill seven fields, and build passes the builder
 * to the ImageEvent constructor, which reads the fields back through the package-private static
 * getters. The numeric setters unbox their argument and mask off the sign bit, while the format
 * and source setters store the value as given.
 */
package vision.logging;

import acceleration.benchmark.ValueEncoding;

public final class PayloadBuilder {
    private InputSourceType imageSource;
    private ValueEncoding imageFormat;
    private Integer imageByteSize;
    private Integer imageHeight;
    private Integer rotationDegrees;
    private Integer imageWidth;
    private Long durationMs;

    /**
     * Static accessors used by ImageEvent's constructor. Each returns null until its setter has
     * run.
     */
    static InputSourceType getImageSource(PayloadBuilder builder) {
        return builder.imageSource;
    }

    static ValueEncoding getImageFormat(PayloadBuilder builder) {
        return builder.imageFormat;
    }

    static Integer getImageByteSize(PayloadBuilder builder) {
        return builder.imageByteSize;
    }

    static Integer getImageHeight(PayloadBuilder builder) {
        return builder.imageHeight;
    }

    static Integer getRotationDegrees(PayloadBuilder builder) {
        return builder.rotationDegrees;
    }

    static Integer getImageWidth(PayloadBuilder builder) {
        return builder.imageWidth;
    }

    static Long getDurationMs(PayloadBuilder builder) {
        return builder.durationMs;
    }

    // The numeric setters clear the sign bit of the given value.
    public final PayloadBuilder setDurationMs(Long value) {
        // The mask is Long.MAX_VALUE, so -1L becomes 9223372036854775807 and nonnegative values
        // pass unchanged. A null argument throws NullPointerException on unboxing.
        this.durationMs = Long.valueOf(value.longValue() & 9223372036854775807L);
        return this;
    }

    public final PayloadBuilder setImageByteSize(Integer value) {
        this.imageByteSize = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    /**
     * Stored as given, null included, with no masking.
     */
    public final PayloadBuilder setImageFormat(ValueEncoding value) {
        this.imageFormat = value;
        return this;
    }

    public final PayloadBuilder setImageSource(InputSourceType value) {
        this.imageSource = value;
        return this;
    }

    public final PayloadBuilder setImageHeight(Integer value) {
        this.imageHeight = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final PayloadBuilder setImageWidth(Integer value) {
        this.imageWidth = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final PayloadBuilder setRotationDegrees(Integer value) {
        // Masking is not an absolute value: -90 becomes 2147483558, not 90.
        this.rotationDegrees = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    /**
     * Each call creates a new ImageEvent from the current fields, and the builder can keep being
     * changed and built again.
     */
    public final ImageEvent build() {
        return new ImageEvent(this, null);
    }
}
