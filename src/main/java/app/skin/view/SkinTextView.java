package app.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import transcription.TranscribeResult;

import skin.DividerProvider;
import styledview.StyledView;

import viewtype.TextViewType;

public final class SkinTextView extends StyledView implements TextViewType, DividerProvider {
    public SkinTextView(Context context, AttributeSet attrs, int baseline) {
        super(context, attrs, baseline);
        // Start from the default transcription state so the field is never null before a result
        // arrives.
        this.transcribeResult = TranscribeResult.DEFAULT;
    }

    /**
     * Intentionally empty: this view has no skin-dependent state to reapply.
     */
    @Override
    public void applySkin() {
    }
}
