/*
 * Adapts a slide chooser's callback to a settings screen. Each instance is fixed to one option
 * slot. On every selection it passes its fragment, its setting view and that slot index, along
 * with the chosen position, to a static handler on the fragment's class. Touch-end handling is
 * left to the interface default.
 */
package app.general.choice;

import com.lanmerex.general.GeneralFragment;

import app.widget.StickerSizeSettingView;

import org.telegram.ui.Components.SlideChooseView;

public final class SlideOptionListener implements SlideChooseView.Callback {
    public final GeneralFragment fragment;
    public final StickerSizeSettingView options;
    public final int optionIndex;

    public SlideOptionListener(GeneralFragment generalFragment, StickerSizeSettingView settingView, int optionIndex) {
        this.fragment = generalFragment;
        this.options = settingView;
        this.optionIndex = optionIndex;
    }

    @Override
    public final void onOptionSelected(int index) {
        // Passes the fixed optionIndex together with the newly selected position index.
        GeneralFragment.onSliderValueChanged(this.fragment, this.options, this.optionIndex, index);
    }

    @Override
    public void onTouchEnd() {
        SlideChooseView.Callback.super.onTouchEnd();
    }
}
