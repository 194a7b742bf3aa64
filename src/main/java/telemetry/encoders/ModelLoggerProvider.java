/*
 * Keeps one lazily created factory behind synchronized static methods and returns loggers from it.
 * getPriviViaLogger does not use its libraryName argument and always requests the
 * subject-segmentation library.
 */
package telemetry.encoders;

public abstract class ModelLoggerProvider {

  private static ModelLoggerFactory factory;

  public static synchronized ModelLogger
      getLogger(LoggingOptions loggerConfig) {
    if (factory == null) { factory = new ModelLoggerFactory((LoggerBase) null); }
    return (ModelLogger) factory.getOrCreate(loggerConfig);
  }

  public static synchronized ModelLogger getPriviViaLogger(String libraryName) {
    return getLogger(LoggingOptions.newBuilder("subject-segmentation").build());
  }
}
