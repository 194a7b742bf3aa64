/*
 * Forwards image-labeling calls over a binder. labelImage writes an object wrapper and an options
 * parcelable into a parcel, runs transaction code 1 and reads back a typed array of results.
 * release sends transaction code 2 with an empty parcel.
 */
package acceleration.benchmark;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_label.zzh;
import com.google.android.gms.internal.mlkit_vision_label.zzl;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ImageLabelerClient extends RemoteProxy implements IInterface {
  ImageLabelerClient(IBinder binder) {
    super(binder, "com.google.android.gms.vision.label.internal.client.INativeImageLabeler");
  }

  public final zzh[] labelImage(IObjectWrapper objectWrapper, zzl options) throws RemoteException {
    Parcel obtainParcel = obtainParcel();
    ParcelWriter.writeInterface(obtainParcel, objectWrapper);
    ParcelWriter.writeParcelable(obtainParcel, options);
    Parcel transactAndRead = transactAndRead(1, obtainParcel);
    // The array is read before the parcel is recycled, since a recycled parcel must not be read
    // again.
    zzh[] labels = transactAndRead.createTypedArray(zzh.CREATOR);
    transactAndRead.recycle();
    return labels;
  }

  public final void release() throws RemoteException {
    transact(2, obtainParcel());
  }
}
