/*
 * Holds a read-only snapshot of detector event attributes: app id and version, build level,
 * JSON-logging and client flags, SDK instance id and version, optional module version, schema
 * version and a language list. Each value is copied once from a DetectorEventBuilder through that
 * builder's package-private static accessors and is then only exposed through getters. Any
 * attribute the builder never set stays null here.
 */
package app.logging.encode;

import com.google.common.collect.ImmutableList;

public final class DetectorEvent2 {

  private final ImmutableList languages;

  private final String appId;

  private final String appVersion;

  private final Integer buildLevel;

  private final Boolean isJsonLogging;

  private final Boolean isClearcutClient;

  private final Boolean isStandaloneMlkit;

  private final String mlSdkInstanceId;

  private final String mlSdkVersion;

  private final Integer optionalModuleVersion;

  private final String tfliteSchemaVersion;

  /**
   * Package-private, so instances come from DetectorEventBuilder.build. Each field is read from
   * the builder at construction time, so later setter calls on that builder leave this event
   * unchanged.
   */
  DetectorEvent2(DetectorEventBuilder builder, SessionBase session) {
    this.appId = DetectorEventBuilder.getAppId(builder);
    this.appVersion = DetectorEventBuilder.getAppVersion(builder);
    this.mlSdkVersion = DetectorEventBuilder.getMlSdkVersion(builder);
    this.tfliteSchemaVersion = DetectorEventBuilder.getTfliteSchemaVersion(builder);
    this.languages = DetectorEventBuilder.getLanguages(builder);
    this.mlSdkInstanceId = DetectorEventBuilder.getMlSdkInstanceId(builder);
    this.isClearcutClient = DetectorEventBuilder.getIsClearcutClient(builder);
    this.isStandaloneMlkit = DetectorEventBuilder.getIsStandaloneMlkit(builder);
    this.isJsonLogging = DetectorEventBuilder.getIsJsonLogging(builder);
    this.buildLevel = DetectorEventBuilder.getBuildLevel(builder);
    this.optionalModuleVersion = DetectorEventBuilder.getOptionalModuleVersion(builder);
  }

  public final String getMlSdkInstanceId() {
    return mlSdkInstanceId;
  }

  /**
   * Returns the same Guava ImmutableList reference the builder held, and that list cannot be
   * modified through it.
   */
  public final ImmutableList getLanguages() {
    return languages;
  }

  public final Boolean getIsClearcutClient() {
    return isClearcutClient;
  }

  public final Boolean getIsJsonLogging() {
    return isJsonLogging;
  }

  public final Boolean getIsStandaloneMlkit() {
    return isStandaloneMlkit;
  }

  public final Integer getOptionalModuleVersion() {
    return optionalModuleVersion;
  }

  public final Integer getBuildLevel() {
    return buildLevel;
  }

  public final String getAppId() {
    return appId;
  }

  public final String getAppVersion() {
    return appVersion;
  }

  public final String getMlSdkVersion() {
    return mlSdkVersion;
  }

  public final String getTfliteSchemaVersion() {
    return tfliteSchemaVersion;
  }
}
