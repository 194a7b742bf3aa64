package app.search2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Formatter that changes nothing. It returns the same item list it was given, without suspending
 * or using the continuation.
 */
public final class NoOpFilter implements ResultFormatter {
    public static final NoOpFilter INSTANCE = new NoOpFilter();

    private NoOpFilter() {
    }

    @Override
    public Object format(String serviceId, String query, String sessionId, List items, Continuation continuation) {
        return items;
    }
}
