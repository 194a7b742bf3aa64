/*
 * Collects six Long bounds for width, height and area through chained setters, then hands itself
 * to the LongValuesHolder constructor, which reads them through the static getters. Each setter
 * masks off the sign bit, so every value that is set is zero or greater. Bounds never set stay
 * null, and no min-versus-max ordering is checked.
 */
package telemetry.encoders;

public final class SixRangeBuilder {
    private Long minWidth;
    private Long maxArea;
    private Long minHeight;
    private Long maxWidth;
    private Long minArea;
    private Long maxHeight;

    /**
     * The static accessors let LongValuesHolder read the private fields from inside the package.
     */
    static Long getMaxWidth(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.maxWidth;
    }

    static Long getMinHeight(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.minHeight;
    }

    static Long getMinWidth(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.minWidth;
    }

    static Long getMaxHeight(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.maxHeight;
    }

    static Long getMaxArea(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.maxArea;
    }

    static Long getMinArea(final SixRangeBuilder sixRangeBuilder) {
        return sixRangeBuilder.minArea;
    }

    // Each setter stores the value with its sign bit cleared.
    public final SixRangeBuilder setMinHeight(final Long minHeight) {
        // Example: -1 becomes 9223372036854775807, while 100 stays 100. A null argument throws a
        // NullPointerException when it is unboxed.
        this.minHeight = minHeight & Long.MAX_VALUE;
        return this;
    }

    public final SixRangeBuilder setMaxWidth(final Long maxWidth) {
        this.maxWidth = maxWidth & Long.MAX_VALUE;
        return this;
    }

    public final SixRangeBuilder setMinWidth(final Long minWidth) {
        this.minWidth = minWidth & Long.MAX_VALUE;
        return this;
    }

    public final SixRangeBuilder setMaxHeight(final Long maxHeight) {
        this.maxHeight = maxHeight & Long.MAX_VALUE;
        return this;
    }

    public final SixRangeBuilder setMinArea(final Long minArea) {
        this.minArea = minArea & Long.MAX_VALUE;
        return this;
    }

    /**
     * Because of the mask, a negative max can become larger than its matching min: -5 is stored as
     * Long.MAX_VALUE minus 4.
     */
    public final SixRangeBuilder setMaxArea(final Long maxArea) {
        this.maxArea = maxArea & Long.MAX_VALUE;
        return this;
    }

    /**
     * Each call builds a new holder from the current values, so later setter calls affect only
     * later builds.
     */
    public final LongValuesHolder build() {
        return new LongValuesHolder(this);
    }
}
