/*
 * Empty abstract base type with no fields or methods of its own.
 */
package telemetry.encoders;

public abstract class LoggerOptionsBase {
}
