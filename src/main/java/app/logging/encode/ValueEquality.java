/*
 * Adds a static null-tolerant equality check to the remote proxy base class.
 */
package app.logging.encode;

import android.os.IBinder;

import ipc.base.RemoteProxy;

public abstract class ValueEquality extends RemoteProxy {
    protected ValueEquality(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    public static boolean valuesEqual(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        } else  {
            // Reached only for distinct references: a null o1 yields false, otherwise
            // o1.equals(o2) decides.
            return o1 == null ? false : o1.equals(o2);
        }
    }


}
