/*
 * Declares the one remote call that turns an object wrapper and zzf options into a
 * NativeFaceDetector.
 */
package face.detection.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.vision.face.internal.client.zzf;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeFaceDetectorCreator extends IInterface {
    NativeFaceDetector createNativeFaceDetector(IObjectWrapper objectWrapper, zzf options) throws RemoteException;
}
