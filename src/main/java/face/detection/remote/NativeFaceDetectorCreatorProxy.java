/*
 * Client-side binder proxy for the detector-creator interface. It packs its arguments into a
 * parcel, sends transaction 1 through superclass helpers and turns the binder in the reply into a
 * NativeFaceDetector.
 */
package face.detection.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.OooO0O0_2;
import com.google.android.gms.internal.vision.OooO0OO_2;
import com.google.android.gms.vision.face.internal.client.zzf;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeFaceDetectorCreatorProxy extends OooO0O0_2 implements NativeFaceDetectorCreator {
    NativeFaceDetectorCreatorProxy(IBinder iBinder) {
        // The descriptor string goes to the superclass along with the binder.
        super(iBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetectorCreator");
    }

    @Override
    public final NativeFaceDetector createNativeFaceDetector(IObjectWrapper objectWrapper, zzf options) throws RemoteException {
        Parcel data = o00OOoo();
        // The wrapper is written before the options, and the remote side must read them in this
        // same order.
        OooO0OO_2.OooO00o(data, objectWrapper);
        OooO0OO_2.OooO0O0(data, options);
        Parcel reply = o00oOOoO(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        NativeFaceDetector nativeFaceDetector = null;
        // A null binder in the reply yields a null detector rather than a proxy.
        if (readStrongBinder != null) {
            // Use the local implementation when in the same process, otherwise wrap the binder in a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
            nativeFaceDetector = queryLocalInterface instanceof NativeFaceDetector ? (NativeFaceDetector) queryLocalInterface : new NativeFaceDetectorProxy(readStrongBinder);
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return nativeFaceDetector;
    }
}
