/*
 * Declares an abstract class with no members and no state.
 */
package telemetry.encoders;

public abstract class EventEncoders {
}
