/*
 * Client-side binder proxy that asks a remote creator service for an image labeler and returns a
 * client for the binder it sends back.
 */
package acceleration.benchmark;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_label.zzj;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class LabelerCreatorProxy
        extends BinderProxy
        implements LabelerRemoteService {

    LabelerCreatorProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.vision.label.internal.client.INativeImageLabelerCreator");
    }

    @Override
    public final ImageLabelerClient createDetector(IObjectWrapper inputData, zzj options)
            throws RemoteException {
        Parcel data = this.obtainParcel();
        // The wrapper goes in before the options; the remote side must read them in this same
        // order.
        ParcelWriter.writeWrapper(data, inputData);
        ParcelWriter.writeOptions(data, options);
        Parcel response = this.transact(1, data);
        IBinder binder = response.readStrongBinder();
        ImageLabelerClient detectorClient = null;

        if (binder != null) {
            // queryLocalInterface returns the local object when the binder lives in this process;
            // otherwise it returns null and the binder is wrapped in a new ImageLabelerClient.
            IInterface iInterface = binder.queryLocalInterface(
                    "com.google.android.gms.vision.label.internal.client.INativeImageLabeler");
            if (iInterface instanceof ImageLabelerClient) {
                detectorClient = (ImageLabelerClient) iInterface;
            } else {
                detectorClient = new ImageLabelerClient(binder);
            }
        }

        // The response Parcel is recycled only after readStrongBinder, since a recycled Parcel
        // must not be read; a null binder makes the method return null.
        response.recycle();
        return detectorClient;
    }
}
