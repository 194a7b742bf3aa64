/*
 * Rebuilds a zzu from a SafeParcel-encoded Parcel. It takes its single boolean from field 1, skips
 * every other field and supplies typed arrays for Parcelable.Creator.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class BooleanCreator implements Parcelable.Creator<zzu> {

    @Override
    public final zzu createFromParcel(Parcel parcel) {
        // Stays false when field 1 is absent. If field 1 appears twice, the last value wins.
        boolean value = false;

        int position = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < position) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    value = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        // Fails unless the loop stopped exactly on the end offset that validateObjectHeader
        // returned.
        SafeParcelReader.ensureAtEnd(parcel, position);
        return new zzu(value);
    }

    @Override
    public final zzu[] newArray(int size) {
        return new zzu[size];
    }
}
