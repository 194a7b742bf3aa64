/*
 * Single-method callback that receives a raw List result.
 */
package com.lanmerex.explore.feed;

import java.util.List;

public interface ListCallback {
    void onListReceived(List list);
}
