package app.search2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Formats the result items of a search service's session for a query; the continuation parameter
 * lets it suspend.
 */
public interface ResultFormatter {
    Object format(String serviceId, String query, String sessionId, List items, Continuation continuation);
}
