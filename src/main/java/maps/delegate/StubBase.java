/*
 * Server-side base that makes each delegate stub its own binder. The constructor attaches the stub
 * under its descriptor, and onTransact checks each incoming call before handing it to the
 * subclass's handleTransaction.
 */
package maps.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBase extends Binder implements IInterface
{

    protected StubBase(String descriptor)
    {
        attachInterface( this,
                         descriptor
        );
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final boolean onTransact( int code,
                                     Parcel data,
                                     Parcel reply,
                                     int flags ) throws RemoteException
    {
        // Codes above LAST_CALL_TRANSACTION are Binder system codes. Binder's own onTransact
        // answers the ones it knows, and any it does not know fall through to handleTransaction
        // with no interface check.
        if(code > LAST_CALL_TRANSACTION)
        {
            if(super.onTransact( code,
                                 data,
                                 reply,
                                 flags ))
            {
                return true;
            }
        } else {
            // For other codes, the caller's interface token must match the attached descriptor;
            // enforceInterface throws SecurityException when it does not.
            data.enforceInterface(
                        getInterfaceDescriptor()
            );
        }
        return handleTransaction( code,
                                  data,
                                  reply,
                                  flags
        );
    }

    protected abstract boolean handleTransaction( int code,
                                                  Parcel data,
                                                  Parcel reply,
                                                  int flags );

}
