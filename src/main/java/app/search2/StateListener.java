package app.search2;

/**
 * A search service that follows the search screen to the foreground (attach) and the background
 * (detach), and is disposed when no search uses it.
 */
public interface StateListener {
    void onAttach();

    void dispose();

    void onDetach();
}
