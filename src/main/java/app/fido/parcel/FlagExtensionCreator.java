package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzad;

/**
 * Reads a boolean with field id 1 into zzad. When it is absent, the value is false.
 */
public final class FlagExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzad[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        boolean value = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            // Unknown fields are skipped so that only field 1 is read.
            if(SafeParcelReader.OooOOOo(header) != 1) {
                SafeParcelReader.Oooo000(parcel, header);
            }
            else {
                value = SafeParcelReader.OooOOo0(parcel, header);
            }
        }

        // Checks that the read position matches end before the object is built.
        SafeParcelReader.OooOOOO(parcel, end);
        return new zzad(value);
    }
}
