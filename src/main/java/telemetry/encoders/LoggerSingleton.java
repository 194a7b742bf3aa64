/*
 * Creates the process-wide instance lazily; getInstance is synchronized, so concurrent first calls
 * share one object.
 */
package telemetry.encoders;

public final class LoggerSingleton {
  private static LoggerSingleton instance;

  private LoggerSingleton() {}

  public static synchronized LoggerSingleton getInstance() {
      if (instance == null) { instance = new LoggerSingleton(); }
      return instance;
  }
}
