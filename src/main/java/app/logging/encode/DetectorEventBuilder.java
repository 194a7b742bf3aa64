/*
 * Collects detector event attributes through chained setters, each storing its argument and
 * returning this builder. build then copies the current values into a new DetectorEvent2. The
 * static package-private getters let that constructor read the private fields without public
 * access. A builder can be reused: each build captures whatever values are set at that moment, and
 * a setter that is never called leaves its attribute null in the built event.
 */
package app.logging.encode;

import com.google.common.collect.ImmutableList;

public final class DetectorEventBuilder {

  private ImmutableList languages;

  private String appId;

  private String appVersion;

  private Integer buildLevel;

  private Boolean isJsonLogging;

  private Boolean isClearcutClient;

  private Boolean isStandaloneMlkit;

  private String mlSdkInstanceId;

  private String mlSdkVersion;

  private Integer optionalModuleVersion;

  private String tfliteSchemaVersion;

  public final DetectorEventBuilder setMlSdkInstanceId(String mlSdkInstanceId) {
    this.mlSdkInstanceId = mlSdkInstanceId;
    return this;
  }

  public final DetectorEventBuilder setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  public final DetectorEventBuilder setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  /**
   * The argument is unboxed before masking, so passing null throws NullPointerException, and the
   * masked int is boxed again for storage. For example, -1 becomes 2147483647 and
   * Integer.MIN_VALUE becomes 0, while non-negative inputs pass through unchanged.
   */
  public final DetectorEventBuilder setBuildLevel(Integer buildLevel) {
    // clears the sign bit so the stored value is never negative
    this.buildLevel = buildLevel & 0x7fffffff;
    return this;
  }

  public final DetectorEventBuilder setIsJsonLogging(Boolean isJsonLogging) {
    this.isJsonLogging = isJsonLogging;
    return this;
  }

  public final DetectorEventBuilder setIsClearcutClient(Boolean isClearcutClient) {
    this.isClearcutClient = isClearcutClient;
    return this;
  }

  public final DetectorEventBuilder setIsStandaloneMlkit(Boolean isStandaloneMlkit) {
    this.isStandaloneMlkit = isStandaloneMlkit;
    return this;
  }

  public final DetectorEventBuilder setLanguages(ImmutableList languages) {
    this.languages = languages;
    return this;
  }

  public final DetectorEventBuilder setMlSdkVersion(String mlSdkVersion) {
    this.mlSdkVersion = mlSdkVersion;
    return this;
  }

  public final DetectorEventBuilder setOptionalModuleVersion(Integer optionalModuleVersion) {
    this.optionalModuleVersion = optionalModuleVersion;
    return this;
  }

  public final DetectorEventBuilder setTfliteSchemaVersion(String tfliteSchemaVersion) {
    this.tfliteSchemaVersion = tfliteSchemaVersion;
    return this;
  }

  /**
   * Passes null as the second constructor argument. Every call creates a separate DetectorEvent2
   * from the builder's current state.
   */
  public final DetectorEvent2 build() {
    return new DetectorEvent2(this, null);
  }

  /**
   * Package-private accessors like this one are how DetectorEvent2's constructor reads each
   * private builder field.
   */
  static ImmutableList getLanguages(DetectorEventBuilder builder) {
    return builder.languages;
  }

  static String getAppVersion(DetectorEventBuilder builder) {
    return builder.appVersion;
  }

  static String getAppId(DetectorEventBuilder builder) {
    return builder.appId;
  }

  static String getMlSdkInstanceId(DetectorEventBuilder builder) {
    return builder.mlSdkInstanceId;
  }

  static Boolean getIsClearcutClient(DetectorEventBuilder builder) {
    return builder.isClearcutClient;
  }

  static Integer getBuildLevel(DetectorEventBuilder builder) {
    return builder.buildLevel;
  }

  static Boolean getIsJsonLogging(DetectorEventBuilder builder) {
    return builder.isJsonLogging;
  }

  static Boolean getIsStandaloneMlkit(DetectorEventBuilder builder) {
    return builder.isStandaloneMlkit;
  }

  static String getMlSdkVersion(DetectorEventBuilder builder) {
    return builder.mlSdkVersion;
  }

  static Integer getOptionalModuleVersion(DetectorEventBuilder builder) {
    return builder.optionalModuleVersion;
  }

  static String getTfliteSchemaVersion(DetectorEventBuilder builder) {
    return builder.tfliteSchemaVersion;
  }
}
