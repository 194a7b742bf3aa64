/*
 * Immutable value object that holds an output strategy and a result limit taken from a
 * RequestBuilder, with equals and hashCode computed over four fields. The constructor always sets
 * chainCount and flag to null. Two filters are therefore equal exactly when their strategies match
 * and their limits match, where matching also covers both being null. Equal filters produce equal
 * hash codes.
 */
package acceleration.benchmark;

import com.google.android.gms.common.internal.Objects;

/**
 * 标签过滤器
 */
public final class LabelFilter {
    private final ValueEncoding outputFilter;
    private final Integer chainCount;
    private final Integer maxResults;
    private final Boolean flag;

    LabelFilter(RequestBuilder builder, MetaBase base) {
        this.outputFilter = RequestBuilder.getStrategy(builder);
        this.maxResults = RequestBuilder.getLimit(builder);
        this.chainCount = null;
        this.flag = null;
    }

    public final ValueEncoding getOutputFilter() {
        return outputFilter;
    }

    public final Integer getMaxResults() {
        return maxResults;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LabelFilter)) {
            return false;
        }
        // The instanceof check above also rejects null, so equals(null) returns false.
        LabelFilter filter = (LabelFilter) other;
        return Objects.equal(this.outputFilter, filter.outputFilter) &&
                Objects.equal(this.maxResults, filter.maxResults) &&
                Objects.equal(this.chainCount, filter.chainCount) &&
                Objects.equal(this.flag, filter.flag);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.outputFilter, this.maxResults, this.chainCount, this.flag);
    }
}
