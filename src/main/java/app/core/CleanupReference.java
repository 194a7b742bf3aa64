package app.core;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * {@link PhantomReference} that manages the list of phantom references for cleanups. We maintain a
 * strong reference to the Runnable until after its actual cleanup can occur.
 */
final class CleanupReference extends PhantomReference implements ResourceCleaner.Cleanable {


    private final Set references;
    private final Runnable cleanupAction;

    CleanupReference(
            Object referent, ReferenceQueue referenceQueue, Set references, Runnable cleanupAction, CleanupToken token) {
        super(referent, referenceQueue);
        this.references = references;
        this.cleanupAction = cleanupAction;
    }

    @Override
    public final void clean() {
        // Removal from the shared set makes clean run its action at most once, whether called
        // directly or by the cleaner.
        if (!this.references.remove(this)) {
            return;
        }
        // Clearing before the action drops the referent link while the action still holds its own
        // strong reference.
        clear();
        this.cleanupAction.run();
    }
}
