/*
 * Client-side binder proxy for a remote face detector. Each call fills a parcel from a superclass
 * helper and sends it with a fixed transaction code: 1 for single images, 4 for frames and 3 for
 * release. The detect calls rebuild a FaceParcel array from the reply and then recycle it.
 */
package face.detection.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.OooO0O0_2;
import com.google.android.gms.internal.vision.OooO0OO_2;
import com.google.android.gms.internal.vision.zzs;
import com.google.android.gms.vision.face.internal.client.FaceParcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeFaceDetectorProxy extends OooO0O0_2 implements NativeFaceDetector {
    NativeFaceDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
    }

    @Override
    public final FaceParcel[] detectFaces(IObjectWrapper objectWrapper, zzs metadata) throws RemoteException {
        Parcel data = o00OOoo();
        OooO0OO_2.OooO00o(data, objectWrapper);
        OooO0OO_2.OooO0O0(data, metadata);
        Parcel reply = o00oOOoO(1, data);
        // createTypedArray builds each element with FaceParcel.CREATOR and returns null if the
        // remote side wrote a null array.
        FaceParcel[] faceParcelArr = reply.createTypedArray(FaceParcel.CREATOR);
        reply.recycle();
        return faceParcelArr;
    }

    @Override
    public final FaceParcel[] detectFacesInFrame(IObjectWrapper objectWrapper, IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3, int i, int i2, int i3, int i4, int i5, int i6, zzs metadata) throws RemoteException {
        // The argument order is fixed: three wrappers, then six ints, then metadata. The remote
        // side reads transaction 4 in this order.
        Parcel data = o00OOoo();
        OooO0OO_2.OooO00o(data, objectWrapper);
        OooO0OO_2.OooO00o(data, objectWrapper2);
        OooO0OO_2.OooO00o(data, objectWrapper3);
        data.writeInt(i);
        data.writeInt(i2);
        data.writeInt(i3);
        data.writeInt(i4);
        data.writeInt(i5);
        data.writeInt(i6);
        OooO0OO_2.OooO0O0(data, metadata);
        Parcel reply = o00oOOoO(4, data);
        FaceParcel[] faceParcelArr = reply.createTypedArray(FaceParcel.CREATOR);
        reply.recycle();
        return faceParcelArr;
    }

    @Override
    public final void release() throws RemoteException {
        // Release goes through o00oOo00 and reads no reply, unlike the detect calls.
        o00oOo00(3, o00OOoo());
    }
}
