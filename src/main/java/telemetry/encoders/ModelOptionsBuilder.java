package telemetry.encoders;

/**
 * Builds the key that aggregated inference latencies are recorded under.
 */
public final class ModelOptionsBuilder {
    BoolFlags subjectSegmenterOptions;
    Policy policy;
    Boolean coldCall;

    public ModelOptionsBuilder setSubjectSegmenterOptions(BoolFlags subjectSegmenterOptions) {
        this.subjectSegmenterOptions = subjectSegmenterOptions;
        return this;
    }

    public ModelOptionsBuilder setPolicy(Policy policy) {
        this.policy = policy;
        return this;
    }

    public ModelOptionsBuilder setColdCall(Boolean coldCall) {
        this.coldCall = coldCall;
        return this;
    }

    public ModelLatencyKey build() {
        return new ModelLatencyKey(this);
    }
}
