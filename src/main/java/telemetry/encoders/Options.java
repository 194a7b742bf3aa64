package telemetry.encoders;

import com.google.common.collect.ImmutableList;

/**
 * Immutable holder for string, boolean and integer options, built by {@link OptionsBuilder}.
 */
public final class Options {

    private final String appId;

    private final String appVersion;

    private final String mlSdkVersion;

    private final String tfliteSchemaVersion;

    private final ImmutableList languages;

    private final String mlSdkInstanceId;

    private final Boolean isClearcutClient;

    private final Boolean isStandaloneMlkit;

    private final Boolean isJsonLogging;

    private final Integer buildLevel;

    private final Integer optionalModuleVersion;

    /**
     * The marker argument is not read; it only sets this constructor's signature apart.
     */
    Options(OptionsBuilder optionsBuilderIn, OptionsMarkerB marker) {

        this.appId = OptionsBuilder.getAppId(optionsBuilderIn);
        this.appVersion = OptionsBuilder.getAppVersion(optionsBuilderIn);
        this.mlSdkVersion = OptionsBuilder.getMlSdkVersion(optionsBuilderIn);
        this.tfliteSchemaVersion = OptionsBuilder.getTfliteSchemaVersion(optionsBuilderIn);
        // The languages reference is shared with the builder, not copied.
        this.languages = OptionsBuilder.getLanguages(optionsBuilderIn);
        this.mlSdkInstanceId = OptionsBuilder.getMlSdkInstanceId(optionsBuilderIn);
        this.isClearcutClient = OptionsBuilder.getIsClearcutClient(optionsBuilderIn);
        this.isStandaloneMlkit = OptionsBuilder.getIsStandaloneMlkit(optionsBuilderIn);
        this.isJsonLogging = OptionsBuilder.getIsJsonLogging(optionsBuilderIn);
        // This is null when setBuildLevel was never called, else the value it was given.
        this.buildLevel = OptionsBuilder.getBuildLevel(optionsBuilderIn);
        this.optionalModuleVersion = OptionsBuilder.getOptionalModuleVersion(optionsBuilderIn);
    }

    /**
     * Gets the value for options
     *
     * @return ML SDK instance id.
     */
    public final String getMlSdkInstanceId() {
        // Every getter may return null for an option the builder never set.
        return mlSdkInstanceId;
    }

    /**
     * Gets the value for options
     *
     * @return Languages.
     */
    public final ImmutableList getLanguages() {
        return languages;
    }

    /**
     * Gets the value for options
     *
     * @return Whether this is a Clearcut client.
     */
    public final Boolean getIsClearcutClient() {
        return isClearcutClient;
    }

    /**
     * Gets the value for options
     *
     * @return Whether logging is JSON.
     */
    public final Boolean getIsJsonLogging() {
        return isJsonLogging;
    }

    /**
     * Gets the value for options
     *
     * @return Whether ML Kit runs standalone.
     */
    public final Boolean getIsStandaloneMlkit() {
        return isStandaloneMlkit;
    }

    /**
     * Gets the value for options
     *
     * @return Optional module version.
     */
    public final Integer getOptionalModuleVersion() {
        return optionalModuleVersion;
    }

    /**
     * Gets the value for options
     *
     * @return Build level.
     */
    public final Integer getBuildLevel() {
        return buildLevel;
    }

    /**
     * Gets the value for options
     *
     * @return App id.
     */
    public final String getAppId() {
        return appId;
    }

    /**
     * Gets the value for options
     *
     * @return App version.
     */
    public final String getAppVersion() {
        return appVersion;
    }

    /**
     * Gets the value for options
     *
     * @return ML SDK version.
     */
    public final String getMlSdkVersion() {
        return mlSdkVersion;
    }

    /**
     * Gets the value for options
     *
     * @return TFLite schema version.
     */
    public final String getTfliteSchemaVersion() {
        return tfliteSchemaVersion;
    }
}
