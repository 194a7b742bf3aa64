package app.pip.listeners;

import org.telegram.messenger.pip.activity.IPipActivityListener;

// Empty default implementations of the activity listener callbacks.
public abstract class PipActivityHelper {

    /**
     * Does nothing. The flag is ignored and the listener is never touched.
     */
    public static void setFullscreen(IPipActivityListener l, boolean fullscreen) {
    }

    public static void setAllowTouch(IPipActivityListener l, boolean allow) {
    }

    /**
     * Does nothing. It is safe to call repeatedly or before any other notification.
     */
    public static void notifyResumed(IPipActivityListener l) {
    }

    public static void notifyShown(IPipActivityListener l) {
    }

    public static void notifyHidden(IPipActivityListener l) {
    }

    public static void notifyClosed(IPipActivityListener l) {
    }

}
