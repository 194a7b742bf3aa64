package app.hashtags;

import java.util.Map;

import app.asynclist.ListEmission;
import feedevents.FeedEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PageStore {
    void close();

    void retry(QueryMode mode);

    /**
     * Index shared across modes; the other methods act on one QueryMode's pages.
     */
    StateFlow<Map<QueryMode, WatchVideoPageMeta>> getIndex();

    Flow<ListEmission<Post>> load(QueryMode mode);

    void loadMore(QueryMode mode);

    void refresh(QueryMode mode);

    void setQuery(String raw);

    /** The index under the name that the watch-video page reads it by. */
    default StateFlow<Map<QueryMode, WatchVideoPageMeta>> getState() {
        return getIndex();
    }

    /** A tab whose content was replaced (a new query, a refresh), with the page generation it has now. */
    Flow<FeedEvent> getEvents();
}
