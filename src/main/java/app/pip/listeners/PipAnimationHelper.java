/*
 * Six static methods with empty bodies take an IPipActivityAnimationListener; four also take a
 * long and one a float, and the abstract class keeps no state.
 */
package app.pip.listeners;

import org.telegram.messenger.pip.activity.IPipActivityAnimationListener;

// Empty default implementations of the animation listener callbacks.
public abstract class PipAnimationHelper {

    public static void start(IPipActivityAnimationListener listener) {
    }

    /**
     * Values are neither range-checked nor stored, so zero, negative or huge intervals all behave
     * alike and nothing happens.
     */
    public static void setInterval(IPipActivityAnimationListener listener, long interval) {
    }

    public static void setDuration(IPipActivityAnimationListener listener, long duration) {
    }

    public static void setEndDelay(IPipActivityAnimationListener listener, long delay) {
    }

    public static void setStartDelay(IPipActivityAnimationListener listener, long delay) {
    }

    public static void setScale(IPipActivityAnimationListener listener, float scale) {
    }

}
