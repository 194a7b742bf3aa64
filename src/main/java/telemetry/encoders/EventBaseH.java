/*
 * Declares an empty abstract class with no fields or methods, so only subclasses can be
 * instantiated.
 */
package telemetry.encoders;

public abstract class EventBaseH {
}
