/*
 * Receives the ready implementation for a LifecycleDelegate and stores it on the owner. It then
 * replays the queued calls in the order they were queued, and finally empties the queue and the
 * merged saved state.
 */
package app.lifecycle;

/**
 * {@link LifecycleCallback} implementation that stores the delegate implementation
 * and runs the pending actions.
 */
final class DelegateInitializer implements LifecycleCallback {
    final LifecycleDelegate owner;

    DelegateInitializer(final LifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onLifecycleReady(final TranscribeResult delegateImpl) {
        // Stored before the loop because each queued action reads the implementation back from the
        // owner instead of using its argument.
        LifecycleDelegate.setDelegateImpl(this.owner, delegateImpl);
        for (Object action : LifecycleDelegate.getPendingActions(this.owner)) {
            ((LifecycleAction) action).runAction(LifecycleDelegate.getDelegateImpl(this.owner));
        }
        LifecycleDelegate.getPendingActions(this.owner).clear();
        LifecycleDelegate.clearSavedState(this.owner, null);
    }
}
