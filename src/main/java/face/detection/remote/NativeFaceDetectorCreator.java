package face.detection.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.vision.face.internal.client.zzf;

/**
 * Factory interface obtained over binder that yields a detector for the given options.
 */
public interface NativeFaceDetectorCreator extends IInterface {
    NativeFaceDetector createNativeFaceDetector(ObjectWrapper objectWrapper, zzf options) throws RemoteException;
}
