package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzak;

/**
 * Reads a byte[][] with field id 1. When it is absent, null is passed to zzak.
 */
public final class ByteArrayArrayCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        byte[][] value = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            // Non-matching fields are skipped so the position stays aligned with the next header.
            if(SafeParcelReader.OooOOOo(header) != 1) {
                SafeParcelReader.Oooo000(parcel, header);
            }
            else {
                value = SafeParcelReader.OooO0OO(parcel, header);
            }
        }

        // Checks that the read position equals end.
        SafeParcelReader.OooOOOO(parcel, end);
        return new zzak(value);
    }
}
