/*
 * Binder interface for a listener that hears when the app moves between foreground and background,
 * and that can hand back a wrapped object.
 */
package app.cast.session;

import android.os.IInterface;
import app.lifecycle.ObjectWrapper;

public interface AppVisibilityListener extends IInterface {
    void onAppBackgrounded();

    void onAppForegrounded();

    ObjectWrapper getWrappedObject();
}
