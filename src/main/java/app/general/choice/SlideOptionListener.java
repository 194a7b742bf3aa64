package app.general.choice;

import com.lanmerex.general.GeneralFragment;

import app.widget.StickerSizeSettingView;

import org.telegram.ui.Components.SlideChooseView;

/**
 * Binds one slider to a fragment and a fixed option index, so one shared handler can tell the
 * sliders apart.
 */
public final class SlideOptionListener implements SlideChooseView.Callback {
    public final GeneralFragment fragment;
    public final StickerSizeSettingView options;
    public final int optionIndex;

    public SlideOptionListener(GeneralFragment generalFragment, StickerSizeSettingView settingView, int options) {
        this.fragment = generalFragment;
        this.options = settingView;
        this.optionIndex = options;
    }

    @Override
    public final void onOptionSelected(int i) {
        // Passes the fixed optionIndex together with the newly selected position i.
        GeneralFragment.onSliderValueChanged(this.fragment, this.options, this.optionIndex, i);
    }

    @Override
    public void onTouchEnd() {
        SlideChooseView.Callback.super.onTouchEnd();
    }
}
