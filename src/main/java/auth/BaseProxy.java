/*
 * Base for binder proxies: holds the remote IBinder, which asBinder returns, and the interface
 * descriptor string each subclass passes in.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    protected BaseProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        interfaceDescriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
