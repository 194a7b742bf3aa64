package app.logging.encode;

/**
 * What every inference event reports: how long it took, its error code and whether it was the
 * first call.
 */
public final class Metrics {
    private final Long elapsedMillis;
    private final Integer source;
    private final Boolean isColdCall;

    public Metrics(Long elapsedMillis, Integer source, Boolean isColdCall) {
        this.elapsedMillis = elapsedMillis;
        this.source = source;
        this.isColdCall = isColdCall;
    }

    public Long getElapsedMillis() {
        return elapsedMillis;
    }

    public Integer getSource() {
        return source;
    }

    public Boolean getIsColdCall() {
        return isColdCall;
    }
}
