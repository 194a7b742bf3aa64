/*
 * Empty abstract base type; it has no members and cannot be instantiated.
 */
package telemetry.encoders;

public abstract class EventBase {
}
