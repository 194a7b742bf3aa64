/*
 * An immutable group of four values: a telemetry Header, a LogEvent, an EventPayload and a
 * DetectorEvent2. Each is read once from a DetectorBuilder through its static accessors during
 * construction. The getters return those stored references, so the object does not change after
 * construction.
 */
package app.logging.encode;

import telemetry.encoders.Header;

public final class LogContext 
{
  private final Header detectorType ;

  private final LogEvent settings;

  private final EventPayload thirdConfig;

  private final DetectorEvent2 config;

  LogContext(DetectorBuilder builder, ContextBase context)
  {
    this.config = DetectorBuilder.getConfig(builder);
    this.settings =  DetectorBuilder.getSettings(builder);
    this.detectorType =  DetectorBuilder.getDetectorType(builder);
    this.thirdConfig =  DetectorBuilder.getThirdConfig(builder);
  }

  public final Header getDetectorType()
  {
    return this.detectorType;
  }

  public final LogEvent getSettings()
  {
    return this.settings;
  }

  public final EventPayload getThirdConfig()
  {
    return this.thirdConfig;
  }

  public final DetectorEvent2 getConfig()
  {
    return this.config;
  }
}
