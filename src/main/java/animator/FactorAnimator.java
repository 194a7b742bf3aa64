package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Animates one float factor towards a target over a fixed time, handing each step (the factor and
 * the fraction of the run) and the end to its listener under the animator's id.
 */
public class FactorAnimator {

    public interface Listener {
        void onFactorChanged(int id, float factor, float fraction, FactorAnimator callee);

        void onFactorChangeFinished(int id, float finalFactor, FactorAnimator callee);
    }

    private final int id;
    private final Listener listener;
    private final Interpolator interpolator;
    private final long duration;
    private float factor;
    private ValueAnimator running;

    public FactorAnimator(int id, Listener listener, Interpolator interpolator, long duration, float startFactor) {
        this.id = id;
        this.listener = listener;
        this.interpolator = interpolator;
        this.duration = duration;
        this.factor = startFactor;
    }

    public float getFactor() {
        return factor;
    }

    public boolean isAnimating() {
        return running != null;
    }

    /** Moves the factor from where it stands to toFactor; a running move is replaced. */
    public void animateTo(float toFactor) {
        cancel();
        float fromFactor = factor;
        if (fromFactor == toFactor) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(a -> {
            float fraction = (float) a.getAnimatedValue();
            factor = fromFactor + (toFactor - fromFactor) * fraction;
            listener.onFactorChanged(id, factor, fraction, this);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (running == animation) {
                    running = null;
                }
                if (!cancelled) {
                    listener.onFactorChangeFinished(id, toFactor, FactorAnimator.this);
                }
            }
        });
        running = animator;
        animator.start();
    }

    /** Sets the factor at once, with no steps in between. */
    public void forceFactor(float toFactor) {
        cancel();
        factor = toFactor;
        listener.onFactorChanged(id, toFactor, 1f, this);
        listener.onFactorChangeFinished(id, toFactor, this);
    }

    public void cancel() {
        if (running != null) {
            ValueAnimator animator = running;
            running = null;
            animator.cancel();
        }
    }
}
