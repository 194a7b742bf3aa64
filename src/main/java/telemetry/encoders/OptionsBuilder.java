package telemetry.encoders;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/**
 * Builder class for {@link Options}.
 */
public final class OptionsBuilder {
    /**
     * Every field is nullable and starts null; build copies them as they stand, with no
     * validation.
     */
    private String stringA;
    private String stringB;
    private String stringC;
    private String stringD;
    private ImmutableList subOptions;
    private String stringE;
    private Boolean flagB;
    private Boolean flagC;
    private Boolean flagA;
    private Integer intA;
    private Integer intB;

    /**
     * Package-private static readers used only by the Options constructor to copy the builder
     * state.
     */
    static ImmutableList getSubOptions(OptionsBuilder builder) {
        return builder.subOptions;
    }

    static Boolean getFlagB(OptionsBuilder builder) {
        return builder.flagB;
    }

    static Boolean getFlagA(OptionsBuilder builder) {
        return builder.flagA;
    }

    static Boolean getFlagC(OptionsBuilder builder) {
        return builder.flagC;
    }

    static Integer getIntB(OptionsBuilder builder) {
        return builder.intB;
    }

    static Integer getIntA(OptionsBuilder builder) {
        return builder.intA;
    }

    static String getStringA(OptionsBuilder builder) {
        return builder.stringA;
    }

    static String getStringE(OptionsBuilder builder) {
        return builder.stringE;
    }

    static String getStringB(OptionsBuilder builder) {
        return builder.stringB;
    }

    static String getStringC(OptionsBuilder builder) {
        return builder.stringC;
    }

    static String getStringD(OptionsBuilder builder) {
        return builder.stringD;
    }

    public final OptionsBuilder setStringA(final String stringData) {
        stringA = stringData;
        return this;
    }

    public final OptionsBuilder setStringB(final String stringData) {
        stringB = stringData;
        return this;
    }

    public final OptionsBuilder setStringC(final String stringData) {
        stringC = stringData;
        return this;
    }

    public final OptionsBuilder setStringD(final String stringData) {
        stringD = stringData;
        return this;
    }

    public final OptionsBuilder setSubOptions(ImmutableList nestedData) {
        this.subOptions = nestedData;
        return this;
    }

    public final OptionsBuilder setStringE(final String stringData) {
        stringE = stringData;
        return this;
    }

    public final OptionsBuilder setFlagB(final Boolean flagData) {
        flagB = flagData;
        return this;
    }

    public final OptionsBuilder setFlagC(final Boolean flagData) {
        flagC = flagData;
        return this;
    }

    public final OptionsBuilder setFlagA(final Boolean flagData) {
        flagA = flagData;
        return this;
    }

    /**
     * Unlike setIntA, this setter stores the value as given, null included.
     */
    public final OptionsBuilder setIntB(final Integer value) {
        intB = value;
        return this;
    }

    // The value is null-checked and then stored as given.
    public final OptionsBuilder setIntA(final Integer value) {
        // Throws NullPointerException on null, so intA can be set only through a non-null
        // argument.
        Objects.requireNonNull(value);
        intA = value;
        return this;
    }

    /**
     * Each call builds a new Options from the current fields; the builder can be reused
     * afterwards.
     */
    public final Options build() {
        return new Options(this, null);
    }
}
