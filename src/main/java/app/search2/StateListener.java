package app.search2;

/**
 * Callbacks for the start, success and error of a load.
 */
interface StateListener {
    void onLoadError();

    void onLoadStart();

    void onLoadSuccess();
}
