/*
 * Search contract: runs dialog, user and message searches tagged with a searchId, manages history
 * and options, creates result-page state, and reports results to registered listeners.
 */
package com.lanmerex.search;

import app.explore.search.SearchResultPageState;

import app.search2.UnifiedSearchResultItem;

public interface SearchService {
    void searchDialogs(String query, String searchId);
    void searchUsers(String query, String searchId);
    void searchMessages(String query, String searchId);
     void clearSearchHistory(String searchId);

     void setSearchOptions( UnifiedSearchResultItem options);

     SearchResultPageState createSearchSession(
            String query,
           String searchId
    );

    interface SearchListener {
        /**
         * Passes both the search's searchId and a separate per-request id.
         */
        void onSearchResult(String searchId, String searchRequestId);
        void onSearchFinished();
    }

    void addListener(SearchListener listener);
    void removeListener(SearchListener listener);
}
