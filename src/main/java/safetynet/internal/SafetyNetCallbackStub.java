/*
 * Receives callback transactions from the SafetyNet service, decodes each one by its code and
 * passes the values to the matching SafetyNetCallback method.
 */
package safetynet.internal;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zza;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

public abstract class SafetyNetCallbackStub
        extends CallbackBinderBase
        implements SafetyNetCallback {

    /**
     * CallbackBinderBase attaches this object under the callbacks descriptor and enforces its
     * interface token for codes up to 16777215 before dispatchTransaction runs.
     */
    public SafetyNetCallbackStub() {
        super("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Returning false for an unknown code, such as 5 or 7, tells the binder the transaction
        // was not handled. Every known code returns true after its handler runs.
        switch (code) {
            default:
                return false;

            case 1:
                // Arguments are read in the order the sender wrote them, each Status before the
                // value after it, and reordering these reads would misparse every later field.
                onAttestResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (zza) ParcelHelper.readParcelable(data, zza.CREATOR));
                break;

            case 2:
                onJwsResult(data.readString());
                break;

            case 4:
                onEnableResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readBoolean(data));
                break;

            case 3:
                onSafeBrowsingResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (SafeBrowsingData) ParcelHelper.readParcelable(data, SafeBrowsingData.CREATOR));
                break;

            case 8:
                onDataResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (zzd) ParcelHelper.readParcelable(data, zzd.CREATOR));
                break;

            case 6:
                onLookupResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (zzf) ParcelHelper.readParcelable(data, zzf.CREATOR));
                break;

            case 16:
                // The string must be read before the int, matching the write order.
                onStringIntResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), data.readString(), data.readInt());
                break;

            case 15:
                onUrlListResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), (zzh) ParcelHelper.readParcelable(data, zzh.CREATOR));
                break;

            case 11:
                onStatus((Status) ParcelHelper.readParcelable(data, Status.CREATOR));
                break;

            case 10:
                // The last case reaches the shared return true without a break.
                onToggleResult((Status) ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readBoolean(data));
        }
        return true;
    }
}
