package app.search2;

/**
 * Reads and replaces the search service manager state through a getter and a setter.
 */
public interface StateController {
    SearchServiceManagerState getState();

    void setState(SearchServiceManagerState state);
}
