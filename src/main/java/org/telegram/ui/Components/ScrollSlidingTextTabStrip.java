package org.telegram.ui.Components;

import android.view.View;

/** A strip of text tabs that scrolls sideways. */
public class ScrollSlidingTextTabStrip {

    /** Told of the tabs' events; each defaults to {@link ScrollSlidingTabDelegateHelper}. */
    public interface ScrollSlidingTabStripDelegate {
        default void onScrollEnd() {
            ScrollSlidingTabDelegateHelper.onScrollEnd(this);
        }

        default boolean onTabLongClick(int id, View view) {
            return ScrollSlidingTabDelegateHelper.onTabLongClick(this, id, view);
        }

        default boolean canSelectTab(int id) {
            return ScrollSlidingTabDelegateHelper.canSelectTab(this, id);
        }
    }
}
