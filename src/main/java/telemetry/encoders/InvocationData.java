package telemetry.encoders;

/**
 * An aggregated inference event: the key the latencies were grouped by, how many there were, and
 * their summary.
 */
public final class InvocationData {
    private final ModelLatencyKey logEventKey;
    private final Integer eventCount;
    private final LongValuesHolder inferenceDurationStats;

    InvocationData(EventBatchBuilder builder) {
        logEventKey = builder.key;
        eventCount = builder.size;
        inferenceDurationStats = builder.values;
    }

    public ModelLatencyKey getLogEventKey() {
        return logEventKey;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    public LongValuesHolder getInferenceDurationStats() {
        return inferenceDurationStats;
    }
}
