package app.search2;

/**
 * A search service's sessions: added with their context, restaged, archived or removed.
 */
public interface ReportSink {
    boolean archiveSession(String sessionId);

    boolean removeSession(String sessionId);

    void addSession(SearchSession searchSession, SearchSessionContext searchSessionContext);

    boolean updateStage(String sessionId, SearchState searchState);
}
