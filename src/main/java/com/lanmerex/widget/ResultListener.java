/*
 * A single callback that delivers a result object together with a Throwable.
 */
package com.lanmerex.widget;

public interface ResultListener {
    void onResult(Object data, Throwable t);
}
