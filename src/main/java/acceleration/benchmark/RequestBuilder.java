package acceleration.benchmark;

/**
 * Mutable builder; the static getters give LabelFilter access to its state.
 */
public final class RequestBuilder {
    private ValueEncoding strategy;
    private Integer limit;

    static ValueEncoding getStrategy(RequestBuilder requestBuilder) {
        return requestBuilder.strategy;
    }

    static Integer getLimit(RequestBuilder requestBuilder) {
        return requestBuilder.limit;
    }

    public final RequestBuilder setStrategy(ValueEncoding valueEncoding) {
        this.strategy = valueEncoding;
        return this;
    }

    /**
     * A null num throws NullPointerException on unboxing. For example, -1 becomes 2147483647.
     */
    public final RequestBuilder setLimit(Integer num) {
        // clears the sign bit so the stored value is never negative
        this.limit = Integer.valueOf(num.intValue() & Integer.MAX_VALUE);
        return this;
    }

    public final LabelFilter build() {
        return new LabelFilter(this, null);
    }
}
