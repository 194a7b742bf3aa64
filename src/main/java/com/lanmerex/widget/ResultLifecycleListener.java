/*
 * Combines result delivery with start and end callbacks in a single listener type.
 */
package com.lanmerex.widget;

public interface ResultLifecycleListener extends ResultListener, LifecycleListener {
}
