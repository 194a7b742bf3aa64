/*
 * Holds the client details attached to a logged event. The values are read once from a
 * ClientInfoBuilder at construction and exposed through plain getters, and ProtoLoggableEvent
 * reads getDeviceModel to name the detector.
 */
package vision.logging;

import com.google.common.collect.ImmutableList;

/**
 * Immutable snapshot of a ClientInfoBuilder. Every field is copied once in the constructor and
 * never changes afterwards.
 */
public final class FirelogEvent {
    private final String packageName;
    private final String appVersion;
    private final String modelHash;
    private final String deviceModel;
    private final ImmutableList languages;
    private final String instanceId;
    private final Boolean enableFirelog;
    private final Boolean logSampled;
    private final Boolean coreEnabled;
    private final Integer eventCount;
    private final Integer moduleVersion;

    /**
     * Each field comes from one builder getter, as traced from MlKitLogger.log: setPlatform gets
     * the detector name and lands in deviceModel; setLocale gets the library version and lands in
     * modelHash; setDevice gets the locales and lands in languages; setRegion gets the instance id
     * and lands in instanceId; setBuildNumber(10) lands in eventCount; setSdkLevel lands in
     * moduleVersion; setEnabled lands in enableFirelog; setDebug lands in logSampled; setTracking
     * lands in coreEnabled.
     */
    FirelogEvent(final ClientInfoBuilder builder, final Object metadata) {
        packageName = ClientInfoBuilder.getAppId(builder);
        appVersion = ClientInfoBuilder.getVersion(builder);
        modelHash = ClientInfoBuilder.getLocale(builder);
        deviceModel = ClientInfoBuilder.getPlatform(builder);
        languages = ClientInfoBuilder.getDevice(builder);
        instanceId = ClientInfoBuilder.getRegion(builder);
        enableFirelog = ClientInfoBuilder.getEnabled(builder);
        logSampled = ClientInfoBuilder.getDebug(builder);
        coreEnabled = ClientInfoBuilder.getTracking(builder);
        eventCount = ClientInfoBuilder.getBuildNumber(builder);
        moduleVersion = ClientInfoBuilder.getSdkLevel(builder);
    }

    public final String getInstanceId() {
        return instanceId;
    }

    public final ImmutableList getLanguages() {
        return languages;
    }

    /**
     * The boxed values are returned exactly as copied, with no unboxing or default values.
     */
    public final Boolean getEnableFirelog() {
        return enableFirelog;
    }

    public final Boolean getCoreEnabled() {
        return coreEnabled;
    }

    public final Boolean getLogSampled() {
        return logSampled;
    }

    public final Integer getModuleVersion() {
        return moduleVersion;
    }

    public final Integer getEventCount() {
        return eventCount;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getModelHash() {
        return modelHash;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }
}
