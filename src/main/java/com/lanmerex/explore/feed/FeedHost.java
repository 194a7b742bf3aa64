/*
 * Services the feed asks of the screen that hosts it. They cover the fragment, a toast container,
 * a coroutine scope, playback speed, like state, the mobile-data tip and channel updates.
 */
package com.lanmerex.explore.feed;

import android.widget.FrameLayout;

import kotlinx.coroutines.CoroutineScope;

import org.telegram.ui.ActionBar.BaseFragment;

public interface FeedHost {
    BaseFragment getBaseFragment();


    FrameLayout getToastContainer();

    void setMobileDataTipVisible(boolean visible);


    void setPlaybackSpeed(float speed);
    CoroutineScope getViewScope();
    void setLikeSelected(boolean selected, boolean animate);
    void updateChannel(Long channelId, boolean removeLongTapEnable);
}
