package vision.logging;

public interface LoggableEvent {
    /**
     * Encodes the event with the given mode and flag. In the implementation shown, mode 0 selects
     * JSON.
     */
    byte[] serialize(final int p0, final boolean p1);

    LoggableEvent setEvent(final ClientInfoBuilder p0);

    LoggableEvent setMetrics(final DetectorKey p0);

    String getDetectorName();
}
