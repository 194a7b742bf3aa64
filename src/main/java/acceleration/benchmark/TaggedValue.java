package acceleration.benchmark;

/**
 * Image info of one labeling call, built by {@link RequestBuilder}: the image format and its size.
 */
public final class TaggedValue {
    private final ValueEncoding imageFormat;
    private final Integer originalImageSize;

    TaggedValue(RequestBuilder builder, Object unused) {
        this.imageFormat = RequestBuilder.getStrategy(builder);
        this.originalImageSize = RequestBuilder.getLimit(builder);
    }

    public final ValueEncoding getImageFormat() {
        return imageFormat;
    }

    public final Integer getOriginalImageSize() {
        return originalImageSize;
    }
}
