/*
 * Rebuilds a zzav from a safe-parcel stream. Fields 2 and 3 each hold a nested zzat read through
 * zzat.CREATOR, and any other field id is skipped.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SizePairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        zzat first = null;
        zzat second = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 2 fills the first constructor argument and field 3 the second; a missing field
            // leaves that argument null.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = (zzat) SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
                }
            } else {
                first = (zzat) SafeParcelReader.createParcelable(parcel, header, zzat.CREATOR);
            }
        }
        // Throws if reading did not finish exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzav(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzav[i];
    }
}
