/*
 * Accumulates eleven optional settings for Options: strings, a language list, Boolean switches and
 * two Integer values. Setters return this for chaining and store values unchecked, except
 * setBuildLevel, which rejects null. build hands the builder to the Options constructor, which
 * reads every field back through the static package-private getters. Each build call therefore
 * takes a snapshot of the current state, and later setter calls do not alter Options already
 * built.
 */
package telemetry.encoders;

import com.google.common.collect.ImmutableList;
import java.util.Objects;

/**
 * Builder class for {@link Options}.
 */
public final class OptionsBuilder {
    /**
     * Every field starts null and stays null until its setter runs, and that null is what Options
     * receives.
     */
    private String appId;
    private String appVersion;
    private String mlSdkVersion;
    private String tfliteSchemaVersion;
    private ImmutableList languages;
    private String mlSdkInstanceId;
    private Boolean isClearcutClient;
    private Boolean isStandaloneMlkit;
    private Boolean isJsonLogging;
    private Integer buildLevel;
    private Integer optionalModuleVersion;

    /**
     * These static accessors let the Options constructor read the private fields without the
     * builder having public getters.
     */
    static ImmutableList getLanguages(OptionsBuilder builder) {
        return builder.languages;
    }

    static Boolean getIsClearcutClient(OptionsBuilder builder) {
        return builder.isClearcutClient;
    }

    static Boolean getIsJsonLogging(OptionsBuilder builder) {
        return builder.isJsonLogging;
    }

    static Boolean getIsStandaloneMlkit(OptionsBuilder builder) {
        return builder.isStandaloneMlkit;
    }

    static Integer getOptionalModuleVersion(OptionsBuilder builder) {
        return builder.optionalModuleVersion;
    }

    static Integer getBuildLevel(OptionsBuilder builder) {
        return builder.buildLevel;
    }

    static String getAppId(OptionsBuilder builder) {
        return builder.appId;
    }

    static String getMlSdkInstanceId(OptionsBuilder builder) {
        return builder.mlSdkInstanceId;
    }

    static String getAppVersion(OptionsBuilder builder) {
        return builder.appVersion;
    }

    static String getMlSdkVersion(OptionsBuilder builder) {
        return builder.mlSdkVersion;
    }

    static String getTfliteSchemaVersion(OptionsBuilder builder) {
        return builder.tfliteSchemaVersion;
    }

    public final OptionsBuilder setAppId(final String stringData) {
        appId = stringData;
        return this;
    }

    public final OptionsBuilder setAppVersion(final String stringData) {
        appVersion = stringData;
        return this;
    }

    public final OptionsBuilder setMlSdkVersion(final String stringData) {
        mlSdkVersion = stringData;
        return this;
    }

    public final OptionsBuilder setTfliteSchemaVersion(final String stringData) {
        tfliteSchemaVersion = stringData;
        return this;
    }

    /**
     * The list reference itself is kept, so the builder and every Options built from it share the
     * same ImmutableList instance.
     */
    public final OptionsBuilder setLanguages(ImmutableList nestedData) {
        this.languages = nestedData;
        return this;
    }

    public final OptionsBuilder setMlSdkInstanceId(final String stringData) {
        mlSdkInstanceId = stringData;
        return this;
    }

    /**
     * Boolean wrappers allow three states: true, false, or null for never set.
     */
    public final OptionsBuilder setIsClearcutClient(final Boolean flagData) {
        isClearcutClient = flagData;
        return this;
    }

    public final OptionsBuilder setIsStandaloneMlkit(final Boolean flagData) {
        isStandaloneMlkit = flagData;
        return this;
    }

    public final OptionsBuilder setIsJsonLogging(final Boolean flagData) {
        isJsonLogging = flagData;
        return this;
    }

    /**
     * Unlike setBuildLevel, this setter stores the value as given, null included.
     */
    public final OptionsBuilder setOptionalModuleVersion(final Integer value) {
        optionalModuleVersion = value;
        return this;
    }

    // The value is null-checked and then stored as given.
    public final OptionsBuilder setBuildLevel(final Integer value) {
        // Throws NullPointerException on null, so buildLevel can be set only through a non-null
        // argument.
        Objects.requireNonNull(value);
        buildLevel = value;
        return this;
    }

    /**
     * build may be called repeatedly; each call creates a new Options and passes null for the
     * marker argument.
     */
    public final Options build() {
        return new Options(this, null);
    }
}
