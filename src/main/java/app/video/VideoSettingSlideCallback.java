/*
 * Connects a slide chooser to the video settings fragment. Every option chosen is passed as its
 * index to the fragment's static cache-limit handler.
 */
package app.video;

import com.lanmerex.video.VideoSettingFragment;

import org.telegram.ui.Components.SlideChooseView;

public final class VideoSettingSlideCallback implements SlideChooseView.Callback {
    public final VideoSettingFragment fragment;

    public VideoSettingSlideCallback(VideoSettingFragment videoSettingFragment) {
        this.fragment = videoSettingFragment;
    }

    @Override // org.telegram.ui.Components.SlideChooseView.Callback
    public final void onOptionSelected(int index) {
        VideoSettingFragment.applyCacheLimit(this.fragment, index);
    }
}
