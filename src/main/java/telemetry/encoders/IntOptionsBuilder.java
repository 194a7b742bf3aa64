/*
 * Gathers four Integer options, stores each with its sign bit cleared, and passes itself to
 * IntegerRangeOptions on build, which reads the values back through the static getters.
 */
package telemetry.encoders;

/**
 * Builder class for {@link IntegerRangeOptions}
 */
public final class IntOptionsBuilder {
    private Integer intOne;
    private Integer intTwo;
    private Integer intThree;
    private Integer intFour;

    /**
     * Returns null when the matching setter was never called.
     */
    static Integer getIntOne(IntOptionsBuilder builder) {
        return builder.intOne;
    }

    static Integer getIntTwo(IntOptionsBuilder builder) {
        return builder.intTwo;
    }

    static Integer getIntThree(IntOptionsBuilder builder) {
        return builder.intThree;
    }

    static Integer getIntFour(IntOptionsBuilder builder) {
        return builder.intFour;
    }

    // Each setter clears the sign bit of the given value.
    public final IntOptionsBuilder setIntTwo(final Integer value) {
        // For example -1 is stored as 2147483647 and -5 as 2147483643, while non-negative values
        // pass through unchanged; a null argument throws NullPointerException when it is unboxed.
        intTwo = value.intValue() & 0x7fffffff;
        return this;
    }

    public final IntOptionsBuilder setIntThree(final Integer value) {
        intThree = value.intValue() & 0x7fffffff;
        return this;
    }

    public final IntOptionsBuilder setIntFour(final Integer value) {
        intFour = value.intValue() & 0x7fffffff;
        return this;
    }

    public final IntOptionsBuilder setIntOne(final Integer value) {
        intOne = value.intValue() & 0x7fffffff;
        return this;
    }

    public final IntegerRangeOptions build() {
        return new IntegerRangeOptions(this);
    }
}
