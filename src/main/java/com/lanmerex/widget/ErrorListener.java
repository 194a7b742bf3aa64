/*
 * Callback interface that receives a Throwable when an operation fails.
 */
package com.lanmerex.widget;

public interface ErrorListener {
    void onError(Throwable t);
}
