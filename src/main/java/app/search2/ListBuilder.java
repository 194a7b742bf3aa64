/*
 * Filters the result items of one service session for a query and returns the list to show.
 */
package app.search2;

import java.util.List;

public interface ListBuilder {
    List<UnifiedSearchResultItem> filterItems(
            String serviceId,
            String sessionId,
            String query,
            List<UnifiedSearchResultItem> items);
}
