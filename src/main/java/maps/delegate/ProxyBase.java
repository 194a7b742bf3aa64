/*
 * Shared client plumbing for the delegate proxies. It holds the remote binder and its descriptor,
 * builds request parcels headed by that descriptor, and runs synchronous transactions whose
 * replies are checked for a remote exception.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProxyBase implements IInterface
{
    private final IBinder remote;
    private final String descriptor;

    protected ProxyBase(IBinder iBinder, String descriptor)
    {
        remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder()
    {
        return remote;
    }

    // the caller owns the returned reply parcel and must recycle it
    protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException
    {
        Parcel _reply = Parcel.obtain();
        try
        {
            remote.transact(i, parcel, _reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so a
            // failed call surfaces here instead of returning unread data.
            _reply.readException();
        }
        catch( RuntimeException _rx )
        {
            _reply.recycle();
            throw _rx;
        }
        finally
        {
            // The request parcel is recycled whatever happens, so callers must not touch it after
            // the call.
            parcel.recycle();
        }

        return _reply;
    }

    protected final Parcel obtainAndWriteInterfaceToken()
    {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }

    /**
     * Used for calls with no result; both parcels are recycled before it returns.
     */
    protected final void transactAndCheck(int i, Parcel parcel) throws RemoteException
    {
        Parcel _reply = Parcel.obtain();
        try
        {
            remote.transact(i, parcel, _reply, 0);
            _reply.readException();
        }
        finally
        {
            parcel.recycle();
            _reply.recycle();
        }
    }
}
