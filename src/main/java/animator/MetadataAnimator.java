package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Holds the item that a view shows and animates the change of its details (metadata) when the item
 * is replaced: the callback is told of the new item, prepares the change, applies each step and
 * finishes it; without an animation the change is applied at once.
 */
public class MetadataAnimator {

    public interface Callback {
        void onItemChanged(MetadataAnimator item);

        boolean hasChanges(MetadataAnimator item);

        void onPrepareMetadataAnimation(MetadataAnimator item);

        boolean onApplyMetadataAnimation(MetadataAnimator item, float progress);

        void onFinishMetadataAnimation(MetadataAnimator item, boolean applied);

        void onForceApplyChanges(MetadataAnimator item);
    }

    private final Callback callback;
    private final long duration;
    private Object item;
    private ValueAnimator running;

    public MetadataAnimator(Callback callback, long duration) {
        this.callback = callback;
        this.duration = duration;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object newItem, boolean animated) {
        if (newItem == item) {
            return;
        }
        if (running != null) {
            running.cancel();
        }
        item = newItem;
        callback.onItemChanged(this);
        if (!animated) {
            callback.onForceApplyChanges(this);
            return;
        }
        callback.onPrepareMetadataAnimation(this);
        if (!callback.hasChanges(this)) {
            callback.onFinishMetadataAnimation(this, false);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> callback.onApplyMetadataAnimation(this, (float) a.getAnimatedValue()));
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
                callback.onFinishMetadataAnimation(MetadataAnimator.this, !cancelled);
            }
        });
        running = animator;
        animator.start();
    }
}
