package app.voice;

import com.lanmerex.record.SeekBarWaveformView;

import org.telegram.ui.Components.SeekBar;

/**
 * Seek bar delegate bound to one waveform view. Only a completed drag does real work: it passes
 * the progress to the view's static drag handler. Drag permission, continuous drag, press, release
 * and waveform reversal all fall back to the interface defaults, so this delegate adds no
 * behaviour to them.
 */
public final class WaveformSeekDelegate implements SeekBar.SeekBarDelegate {
    public final SeekBarWaveformView waveformView;

    public WaveformSeekDelegate(SeekBarWaveformView view) {
        this.waveformView = view;
    }

    @Override
    public boolean isSeekBarDragAllowed() {
        return SeekBar.SeekBarDelegate.super.isSeekBarDragAllowed();
    }

    @Override
    public void onSeekBarContinuousDrag(float progress) {
        SeekBar.SeekBarDelegate.super.onSeekBarContinuousDrag(progress);
    }

    @Override
    public final void onSeekBarDrag(float progress) {
        // Sends the progress together with the stored view, because the handler is static and
        // needs to know which view to seek.
        SeekBarWaveformView.handleSeekBarDrag(this.waveformView, progress);
    }

    @Override
    public void onSeekBarPressed() {
        SeekBar.SeekBarDelegate.super.onSeekBarPressed();
    }

    @Override
    public void onSeekBarReleased() {
        SeekBar.SeekBarDelegate.super.onSeekBarReleased();
    }

    @Override
    public boolean reverseWaveform() {
        // Keeps the default waveform direction.
        return SeekBar.SeekBarDelegate.super.reverseWaveform();
    }
}
