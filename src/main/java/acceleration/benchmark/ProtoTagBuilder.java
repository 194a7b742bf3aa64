package acceleration.benchmark;

/**
 * Builds a tag property that always uses IntEncoding.DEFAULT.
 */
public final class ProtoTagBuilder {
    private final IntEncoding encoding = IntEncoding.DEFAULT;
    private int tag;

    /**
     * An unset tag stays 0.
     */
    public final ProtoTagBuilder setTag(int i) {
        this.tag = i;
        return this;
    }

    public final ProtoDescriptor build() {
        return new JsonBuilder(this.tag, this.encoding);
    }
}
