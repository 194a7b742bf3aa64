/*
 * Rebuilds a zzad from a Parcel whose only read field, id 1, is a boolean; the decoding matches
 * BooleanExtensionCreator, and only the built type differs.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzad;

public final class FlagExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzad[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays false unless field 1 is present; a parcel holding only field 3 yields a zzad built
        // with false.
        boolean value = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzad(value);
    }
}
