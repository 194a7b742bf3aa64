/*
 * Declares a binder interface with no methods of its own, plus a stub whose asInterface turns an
 * IBinder into that interface.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.RemoteStub;

public interface ObjectWrapper extends IInterface {
    abstract class ObjectWrapperStub extends RemoteStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds one
         * for the descriptor. Otherwise it returns a proxy that forwards over the binder.
         */
        public static ObjectWrapper asInterface(final IBinder iBinder) {
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (queryLocalInterface instanceof ObjectWrapper) {
                    return (ObjectWrapper) queryLocalInterface;
                }
                return new ObjectWrapperProxy(iBinder);
            }
            return null;
        }
    }
}
