package acceleration.benchmark;

/**
 * Immutable snapshot of a LabelRequestBuilder; any field left unset stays null.
 */
public final class LabelRequest {

    private final Integer errorCode;
    private final TimingData imageInfo;
    private final RequestOptions options;

    /**
     * The second parameter is ignored; fields are copied from the builder, so later builder
     * changes do not affect this object.
     */
    LabelRequest(LabelRequestBuilder builder, LabelBaseSix labelRequest) {
        this.options = LabelRequestBuilder.peekOptions(builder);
        this.errorCode = LabelRequestBuilder.peekErrorCode(builder);
        this.imageInfo = LabelRequestBuilder.peekImageInfo(builder);
    }

    public final RequestOptions getOptions() {
        return options;
    }

    public final TimingData getImageInfo() {
        return imageInfo;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }
}
