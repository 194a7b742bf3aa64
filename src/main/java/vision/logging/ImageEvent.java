/*
 * Image event built from a PayloadBuilder. It holds format, source, byte size, width, height,
 * rotation and duration in final fields with plain getters. Any value whose setter was never
 * called on the builder reads back as null, and numeric values set through the builder are
 * nonnegative.
 */
package vision.logging;

import acceleration.benchmark.ValueEncoding;

public final class ImageEvent {
    private final ValueEncoding imageFormat;
    private final InputSourceType imageSource;
    private final Integer imageByteSize;
    private final Integer imageHeight;
    private final Integer rotationDegrees;
    private final Integer imageWidth;
    private final Long durationMs;

    /**
     * Reads each field through PayloadBuilder's static getters, so the event takes the builder's
     * values at this moment. Later setter calls on the builder leave this event's fields
     * unchanged.
     */
    ImageEvent(PayloadBuilder builder, ImageMeta marker) {
        this.durationMs = PayloadBuilder.getDurationMs(builder);
        this.imageSource = PayloadBuilder.getImageSource(builder);
        this.imageFormat = PayloadBuilder.getImageFormat(builder);
        this.imageByteSize = PayloadBuilder.getImageByteSize(builder);
        this.imageWidth = PayloadBuilder.getImageWidth(builder);
        this.imageHeight = PayloadBuilder.getImageHeight(builder);
        this.rotationDegrees = PayloadBuilder.getRotationDegrees(builder);
    }

    public final ValueEncoding getImageFormat() {
        return this.imageFormat;
    }

    public final InputSourceType getImageSource() {
        return this.imageSource;
    }

    public final Integer getImageByteSize() {
        return this.imageByteSize;
    }

    public final Integer getImageHeight() {
        return this.imageHeight;
    }

    public final Integer getRotationDegrees() {
        return this.rotationDegrees;
    }

    public final Integer getImageWidth() {
        return this.imageWidth;
    }

    public final Long getDurationMs() {
        return this.durationMs;
    }
}
