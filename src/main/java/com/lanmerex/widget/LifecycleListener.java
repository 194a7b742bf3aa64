/*
 * A pair of callbacks marking the start and the end of an operation.
 */
package com.lanmerex.widget;

public interface LifecycleListener {
    void onStart();

    void onEnd();
}
