/*
 * Decodes a zzh from a safe-parcel Parcel. After reading the object header, it walks tagged fields
 * until the end offset, keeps field 2 as an int and field 3 as a boolean, then passes both to the
 * constructor.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zzh;

public final class HarmfulAppsStatusCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay 0 and false, and a repeated field keeps its last value.
        int number = 0;
        boolean b = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    number = SafeParcelReader.readInt(parcel, header); break;
                case 3:
                    b = SafeParcelReader.readBoolean(parcel, header); break;
                // Any other id, including 1, is skipped by its encoded size.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails if the data position does not land exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzh(number, b);
    }
    @Override public final Object[] newArray(int size) { return new zzh[size]; }
}
