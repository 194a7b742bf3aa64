/*
 * Six static methods with empty bodies take an IPipActivityListener, and two of them also take a
 * boolean; no field is kept, so calls need no instance and no order.
 */
package app.pip.listeners;

import org.telegram.messenger.pip.activity.IPipActivityListener;

// Empty default implementations of the activity listener callbacks.
public abstract class PipActivityHelper {

    /**
     * Neither argument is read, so a null listener or either flag value changes nothing.
     */
    public static void setFullscreen(IPipActivityListener listener, boolean fullscreen) {
    }

    public static void setAllowTouch(IPipActivityListener listener, boolean allow) {
    }

    public static void notifyResumed(IPipActivityListener listener) {
    }

    public static void notifyShown(IPipActivityListener listener) {
    }

    public static void notifyHidden(IPipActivityListener listener) {
    }

    public static void notifyClosed(IPipActivityListener listener) {
    }

}
