package app.lifecycle;

/**
 * An action that will be run once the delegate implementation of a
 * {@link LifecycleDelegate} is available.
 */
interface LifecycleAction {
    /**
     * Stage number of the action: 1 create, 4 start, 5 resume.
     */
    int getState();

    void runAction(TranscribeResult delegateImpl);
}
