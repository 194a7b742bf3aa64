package labelbase;

/**
 * Options shared by the image labelers: the lowest confidence a label needs to be returned.
 */
public class ConfidenceOptions {
    private final float confidenceThreshold;

    protected ConfidenceOptions(Builder builder) {
        this.confidenceThreshold = builder.confidenceThreshold;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public static class Builder {
        private float confidenceThreshold;

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            this.confidenceThreshold = confidenceThreshold;
            return this;
        }
    }
}
