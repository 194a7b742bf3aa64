/*
 * Single-method callback that receives the new visibility as a boolean.
 */
package app.explore.ui;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
