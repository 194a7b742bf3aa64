/*
 * Single-method callback that reports a boolean outcome to its caller.
 */
package app.contact.theme;

public interface ResultCallback2 {
    void onResult(boolean result);
}
