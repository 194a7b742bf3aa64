/*
 * Supplies static fallback answers for a tab-strip delegate. The scroll-end hook does nothing, and
 * both onTabLongClick and canSelectTab return false for any id.
 */
package org.telegram.ui.Components;

import android.view.View;

public abstract class ScrollSlidingTabDelegateHelper {
    public static void onScrollEnd(ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate delegate) {
    }

    public static boolean onTabLongClick(
            ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate delegate,
            int id,
            View view
    ) {
        return false;
    }

    public static boolean canSelectTab(
            ScrollSlidingTextTabStrip.ScrollSlidingTabStripDelegate delegate,
            int id
    ) {
        return false;
    }
}
