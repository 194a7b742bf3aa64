/*
 * Collects five nullable Boolean flags through chained setters and hands them to BoolFlags when
 * build runs. The BoolFlags constructor reads each value back through the static package-private
 * getters, so each build call copies the current state into a new object.
 */
package telemetry.encoders;

/**
 * Builder class for {@link BoolFlags}
 */
public final class BoolFlagsBuilder {
    private Boolean flagOne;
    private Boolean flagTwo;
    private Boolean flagThree;
    private Boolean flagFour;
    private Boolean flagFive;

    /**
     * These static accessors exist so BoolFlags can read the private fields; each returns null for
     * a flag whose setter was never called.
     */
    static Boolean getFlagThree(BoolFlagsBuilder builder) {
        return builder.flagThree;
    }

    static Boolean getFlagTwo(BoolFlagsBuilder builder) {
        return builder.flagTwo;
    }

    static Boolean getFlagOne(BoolFlagsBuilder builder) {
        return builder.flagOne;
    }

    static Boolean getFlagFive(BoolFlagsBuilder builder) {
        return builder.flagFive;
    }

    static Boolean getFlagFour(BoolFlagsBuilder builder) {
        return builder.flagFour;
    }

    /**
     * Null is accepted and stored, which leaves the flag unset just as if the setter had never
     * been called.
     */
    public final BoolFlagsBuilder setFlagThree(final Boolean flagValue) {
        flagThree = flagValue;
        return this;
    }

    public final BoolFlagsBuilder setFlagTwo(final Boolean flagValue) {
        flagTwo = flagValue;
        return this;
    }

    public final BoolFlagsBuilder setFlagOne(final Boolean flagValue) {
        flagOne = flagValue;
        return this;
    }

    public final BoolFlagsBuilder setFlagFive(final Boolean flagValue) {
        flagFive = flagValue;
        return this;
    }

    public final BoolFlagsBuilder setFlagFour(final Boolean flagValue) {
        flagFour = flagValue;
        return this;
    }

    public final BoolFlags build() {
        return new BoolFlags(this, null);
    }
}
