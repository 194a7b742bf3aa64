/*
 * Mutable fluent builder that collects eleven client fields through chained setters and turns them
 * into a FirelogEvent. Each setter assigns its field and returns the same builder, so calls can
 * chain in any order. build hands the whole builder to the FirelogEvent constructor.
 * Package-private static getters give same-package code read access to the fields, which stay null
 * until their setters run.
 */
package vision.logging;

import com.google.common.collect.ImmutableList;

public final class ClientInfoBuilder {
    private String appId;
    private String version;
    private String locale;
    private Integer buildNumber;
    private String platform;
    private ImmutableList device;
    private Integer sdkLevel;
    private Boolean enabled;
    private Boolean debug;
    private String region;
    private Boolean tracking;

    /**
     * Static accessors for same-package readers. Each returns the raw field, which is null if its
     * setter was never called.
     */
    static ImmutableList getDevice(ClientInfoBuilder builder) {
        return builder.device;
    }

    static Boolean getDebug(ClientInfoBuilder builder) {
        return builder.debug;
    }

    static Boolean getEnabled(ClientInfoBuilder builder) {
        return builder.enabled;
    }

    static Boolean getTracking(ClientInfoBuilder builder) {
        return builder.tracking;
    }

    static Integer getSdkLevel(ClientInfoBuilder builder) {
        return builder.sdkLevel;
    }

    static Integer getBuildNumber(ClientInfoBuilder builder) {
        return builder.buildNumber;
    }

    static String getAppId(ClientInfoBuilder builder) {
        return builder.appId;
    }

    static String getLocale(ClientInfoBuilder builder) {
        return builder.locale;
    }

    static String getVersion(ClientInfoBuilder builder) {
        return builder.version;
    }

    static String getPlatform(ClientInfoBuilder builder) {
        return builder.platform;
    }

    static String getRegion(ClientInfoBuilder builder) {
        return builder.region;
    }

    /**
     * Stores the value as given, null included. setBuildNumber differs because it unboxes its
     * argument.
     */
    public final ClientInfoBuilder setLocale(String value) {
        this.locale = value;
        return this;
    }

    public final ClientInfoBuilder setAppId(String value) {
        this.appId = value;
        return this;
    }

    public final ClientInfoBuilder setVersion(String value) {
        this.version = value;
        return this;
    }

    // Clears the sign bit of the given value.
    public final ClientInfoBuilder setBuildNumber(Integer value) {
        // For example, -1 becomes 2147483647 and -5 becomes 2147483643, while nonnegative values
        // pass unchanged. A null argument throws NullPointerException when it is unboxed.
        this.buildNumber = Integer.valueOf(value.intValue() & 2147483647);
        return this;
    }

    public final ClientInfoBuilder setEnabled(Boolean value) {
        this.enabled = value;
        return this;
    }

    public final ClientInfoBuilder setDebug(Boolean value) {
        this.debug = value;
        return this;
    }

    public final ClientInfoBuilder setTracking(Boolean value) {
        this.tracking = value;
        return this;
    }

    public final ClientInfoBuilder setDevice(ImmutableList value) {
        this.device = value;
        return this;
    }

    public final ClientInfoBuilder setPlatform(String value) {
        this.platform = value;
        return this;
    }

    public final ClientInfoBuilder setSdkLevel(Integer value) {
        this.sdkLevel = value;
        return this;
    }

    public final ClientInfoBuilder setRegion(String value) {
        this.region = value;
        return this;
    }

    /**
     * Each call creates a new FirelogEvent from the builder's current state, with null as the
     * second argument. Fields are not cleared, so the builder can be changed and built again.
     */
    public final FirelogEvent build() {
        return new FirelogEvent(this, null);
    }
}
