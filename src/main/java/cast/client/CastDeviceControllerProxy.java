package cast.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;

/**
 * Client proxy for ICastDeviceController; each method writes arguments in the exact order the
 * remote side reads them, then sends a fixed transaction code.
 */
public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements IInterface {
    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    /**
     * Code 14; the two strings must precede the request object.
     */
    public final void sendTwoStringsAndData(String first, String second, zzbu request) {
        Parcel parcel = o00OOoo();
        parcel.writeString(first);
        parcel.writeString(second);
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0OO(parcel, request);
        o00oOooO(14, parcel);
    }

    /**
     * Code 13; the application id is written before the options.
     */
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) {
        Parcel parcel = o00OOoo();
        parcel.writeString(applicationId);
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0OO(parcel, launchOptions);
        o00oOooO(13, parcel);
    }

    public final void requestSessionClose(String sessionId) {
        Parcel parcel = o00OOoo();
        parcel.writeString(sessionId);
        o00oOooO(11, parcel);
    }

    /**
     * Code 18 registers the listener as a binder.
     */
    public final void setListener(CastDeviceControllerListener castDeviceControllerListener) {
        Parcel parcel = o00OOoo();
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0o0(parcel, castDeviceControllerListener);
        o00oOooO(18, parcel);
    }

    /**
     * Code 9; the request id lets a later reply be matched to this message.
     */
    public final void sendMessageWithId(String namespace, String message, long requestId) {
        Parcel parcel = o00OOoo();
        parcel.writeString(namespace);
        parcel.writeString(message);
        parcel.writeLong(requestId);
        o00oOooO(9, parcel);
    }

    public final void requestStatus(String value) {
        Parcel parcel = o00OOoo();
        parcel.writeString(value);
        o00oOooO(5, parcel);
    }

    public final void disconnect() {
        // Code 19, no arguments.
        o00oOooO(19, o00OOoo());
    }

    public final void removeChannelByName(String channelName) {
        Parcel parcel = o00OOoo();
        parcel.writeString(channelName);
        o00oOooO(12, parcel);
    }

    public final void requestDeviceStatus() {
        o00oOooO(17, o00OOoo());
    }

    public final void stopConnection() {
        // Code 1, no arguments.
        o00oOooO(1, o00OOoo());
    }
}
