package telemetry.encoders;

import com.google.android.gms.common.internal.Objects;

/**
 * What the latencies of an aggregated inference event are grouped by: the outcome, whether the
 * call was the first, and the segmenter options.
 */
public final class ModelLatencyKey {
    private final Policy errorCode;
    private final Boolean isColdCall;
    private final BoolFlags subjectSegmenterOptions;

    ModelLatencyKey(ModelOptionsBuilder builder) {
        errorCode = builder.policy;
        isColdCall = builder.coldCall;
        subjectSegmenterOptions = builder.subjectSegmenterOptions;
    }

    public Policy getErrorCode() {
        return errorCode;
    }

    public Boolean getIsColdCall() {
        return isColdCall;
    }

    public BoolFlags getSubjectSegmenterOptions() {
        return subjectSegmenterOptions;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelLatencyKey)) {
            return false;
        }
        ModelLatencyKey other = (ModelLatencyKey) obj;
        return Objects.equal(errorCode, other.errorCode) && Objects.equal(isColdCall, other.isColdCall)
                && Objects.equal(subjectSegmenterOptions, other.subjectSegmenterOptions);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(errorCode, isColdCall, subjectSegmenterOptions);
    }
}
