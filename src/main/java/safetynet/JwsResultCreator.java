/*
 * Decodes a zza that holds one string from a safe-parcel Parcel. Field 2 is read as that string,
 * and every other field id is skipped until the end offset given by the object header.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zza;

public final class JwsResultCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is missing, and that null goes straight to the constructor.
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    value = SafeParcelReader.createString(parcel, header); break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the fields used up exactly the declared object length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(value);
    }
    @Override public final Object[] newArray(int size) { return new zza[size]; }
}
