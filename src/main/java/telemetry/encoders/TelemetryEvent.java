/*
 * Declares an empty abstract base type that cannot be instantiated directly.
 */
package telemetry.encoders;

public abstract class TelemetryEvent {
}
