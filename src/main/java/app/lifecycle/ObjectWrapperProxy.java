/*
 * Client-side proxy that wraps a remote binder under the same descriptor the stub checks.
 */
package app.lifecycle;

import android.os.IBinder;

import ipc.base.RemoteProxy;

public final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
    ObjectWrapperProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
