/*
 * Callback that receives a single untyped result.
 */
package app.util2;

public interface ValueCallback {
    void result(Object result);
}
