package acceleration.benchmark;

import com.google.common.collect.ImmutableList;

/**
 * A final class holding the option values collected by a {@link ModelOptionsBuilder}.
 * <p>
 * All fields are final and are copied from the builder once, in the constructor.
 */
public final class ModelOptions {

    /**
     * Each field keeps the builder's value, which is null if its setter was never called.
     */
    private final ImmutableList frameType;
    private final String fileName;
    private final String imagePath;
    private final String modelHash;
    private final String packageName;
    private final String appVersion;
    private final Boolean debugMode;
    private final Boolean enableCache;
    private final Boolean useGpu;
    private final Integer maxLabels;
    private final Integer threshold;

    /**
     * Package-private constructor, called by {@link ModelOptionsBuilder#build()}.
     *
     * @param builder   The {@link ModelOptionsBuilder} instance containing the initialized properties.
     * @param validator Unused.
     */
    ModelOptions(ModelOptionsBuilder builder, BaseValidator validator) {
        // Initialize all fields from the builder
        this.fileName = ModelOptionsBuilder.getFileName(builder);
        this.modelHash = ModelOptionsBuilder.getModelHash(builder);
        this.packageName = ModelOptionsBuilder.getPackageName(builder);
        this.appVersion = ModelOptionsBuilder.getAppVersion(builder);
        this.frameType = ModelOptionsBuilder.getFrameType(builder);
        this.imagePath = ModelOptionsBuilder.getImagePath(builder);
        this.useGpu = ModelOptionsBuilder.getUseGpu(builder);
        this.enableCache = ModelOptionsBuilder.getEnableCache(builder);
        this.debugMode = ModelOptionsBuilder.getDebugMode(builder);
        this.maxLabels = ModelOptionsBuilder.getMaxLabels(builder);
        this.threshold = ModelOptionsBuilder.getThreshold(builder);
    }

    /**
     * Getters return the stored values unchanged, and a null value comes back as null.
     */
    public final String getImagePath() {
        return imagePath;
    }

    public final ImmutableList getFrameType() {
        return frameType;
    }

    public final Boolean getUseGpu() {
        return useGpu;
    }

    public final Boolean getDebugMode() {
        return debugMode;
    }

    public final Boolean getEnableCache() {
        return enableCache;
    }

    public final Integer getThreshold() {
        return threshold;
    }

    public final Integer getMaxLabels() {
        return maxLabels;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getModelHash() {
        return modelHash;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAppVersion() {
        return appVersion;
    }
}
