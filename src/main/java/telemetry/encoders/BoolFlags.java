package telemetry.encoders;

import com.google.android.gms.common.internal.Objects;

/**
 * Immutable holder for five optional boolean flags, built by {@link BoolFlagsBuilder}.
 */
public final class BoolFlags {
    private final Boolean flagOne;
    private final Boolean flagTwo;
    private final Boolean flagThree;
    private final Boolean flagFour;
    private final Boolean flagFive;

    /**
     * The marker argument is not used; it only sets this constructor's signature apart.
     */
    BoolFlags(BoolFlagsBuilder boolFlagsBuilder, OptionsMarkerA marker) {
        this.flagOne = BoolFlagsBuilder.getFlagOne(boolFlagsBuilder);
        this.flagTwo = BoolFlagsBuilder.getFlagTwo(boolFlagsBuilder);
        this.flagThree = BoolFlagsBuilder.getFlagThree(boolFlagsBuilder);
        this.flagFour = BoolFlagsBuilder.getFlagFour(boolFlagsBuilder);
        this.flagFive = BoolFlagsBuilder.getFlagFive(boolFlagsBuilder);
    }

    /**
     * Gets the value for options
     *
     * @return Second flag options.
     */
    public final Boolean getFlagTwo() {
        return flagTwo;
    }

    /**
     * Gets the value for options
     *
     * @return First flag options.
     */
    public final Boolean getFlagOne() {
        return flagOne;
    }

    /**
     * Gets the value for options
     *
     * @return Third flag options.
     */
    public final Boolean getFlagThree() {
        return flagThree;
    }

    /**
     * Gets the value for options
     *
     * @return Fifth flag options.
     */
    public final Boolean getFlagFive() {
        return flagFive;
    }

    /**
     * Gets the value for options
     *
     * @return Fourth flag options.
     */
    public final Boolean getFlagFour() {
        return flagFour;
    }

    /**
     * Two instances are equal only when all five flags match, with null equal only to null.
     */
    @Override
    public final boolean equals(Object aObj) {
        if (aObj == this) {
            return true;
        }

        if (!(aObj instanceof BoolFlags)) {
            return false;
        }

        final BoolFlags lOptions = (BoolFlags) aObj;
        // Objects.equal is used so unset (null) flags compare without a NullPointerException.
        return Objects.equal(this.flagOne, lOptions.flagOne)
                && Objects.equal(this.flagTwo, lOptions.flagTwo)
                && Objects.equal(this.flagThree, lOptions.flagThree)
                && Objects.equal(this.flagFour, lOptions.flagFour)
                && Objects.equal(this.flagFive, lOptions.flagFive);
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields equals compares, keeping the two consistent.
        return Objects.hashCode(this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.flagFive);
    }
}
