package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that plays an {@link RLottieDrawable}. */
public class RLottieImageView extends ImageView {

    private RLottieDrawable drawable;
    private boolean autoRepeat;
    private boolean playing;

    public RLottieImageView(Context context) {
        super(context);
    }

    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int resId, int w, int h) {
        setAnimation(new RLottieDrawable(resId, "" + resId, org.telegram.messenger.AndroidUtilities.dp(w), org.telegram.messenger.AndroidUtilities.dp(h)));
    }

    public void setAnimation(RLottieDrawable lottieDrawable) {
        drawable = lottieDrawable;
        drawable.setAutoRepeat(autoRepeat ? 1 : 0);
        setImageDrawable(drawable);
        if (playing) {
            drawable.start();
        }
    }

    public RLottieDrawable getAnimatedDrawable() {
        return drawable;
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
        if (drawable != null) {
            drawable.setAutoRepeat(repeat ? 1 : 0);
        }
    }

    public void playAnimation() {
        playing = true;
        if (drawable != null) {
            drawable.start();
        }
    }

    public void stopAnimation() {
        playing = false;
        if (drawable != null) {
            drawable.stop();
        }
    }

    public boolean isPlaying() {
        return drawable != null && drawable.isRunning();
    }
}
