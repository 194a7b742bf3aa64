package vision.logging;

import com.google.common.collect.ImmutableList;

/**
 * Collects the system info of a log event; {@link #build()} hands it to {@link FirelogEvent}.
 */
public final class FirelogEventBuilder {
    private String packageName;
    private String appVersion;
    private String modelHash;
    private String deviceModel;
    private ImmutableList languages;
    private String instanceId;
    private Boolean enableFirelog;
    private Boolean logSampled;
    private Boolean coreEnabled;
    private Integer eventCount;
    private Integer moduleVersion;

    static String packageNameOf(FirelogEventBuilder builder) {
        return builder.packageName;
    }

    static String appVersionOf(FirelogEventBuilder builder) {
        return builder.appVersion;
    }

    static String modelHashOf(FirelogEventBuilder builder) {
        return builder.modelHash;
    }

    static String deviceModelOf(FirelogEventBuilder builder) {
        return builder.deviceModel;
    }

    static ImmutableList languagesOf(FirelogEventBuilder builder) {
        return builder.languages;
    }

    static String instanceIdOf(FirelogEventBuilder builder) {
        return builder.instanceId;
    }

    static Boolean enableFirelogOf(FirelogEventBuilder builder) {
        return builder.enableFirelog;
    }

    static Boolean logSampledOf(FirelogEventBuilder builder) {
        return builder.logSampled;
    }

    static Boolean coreEnabledOf(FirelogEventBuilder builder) {
        return builder.coreEnabled;
    }

    static Integer eventCountOf(FirelogEventBuilder builder) {
        return builder.eventCount;
    }

    static Integer moduleVersionOf(FirelogEventBuilder builder) {
        return builder.moduleVersion;
    }

    public final FirelogEventBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final FirelogEventBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public final FirelogEventBuilder setModelHash(String modelHash) {
        this.modelHash = modelHash;
        return this;
    }

    public final FirelogEventBuilder setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public final FirelogEventBuilder setLanguages(ImmutableList languages) {
        this.languages = languages;
        return this;
    }

    public final FirelogEventBuilder setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
    }

    public final FirelogEventBuilder setEnableFirelog(boolean enableFirelog) {
        this.enableFirelog = enableFirelog;
        return this;
    }

    public final FirelogEventBuilder setLogSampled(boolean logSampled) {
        this.logSampled = logSampled;
        return this;
    }

    public final FirelogEventBuilder setCoreEnabled(boolean coreEnabled) {
        this.coreEnabled = coreEnabled;
        return this;
    }

    public final FirelogEventBuilder setEventCount(int eventCount) {
        this.eventCount = eventCount;
        return this;
    }

    public final FirelogEventBuilder setModuleVersion(int moduleVersion) {
        this.moduleVersion = moduleVersion;
        return this;
    }

    public final FirelogEvent build() {
        return new FirelogEvent(this, null);
    }
}
