/*
 * Queues a delegate onResume call, ranked 5 so that onPause, onStop or onDestroy before
 * initialization removes it from the pending list.
 */
package app.lifecycle;

/**
 * Pending resume action of a {@link LifecycleDelegate}.
 */
final class ResumeLifecycleAction implements LifecycleAction {
    final LifecycleDelegate owner;

    ResumeLifecycleAction(final LifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final int getState() {
        return 5;
    }

    @Override
    public final void runAction(final TranscribeResult delegateImpl) {
        LifecycleDelegate.getDelegateImpl(owner).onResume();
    }
}
