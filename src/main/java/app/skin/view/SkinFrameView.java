package app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import viewtype.FrameViewType;

import skin.DividerProvider;
import styledview.StyledView;

public final class SkinFrameView extends StyledView implements FrameViewType, DividerProvider {
    public SkinFrameView(Context context, AttributeSet attrs, int baseline) {
        super(context, attrs, baseline);
        // Same default as SkinTextView, so both styled views start in an identical transcription
        // state.
        this.transcribeResult = transcription.TranscribeResult.DEFAULT;
    }

    /**
     * Intentionally empty; skin changes leave this view untouched.
     */
    @Override
    public void applySkin() {
    }
}
