/*
 * FactorAnimator listener for a TopicsTabsView: each factor change, with its id, two values and
 * the animator, goes to the view's static onAnimatorFactorChanged, and the finished callback goes
 * to FactorListenerHelper with this listener.
 */
package org.telegram.ui.Components;

import animator.FactorListenerHelper;
import animator.FactorAnimator;

public final class TopicsTabsFactorListener implements FactorAnimator.Listener {
    public final TopicsTabsView view;
    public TopicsTabsFactorListener(TopicsTabsView view) {
        this.view = view;
    }
    @Override
    public void onFactorChangeFinished(int i, float v, FactorAnimator animator) {
        FactorListenerHelper.onFactorChangeFinished(this, i, v, animator);
    }
    @Override
    public final void onFactorChanged(int i, float v, float v1, FactorAnimator animator) {
        TopicsTabsView.onAnimatorFactorChanged(
            view,
            i,
            v,
            v1,
            animator
        );
    }
}
