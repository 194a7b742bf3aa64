/*
 * Client side of the projection delegate: toScreenLocation writes the LatLng after the interface
 * token, sends transaction code 2, and unwraps the strong binder in the reply into an
 * ObjectWrapper before recycling the reply.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import maps.delegate.ProxyBase;

public final class ProjectionProxy extends ProxyBase implements ProjectionDelegate
{
    ProjectionProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }
    
    @Override
    public final ObjectWrapper toScreenLocation(final LatLng latLng) throws RemoteException {
        final Parcel obtainAndWriteInterfaceToken = this.obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, latLng);
        // Code 2 must match the remote numbering for this method; a mismatch would invoke a
        // different remote operation.
        final Parcel transactAndRead = this.transactAndRead(2, obtainAndWriteInterfaceToken);
        final ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }
}
