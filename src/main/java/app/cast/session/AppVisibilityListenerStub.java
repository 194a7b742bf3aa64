/*
 * Receives binder transactions sent under the visibility-listener descriptor and calls the
 * matching AppVisibilityListener method. Subclasses supply those methods.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;
import app.lifecycle.ObjectWrapper;

abstract public class AppVisibilityListenerStub extends RemoteStub implements AppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 returns the wrapped object as a strong binder, 2 calls onAppForegrounded, 3 calls
        // onAppBackgrounded, and 4 replies with a fixed integer. Any other code yields false.
        // Every handled code writes the no-exception header before any result.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    } else {
                        reply.writeNoException();
                        reply.writeInt(12451000);
                    }
                } else {
                    onAppBackgrounded();
                    reply.writeNoException();
                }
            } else {
                onAppForegrounded();
                reply.writeNoException();
            }
        } else {
            ObjectWrapper wrapper = getWrappedObject();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, wrapper);
        }

        return true;
    }
}
