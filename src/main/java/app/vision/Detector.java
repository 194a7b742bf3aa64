/*
 * Abstract base whose release only locks and unlocks a private per-instance lock object.
 */
package app.vision;

public abstract class Detector {

    private final Object lock;

    public Detector() {
        lock = new Object();
    }

    public void release() {
        synchronized (lock) {

        }
    }
}
