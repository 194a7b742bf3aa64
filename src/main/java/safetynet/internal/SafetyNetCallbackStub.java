package safetynet.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zza;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

/**
 * Turns incoming callback transactions into calls on the SafetyNetCallback methods. The codes are
 * not contiguous: 5, 7, 9 and 12 to 14 have no case.
 */
public abstract class SafetyNetCallbackStub
        extends CallbackBinderBase
        implements SafetyNetCallback {

    public SafetyNetCallbackStub() {
        super("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel paramParcel1, Parcel paramParcel2, int paramInt) {
        switch (i) {
            default:
                return false;

            case 1:
                // Fields have to be read in the order the sender wrote them. Reading the second
                // parcelable before the Status would misparse both of them.
                onAttestResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), (zza) ParcelUtils.readParcelable(paramParcel1, zza.CREATOR));
                break;

            case 2:
                onJwsResult(paramParcel1.readString());
                break;

            // Cases are not in numeric order. Only the code value decides dispatch, so moving a
            // case around changes nothing.
            case 4:
                onEnableResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), ParcelUtils.readBoolean(paramParcel1));
                break;

            case 3:
                onSafeBrowsingResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), (SafeBrowsingData) ParcelUtils.readParcelable(paramParcel1, SafeBrowsingData.CREATOR));
                break;

            case 8:
                onDataResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), (zzd) ParcelUtils.readParcelable(paramParcel1, zzd.CREATOR));
                break;

            case 6:
                onLookupResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), (zzf) ParcelUtils.readParcelable(paramParcel1, zzf.CREATOR));
                break;

            case 16:
                onStringIntResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), paramParcel1.readString(), paramParcel1.readInt());
                break;

            case 15:
                onUrlListResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), (zzh) ParcelUtils.readParcelable(paramParcel1, zzh.CREATOR));
                break;

            case 11:
                onStatus((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR));
                break;

            case 10:
                // This is the last case and has no break. Control falls out of the switch to
                // return true.
                onToggleResult((Status) ParcelUtils.readParcelable(paramParcel1, Status.CREATOR), ParcelUtils.readBoolean(paramParcel1));
        }
        return true;
    }
}
