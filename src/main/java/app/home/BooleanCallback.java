/*
 * Single-method callback that hands a boolean state change to its listener.
 */
package app.home;

/**
 * 回调接口
 */
public interface BooleanCallback {
    void onStateChanged(boolean state);
}
