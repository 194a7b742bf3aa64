package acceleration.benchmark;

/**
 * Mutable builder for LabelRequest; every field may stay null until build copies it.
 */
public final class LabelRequestBuilder {
    
    private TimingData imageInfo;
    private RequestOptions options;
    private Integer errorCode;

    /**
     * Package-level accessors let LabelRequest read the builder's private fields without public
     * getters.
     */
    static RequestOptions peekOptions(LabelRequestBuilder builder) {
        return builder.options;
    }

    static TimingData peekImageInfo(LabelRequestBuilder builder) {
        return builder.imageInfo;
    }

    static Integer peekErrorCode(LabelRequestBuilder builder) {
        return builder.errorCode;
    }

    /**
     * Masking clears the sign bit, so a stored code is never negative; for example -1 becomes
     * 2147483647. Unboxing a null argument throws NullPointerException.
     */
    public final LabelRequestBuilder setErrorCode(Integer errorCode) {
        this.errorCode = errorCode & Integer.MAX_VALUE;
        return this;
    }

    public final LabelRequestBuilder setImageInfo(TimingData imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    public final LabelRequestBuilder setOptions(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The second constructor argument is unused by LabelRequest and is always passed as null.
     */
    public final LabelRequest build() {
        return new LabelRequest(this, null);
    }
}
