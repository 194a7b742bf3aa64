package telemetry.encoders;

import com.google.common.collect.ImmutableList;

/**
 * Immutable holder for string, boolean and integer options, built by {@link OptionsBuilder}.
 */
public final class Options {

    private final String stringA;

    private final String stringB;

    private final String stringC;

    private final String stringD;

    private final ImmutableList subOptions;

    private final String stringE;

    private final Boolean flagB;

    private final Boolean flagC;

    private final Boolean flagA;

    private final Integer intA;

    private final Integer intB;

    /**
     * The marker argument is not read; it only sets this constructor's signature apart.
     */
    Options(OptionsBuilder optionsBuilderIn, OptionsMarkerB marker) {

        this.stringA = OptionsBuilder.getStringA(optionsBuilderIn);
        this.stringB = OptionsBuilder.getStringB(optionsBuilderIn);
        this.stringC = OptionsBuilder.getStringC(optionsBuilderIn);
        this.stringD = OptionsBuilder.getStringD(optionsBuilderIn);
        // The sub-options reference is shared with the builder, not copied.
        this.subOptions = OptionsBuilder.getSubOptions(optionsBuilderIn);
        this.stringE = OptionsBuilder.getStringE(optionsBuilderIn);
        this.flagB = OptionsBuilder.getFlagB(optionsBuilderIn);
        this.flagC = OptionsBuilder.getFlagC(optionsBuilderIn);
        this.flagA = OptionsBuilder.getFlagA(optionsBuilderIn);
        // This is null when setIntA was never called, else the value it was given.
        this.intA = OptionsBuilder.getIntA(optionsBuilderIn);
        this.intB = OptionsBuilder.getIntB(optionsBuilderIn);
    }

    /**
     * Gets the value for options
     *
     * @return StringE options.
     */
    public final String getStringE() {
        // Every getter may return null for an option the builder never set.
        return stringE;
    }

    /**
     * Gets the value for options
     *
     * @return Sub options.
     */
    public final ImmutableList getSubOptions() {
        return subOptions;
    }

    /**
     * Gets the value for options
     *
     * @return FlagB options.
     */
    public final Boolean getFlagB() {
        return flagB;
    }

    /**
     * Gets the value for options
     *
     * @return FlagA options.
     */
    public final Boolean getFlagA() {
        return flagA;
    }

    /**
     * Gets the value for options
     *
     * @return FlagC options.
     */
    public final Boolean getFlagC() {
        return flagC;
    }

    /**
     * Gets the value for options
     *
     * @return IntB options.
     */
    public final Integer getIntB() {
        return intB;
    }

    /**
     * Gets the value for options
     *
     * @return IntA options.
     */
    public final Integer getIntA() {
        return intA;
    }

    /**
     * Gets the value for options
     *
     * @return StringA options.
     */
    public final String getStringA() {
        return stringA;
    }

    /**
     * Gets the value for options
     *
     * @return StringB options.
     */
    public final String getStringB() {
        return stringB;
    }

    /**
     * Gets the value for options
     *
     * @return StringC options.
     */
    public final String getStringC() {
        return stringC;
    }

    /**
     * Gets the value for options
     *
     * @return StringD options.
     */
    public final String getStringD() {
        return stringD;
    }
}
