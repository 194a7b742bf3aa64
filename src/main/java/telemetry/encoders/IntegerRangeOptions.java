/*
 * Holds four Integer range settings taken from an IntOptionsBuilder when it is built. The fields
 * are final, so each instance keeps the builder's values as they were at construction.
 */
package telemetry.encoders;

public final class IntegerRangeOptions {
    private final Integer startIndex;
    private final Integer endIndex;
    private final Integer stepSize;
    private final Integer maxCount;

    /**
     * The builder's first through fourth values become start, end, step and max count, in that
     * order; reordering these lines changes what each getter returns.
     */
    IntegerRangeOptions(final IntOptionsBuilder intOptionsBuilder) {
        startIndex = IntOptionsBuilder.getIntOne(intOptionsBuilder);
        endIndex = IntOptionsBuilder.getIntTwo(intOptionsBuilder);
        stepSize = IntOptionsBuilder.getIntThree(intOptionsBuilder);
        maxCount = IntOptionsBuilder.getIntFour(intOptionsBuilder);
    }

    public final Integer getEndIndex() {
        return endIndex;
    }

    public final Integer getStepSize() {
        return stepSize;
    }

    public final Integer getMaxCount() {
        return maxCount;
    }

    public final Integer getStartIndex() {
        return startIndex;
    }
}
