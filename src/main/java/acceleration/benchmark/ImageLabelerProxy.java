/*
 * Client side of the creator binder interface: calls are marshalled into parcels and sent to the
 * remote binder under the creator descriptor. createImageLabeler writes the object wrapper and
 * then the options, runs transaction code 1 and reads one binder back from the reply. It returns
 * that binder as a labeler handle.
 */
package acceleration.benchmark;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_label.zzol;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ImageLabelerProxy extends BaseProxy implements ImageLabelerCreator {
    ImageLabelerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.label.aidls.IImageLabelerCreator");
    }

    @Override
    public final ImageLabelerProxyImpl createImageLabeler(IObjectWrapper objectWrapper, zzol options) throws RemoteException {
        ImageLabelerProxyImpl imageLabelerProxyImpl;
        Parcel sendParcel = sendParcel();
        ParcelUtil.writeObject(sendParcel, objectWrapper);
        ParcelUtil.writeParcelable(sendParcel, options);
        // The argument order above must match what the remote side reads for transaction 1.
        Parcel transact = transact(1, sendParcel);
        IBinder readStrongBinder = transact.readStrongBinder();
        // A null binder in the reply gives a null handle rather than a proxy.
        if (readStrongBinder == null) {
            imageLabelerProxyImpl = null;
        } else {
            // A handle living in this process is used directly; otherwise a new
            // ImageLabelerProxyImpl wraps the remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.label.aidls.IImageLabeler");
            if (queryLocalInterface instanceof ImageLabelerProxyImpl) {
                imageLabelerProxyImpl = (ImageLabelerProxyImpl) queryLocalInterface;
            } else {
                imageLabelerProxyImpl = new ImageLabelerProxyImpl(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        transact.recycle();
        return imageLabelerProxyImpl;
    }
}
