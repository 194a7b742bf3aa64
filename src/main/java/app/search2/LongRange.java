/*
 * Immutable pair of long bounds. The constructor stores them as given and does not compare start
 * with end.
 */
package app.search2;

public final class LongRange {
    private final long start;
    private final long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
