package com.lanmerex.explore.feed;

import android.widget.FrameLayout;

import kotlinx.coroutines.CoroutineScope;

import org.telegram.ui.ActionBar.BaseFragment;

public interface FeedHost {
    BaseFragment getBaseFragment();


    FrameLayout getToastContainer();

    void setRefreshing(boolean b);


    void setProgress2(float f);
    /**
     * Work tied to the host's view should run in this scope.
     */
    CoroutineScope getViewScope();
    void setEmptyState(boolean b, boolean b2);
    /**
     * channelId is boxed and so may be null.
     */
    void updateChannel(Long channelId, boolean removeLongTapEnable);
}
