/*
 * Queues a delegate onCreate call that replays the bundle captured at construction, ranked 1 so an
 * onDestroy before initialization removes it.
 */
package app.lifecycle;

import android.os.Bundle;

/**
 * Pending create action of a {@link LifecycleDelegate}.
 */
final class CreateLifecycleAction implements LifecycleAction {
    final LifecycleDelegate owner;
    final Bundle savedState;

    CreateLifecycleAction(final LifecycleDelegate owner, final Bundle savedState) {
        this.owner = owner;
        this.savedState = savedState;
    }

    @Override
    public final int getState() {
        return 1;
    }

    @Override
    public final void runAction(final TranscribeResult delegateImpl) {
        // The implementation is read from the owner rather than the argument. Both refer to the
        // same object once it has been stored.
        LifecycleDelegate.getDelegateImpl(owner).onCreate(savedState);
    }
}
