/*
 * Single-method callback that reports an event string together with the session it concerns.
 */
package app.search2;

public interface ResultCallback2 {
    void onResult(String event, SearchSession session);
}
