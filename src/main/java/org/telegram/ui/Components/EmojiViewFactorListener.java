/*
 * FactorAnimator listener for an EmojiView: each factor change, with its id, two values and the
 * animator, goes to the view's static onAnimatorFactorChanged, and the finished callback goes to
 * FactorListenerHelper with this listener.
 */
package org.telegram.ui.Components;

import animator.FactorListenerHelper;
import animator.FactorAnimator;

public final class EmojiViewFactorListener implements FactorAnimator.Listener {
    public final EmojiView view;
    public EmojiViewFactorListener(EmojiView view) {
        this.view = view;
    }
    @Override
    public void onFactorChangeFinished(int i, float v, FactorAnimator animator) {
        FactorListenerHelper.onFactorChangeFinished(this, i, v, animator);
    }
    @Override
    public final void onFactorChanged(int i, float v, float v1, FactorAnimator animator) {
        EmojiView.onAnimatorFactorChanged(
            view,
            i,
            v,
            v1,
            animator
        );
    }
}
