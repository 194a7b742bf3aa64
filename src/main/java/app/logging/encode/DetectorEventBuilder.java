package app.logging.encode;

import com.google.common.collect.ImmutableList;

/**
 * Mutable builder for DetectorEvent2; every field is boxed and stays null unless set.
 */
public final class DetectorEventBuilder {

  private ImmutableList detectorOptions;

  private String detectorOptionsStub;

  private String eventType;

  private Integer inferenceDuration;

  private Boolean coldCall;

  private Boolean errorCode;

  private Boolean retry;

  private String modelName;

  private String sessionId;

  private Integer eventCount;

  private String status;

  public final DetectorEventBuilder setModelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

  public final DetectorEventBuilder setDetectorOptionsStub(String detectorOptionsStub) {
    this.detectorOptionsStub = detectorOptionsStub;
    return this;
  }

  public final DetectorEventBuilder setEventType(String eventType) {
    this.eventType = eventType;
    return this;
  }

  /**
   * A null argument throws NullPointerException on unboxing. Example: -5 is stored as 2147483643.
   */
  public final DetectorEventBuilder setInferenceDuration(Integer inferenceDuration) {
    // clears the sign bit so the stored value is never negative
    this.inferenceDuration = inferenceDuration & 0x7fffffff;
    return this;
  }

  public final DetectorEventBuilder setColdCall(Boolean coldCall) {
    this.coldCall = coldCall;
    return this;
  }

  public final DetectorEventBuilder setErrorCode(Boolean errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public final DetectorEventBuilder setRetry(Boolean retry) {
    this.retry = retry;
    return this;
  }

  public final DetectorEventBuilder setDetectorOptions(ImmutableList detectorOptions) {
    this.detectorOptions = detectorOptions;
    return this;
  }

  public final DetectorEventBuilder setSessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  public final DetectorEventBuilder setEventCount(Integer eventCount) {
    this.eventCount = eventCount;
    return this;
  }

  public final DetectorEventBuilder setStatus(String status) {
    this.status = status;
    return this;
  }

  /**
   * Fields are copied at this call, so the builder can be changed and built again.
   */
  public final DetectorEvent2 build() {
    return new DetectorEvent2(this, null);
  }

  /**
   * Package-private accessors let DetectorEvent2 copy fields without public getters.
   */
  static ImmutableList getDetectorOptions(DetectorEventBuilder builder) {
    return builder.detectorOptions;
  }

  static String getEventType(DetectorEventBuilder builder) {
    return builder.eventType;
  }

  static String getDetectorOptionsStub(DetectorEventBuilder builder) {
    return builder.detectorOptionsStub;
  }

  static String getModelName(DetectorEventBuilder builder) {
    return builder.modelName;
  }

  static Boolean getErrorCode(DetectorEventBuilder builder) {
    return builder.errorCode;
  }

  static Integer getInferenceDuration(DetectorEventBuilder builder) {
    return builder.inferenceDuration;
  }

  static Boolean getColdCall(DetectorEventBuilder builder) {
    return builder.coldCall;
  }

  static Boolean getRetry(DetectorEventBuilder builder) {
    return builder.retry;
  }

  static String getSessionId(DetectorEventBuilder builder) {
    return builder.sessionId;
  }

  static Integer getEventCount(DetectorEventBuilder builder) {
    return builder.eventCount;
  }

  static String getStatus(DetectorEventBuilder builder) {
    return builder.status;
  }
}
