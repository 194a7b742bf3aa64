/*
 * Rebuilds a zzag from a Parcel, reading one string from field id 1 and skipping all other fields.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzag[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Null when field 1 is missing; a repeated field 1 keeps only the last string.
        String value = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }

        // Fails with SafeParcelReader.ParseException if reading did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzag(value);
    }
}
