/*
 * Turns incoming binder transactions for the ICastDeviceControllerListener descriptor into calls
 * on the abstract listener methods. For each code from 1 to 15, it reads the arguments from the
 * request parcel in a fixed order. It then calls ParcelHelper.enforceNoDataAvail, invokes the
 * matching callback and returns true. Nothing is written to the reply parcel, and subclasses
 * supply the callback bodies.
 */
package cast.client;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public abstract class CastDeviceControllerListenerStub extends RemoteStub implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        switch (code) {
            case 1: {
                // Reads must follow the exact order the sender wrote them in. A swapped read would
                // misinterpret the bytes rather than fail.
                int statusCode = parcel.readInt();
                // Called after every argument is read and before the callback, so the check covers
                // the whole request.
                ParcelHelper.enforceNoDataAvail(parcel);
                onApplicationStatusChanged(statusCode);
                return true;
            }
            case 2: {
                // ApplicationMetadata is decoded with its CREATOR first, then the session id, the
                // status text and the boolean follow in sequence.
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) ParcelHelper.readParcelable(parcel, ApplicationMetadata.CREATOR);
                String sessionId = parcel.readString();
                String statusText = parcel.readString();
                boolean relaunched = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                onApplicationConnected(applicationMetadata, sessionId, statusText, relaunched);
                return true;
            }
            case 3: {
                int level = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onVolumeLevelChanged(level);
                return true;
            }
            case 4: {
                String statusText = parcel.readString();
                // The volume is read as an eight-byte double between the status text and the muted
                // flag.
                double volume = parcel.readDouble();
                boolean muted = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                onVolumeUpdated(statusText, volume, muted);
                return true;
            }
            case 5: {
                String namespace = parcel.readString();
                String message = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                onStringMessage(namespace, message);
                return true;
            }
            case 6: {
                String namespace = parcel.readString();
                // createByteArray builds an array of the length recorded in the parcel, or gives
                // null if a null array was written.
                byte[] message = parcel.createByteArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                onBinaryMessage(namespace, message);
                return true;
            }
            case 7: {
                int state = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onStandbyStateChanged(state);
                return true;
            }
            // Codes 8, 9 and 15 share the same single-int layout, and only the chosen callback
            // differs.
            case 8: {
                int statusCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onSessionRemoved(statusCode);
                return true;
            }
            case 9: {
                int statusCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onReconnectStatus(statusCode);
                return true;
            }
            case 10: {
                String namespace = parcel.readString();
                // The long request id comes before the int status code. Reordering these reads
                // would split the eight-byte value wrongly.
                long requestId = parcel.readLong();
                int statusCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onRemoteEvent(namespace, requestId, statusCode);
                return true;
            }
            case 11: {
                // Same namespace and request id layout as code 10, but with no trailing status
                // code.
                String namespace = parcel.readString();
                long requestId = parcel.readLong();
                ParcelHelper.enforceNoDataAvail(parcel);
                onRequestReplied(namespace, requestId);
                return true;
            }
            case 12: {
                // The zza here and the zzab in code 13 are each decoded by their own CREATOR.
                zza mediaStatus = (zza) ParcelHelper.readParcelable(parcel, zza.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onMediaStatusUpdated(mediaStatus);
                return true;
            }
            case 13: {
                zzab deviceStatus = (zzab) ParcelHelper.readParcelable(parcel, zzab.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onDeviceStatusUpdated(deviceStatus);
                return true;
            }
            case 14: {
                int state = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onActiveInputChanged(state);
                return true;
            }
            case 15: {
                int statusCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onDisconnectedStatus(statusCode);
                return true;
            }
            // Unknown codes return false and are left to the caller.
            default:
                return false;
        }
    }
}
