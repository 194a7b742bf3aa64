/*
 * Mutable builder for RequestOptions: each setter stores its argument, null included, and returns
 * this for chaining, and build passes the builder to the RequestOptions constructor, which reads
 * it through the static peek methods.
 */
package acceleration.benchmark;

public final class RequestOptionsBuilder {

    private ModelSpec modelSpec;
    private Score formats;
    private Boolean coldCall;

    static Score peekFormats(RequestOptionsBuilder builder) {
        return builder.formats;
    }

    static ModelSpec peekModelSpec(RequestOptionsBuilder builder) {
        return builder.modelSpec;
    }

    static Boolean peekColdCall(RequestOptionsBuilder builder) {
        return builder.coldCall;
    }

    public final RequestOptionsBuilder setFormats(Score formats) {
        this.formats = formats;
        return this;
    }

    public final RequestOptionsBuilder setModelSpec(ModelSpec modelSpec) {
        this.modelSpec = modelSpec;
        return this;
    }

    public final RequestOptionsBuilder setColdCall(Boolean coldCall) {
        this.coldCall = coldCall;
        return this;
    }

    /**
     * Unset fields arrive as null in the built options.
     */
    public final RequestOptions build() {
        return new RequestOptions(this, null);
    }
}
