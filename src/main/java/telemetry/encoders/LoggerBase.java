/*
 * Empty abstract type that ModelLoggerFactory accepts in its constructor and ignores.
 */
package telemetry.encoders;

public abstract class LoggerBase {
}
