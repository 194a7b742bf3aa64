package app.logging.encode;

import com.google.common.collect.ImmutableList;

/**
 * Immutable event; each boxed getter may return null when the builder did not set the field.
 */
public final class DetectorEvent2 {

  private final ImmutableList detectorOptions;

  private final String detectorOptionsStub;

  private final String eventType;

  private final Integer inferenceDuration;

  private final Boolean coldCall;

  private final Boolean errorCode;

  private final Boolean retry;

  private final String modelName;

  private final String sessionId;

  private final Integer eventCount;

  private final String status;

  /**
   * The session argument is ignored; the builder passes null.
   */
  DetectorEvent2(DetectorEventBuilder builder, SessionBase session) {
    this.detectorOptionsStub = DetectorEventBuilder.getDetectorOptionsStub(builder);
    this.eventType = DetectorEventBuilder.getEventType(builder);
    this.sessionId = DetectorEventBuilder.getSessionId(builder);
    this.status = DetectorEventBuilder.getStatus(builder);
    this.detectorOptions = DetectorEventBuilder.getDetectorOptions(builder);
    this.modelName = DetectorEventBuilder.getModelName(builder);
    this.errorCode = DetectorEventBuilder.getErrorCode(builder);
    this.retry = DetectorEventBuilder.getRetry(builder);
    this.coldCall = DetectorEventBuilder.getColdCall(builder);
    this.inferenceDuration = DetectorEventBuilder.getInferenceDuration(builder);
    this.eventCount = DetectorEventBuilder.getEventCount(builder);
  }

  public final String getModelName() {
    return modelName;
  }

  public final ImmutableList getDetectorOptions() {
    return detectorOptions;
  }

  public final Boolean getErrorCode() {
    return errorCode;
  }

  /**
   * Returns a boxed Boolean, so unboxing it into a boolean throws when it is null.
   */
  public final Boolean isColdCall() {
    return coldCall;
  }

  public final Boolean isRetry() {
    return retry;
  }

  public final Integer getEventCount() {
    return eventCount;
  }

  /**
   * When set through the builder, the value is never negative.
   */
  public final Integer getInferenceDuration() {
    return inferenceDuration;
  }

  public final String getEventName() {
    return detectorOptionsStub;
  }

  public final String getEventType() {
    return eventType;
  }

  public final String getSessionId() {
    return sessionId;
  }

  public final String getStatus() {
    return status;
  }
}
