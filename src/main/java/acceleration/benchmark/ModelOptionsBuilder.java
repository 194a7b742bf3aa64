/*
 * Collects model option values through chained setters and copies them into a ModelOptions with
 * final fields. Every field starts null and stays null until its setter runs, and build checks
 * nothing, so any subset may be set. ModelOptions reads the private fields through the
 * package-private static accessors below, because it cannot see them directly. build may be called
 * repeatedly, and each call copies the current values into a new ModelOptions.
 */
package acceleration.benchmark;

import com.google.common.collect.ImmutableList;

public final class ModelOptionsBuilder {
    private ImmutableList frameType;
    private String imagePath;
    private Boolean useGpu;
    private Boolean enableCache;
    private Boolean debugMode;
    private Integer maxLabels;
    private Integer threshold;
    private String fileName;
    private String modelHash;
    private String packageName;
    private String appVersion;

    /**
     * These static accessors take the builder as an argument so the ModelOptions constructor can
     * read each private field; each returns the stored value, or null when unset.
     */
    static ImmutableList getFrameType(ModelOptionsBuilder builder) {
        return builder.frameType;
    }

    static Boolean getUseGpu(ModelOptionsBuilder builder) {
        return builder.useGpu;
    }

    static Boolean getDebugMode(ModelOptionsBuilder builder) {
        return builder.debugMode;
    }

    static Boolean getEnableCache(ModelOptionsBuilder builder) {
        return builder.enableCache;
    }

    static Integer getThreshold(ModelOptionsBuilder builder) {
        return builder.threshold;
    }

    static Integer getMaxLabels(ModelOptionsBuilder builder) {
        return builder.maxLabels;
    }

    static String getFileName(ModelOptionsBuilder builder) {
        return builder.fileName;
    }

    static String getImagePath(ModelOptionsBuilder builder) {
        return builder.imagePath;
    }

    static String getModelHash(ModelOptionsBuilder builder) {
        return builder.modelHash;
    }

    static String getPackageName(ModelOptionsBuilder builder) {
        return builder.packageName;
    }

    static String getAppVersion(ModelOptionsBuilder builder) {
        return builder.appVersion;
    }

    public final ModelOptionsBuilder setImagePath(String str) {
        this.imagePath = str;
        return this;
    }

    public final ModelOptionsBuilder setFileName(String str) {
        this.fileName = str;
        return this;
    }

    public final ModelOptionsBuilder setModelHash(String str) {
        this.modelHash = str;
        return this;
    }

    /**
     * Unboxes the argument, so null throws NullPointerException, then masks off the sign bit: 5
     * stays 5, -1 becomes 2147483647 and -5 becomes 2147483643.
     */
    public final ModelOptionsBuilder setMaxLabels(Integer i) {
        // Clear the sign bit.
        this.maxLabels = i & 0x7fffffff;
        return this;
    }

    public final ModelOptionsBuilder setDebugMode(Boolean bool) {
        this.debugMode = bool;
        return this;
    }

    public final ModelOptionsBuilder setUseGpu(Boolean bool) {
        this.useGpu = bool;
        return this;
    }

    public final ModelOptionsBuilder setEnableCache(Boolean bool) {
        this.enableCache = bool;
        return this;
    }

    public final ModelOptionsBuilder setFrameType(ImmutableList frameType) {
        this.frameType = frameType;
        return this;
    }

    public final ModelOptionsBuilder setPackageName(String str) {
        this.packageName = str;
        return this;
    }

    /**
     * The value is stored as given, null and negatives included, with none of the masking that
     * setMaxLabels applies.
     */
    public final ModelOptionsBuilder setThreshold(Integer i) {
        this.threshold = i;
        return this;
    }

    public final ModelOptionsBuilder setAppVersion(String str) {
        this.appVersion = str;
        return this;
    }

    /**
     * Each call creates a new ModelOptions from the current values and passes a null validator;
     * later setter calls do not change instances already built.
     */
    public final ModelOptions build() {
        return new ModelOptions(this, (BaseValidator) null);
    }
}
