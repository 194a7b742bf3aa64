/*
 * Queues a delegate onStart call, ranked 4 so that onStop or onDestroy before initialization
 * removes it, while onPause leaves it queued.
 */
package app.lifecycle;

/**
 * Pending start action of a {@link LifecycleDelegate}.
 */
final class StartLifecycleAction implements LifecycleAction {
    final LifecycleDelegate delegate;

    StartLifecycleAction(final LifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getState() {
        return 4;
    }

    @Override
    public final void runAction(final TranscribeResult delegateImpl) {
        LifecycleDelegate.getDelegateImpl(delegate).onStart();
    }
}
