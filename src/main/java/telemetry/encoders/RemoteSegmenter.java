package telemetry.encoders;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zztz;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuh;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

/**
 * Client-side proxy for the ISubjectSegmenter binder interface that the subject segmentation
 * module's creator hands out: 1 initializes, 2 segments one frame, 3 releases.
 */
public final class RemoteSegmenter extends RemoteProxy {

  public RemoteSegmenter(IBinder binder) {
    super(binder, "com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter");
  }

  public void init() throws RemoteException {
    transactAndRecycle(1, obtainRequest());
  }

  /** Sends the wrapped image and then its frame metadata; the reply holds the result parcel. */
  public zzuh segment(IObjectWrapper image, zztz frame) throws RemoteException {
    Parcel input = obtainRequest();
    ParcelHelper.writeStrongInterface(input, image);
    ParcelHelper.writeParcelable(input, frame);
    Parcel output = transactAndRead(2, input);
    zzuh result = (zzuh) ParcelHelper.readParcelable(output, zzuh.CREATOR);
    output.recycle();
    return result;
  }

  public void release() throws RemoteException {
    transactAndRecycle(3, obtainRequest());
  }
}
