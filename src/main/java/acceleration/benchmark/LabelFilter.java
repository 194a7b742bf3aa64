package acceleration.benchmark;

import common.internal.api.ModelManager;

/**
 * 标签过滤器
 */
public final class LabelFilter {
    /**
     * chainCount and flag are always null here, but they still take part in equals and hashCode.
     */
    private final FilterStrategy outputFilter;
    private final Integer chainCount;
    private final Integer maxResults;
    private final Boolean flag;

    /**
     * Only the strategy and the result limit come from the builder, and base is ignored.
     */
    LabelFilter(RequestBuilder builder, MetaBase base) {
        this.outputFilter = RequestBuilder.getStrategy(builder);
        this.maxResults = RequestBuilder.getLimit(builder);
        this.chainCount = null;
        this.flag = null;
    }

    public final FilterStrategy getOutputFilter() {
        return outputFilter;
    }

    public final Integer getMaxResults() {
        return maxResults;
    }

    /**
     * Null fields compare as equal to each other through ObjectUtils.equal, so two filters with
     * unset values are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LabelFilter)) {
            return false;
        }
        LabelFilter filter = (LabelFilter) other;
        return ModelManager.ObjectUtils.equal(this.outputFilter, filter.outputFilter) &&
                ModelManager.ObjectUtils.equal(this.maxResults, filter.maxResults) &&
                ModelManager.ObjectUtils.equal(this.chainCount, filter.chainCount) &&
                ModelManager.ObjectUtils.equal(this.flag, filter.flag);
    }

    /**
     * Hashes the same four fields that equals compares, so equal filters always share a hash.
     */
    @Override
    public final int hashCode() {
        return ModelManager.ObjectUtils.hash(this.outputFilter, this.maxResults, this.chainCount, this.flag);
    }
}
