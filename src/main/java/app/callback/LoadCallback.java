/*
 * Callback contract reporting that a load has started or failed.
 */
package app.callback;

@SuppressWarnings("unused")
public interface LoadCallback {
    void onStart();

    void onError(Throwable throwable);
}
