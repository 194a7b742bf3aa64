package telemetry.encoders;

/**
 * Builds an aggregated inference event from a batch of recorded latencies.
 */
public final class EventBatchBuilder {
    Integer size;
    ModelLatencyKey key;
    LongValuesHolder values;

    public EventBatchBuilder setSize(Integer size) {
        this.size = size & Integer.MAX_VALUE;
        return this;
    }

    public EventBatchBuilder setKey(ModelLatencyKey key) {
        this.key = key;
        return this;
    }

    public EventBatchBuilder setValues(LongValuesHolder values) {
        this.values = values;
        return this;
    }

    public InvocationData build() {
        return new InvocationData(this);
    }
}
