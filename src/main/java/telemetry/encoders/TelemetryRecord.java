/*
 * Declares an empty abstract base type with no members that cannot be instantiated directly.
 */
package telemetry.encoders;

public abstract class TelemetryRecord {
}
