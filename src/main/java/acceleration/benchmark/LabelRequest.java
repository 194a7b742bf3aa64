/*
 * Immutable request whose event count, duration statistics and options are read from a
 * LabelRequestBuilder once, in the constructor.
 */
package acceleration.benchmark;

public final class LabelRequest {

    private final Integer eventCount;
    private final TimingData durationStats;
    private final RequestOptions options;

    /**
     * Takes the builder's references at this moment, so later setter calls on the same builder do
     * not change this request.
     */
    LabelRequest(LabelRequestBuilder builder, LabelBaseSix labelRequest) {
        this.options = LabelRequestBuilder.peekOptions(builder);
        this.eventCount = LabelRequestBuilder.peekEventCount(builder);
        this.durationStats = LabelRequestBuilder.peekDurationStats(builder);
    }

    public final RequestOptions getOptions() {
        return options;
    }

    public final TimingData getDurationStats() {
        return durationStats;
    }

    public final Integer getEventCount() {
        return eventCount;
    }
}
