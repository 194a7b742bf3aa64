/*
 * Contract for an event that takes client info and a detector key, reports its detector name and
 * serializes itself to bytes in a chosen mode.
 */
package vision.logging;

public interface LoggableEvent {
    byte[] serialize(final int mode, final boolean flag);

    LoggableEvent setEvent(final ClientInfoBuilder event);

    LoggableEvent setEventName(final DetectorKey eventName);

    String getDetectorName();
}
