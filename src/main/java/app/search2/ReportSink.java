package app.search2;

/**
 * Decides whether a search should be recorded or reported, and tracks blocked and already-reported
 * keys.
 */
interface ReportSink {
    boolean isBlocked(String str);

    boolean isReported(String str);

    void report(SearchSession searchSession, SearchSessionContext searchSessionContext);

    boolean shouldRecord(String str, SearchState searchState);
}
