/*
 * Connects a slide chooser to the bandwidth settings screen. Touch-end falls back to the library's
 * default handler. Each chosen option index is handed, together with the held fragment, to the
 * fragment's static speed-level setter.
 */
package app.bandwidth;

import com.lanmerex.premium.BandwidthSettingFragment;

import org.telegram.ui.Components.SlideChooseView;
import org.telegram.ui.Components.SlideChooseViewCallbackDefaults;

public final class BandwidthSlideCallback implements SlideChooseView.Callback {
    public final BandwidthSettingFragment bandwidthFragment;

    public BandwidthSlideCallback(BandwidthSettingFragment bandwidthFragment) {
        this.bandwidthFragment = bandwidthFragment;
    }

    @Override
    public void onTouchEnd() {
        SlideChooseViewCallbackDefaults.onTouchEndDefault(this);
    }

    @Override
    public final void onOptionSelected(int index) {
        // The index is the position of the chosen option in the slider and is passed on without
        // any range check.
        BandwidthSettingFragment.SetSpeedLevel(bandwidthFragment, index);
    }
}
