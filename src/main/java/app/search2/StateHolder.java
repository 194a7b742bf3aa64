package app.search2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes the search service config and its current state as a coroutine StateFlow.
 */
public interface StateHolder {
    SearchServiceConfig getConfig();

    StateFlow getState();
}
