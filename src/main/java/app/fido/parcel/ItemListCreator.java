/*
 * Rebuilds a zzs from a SafeParcel Parcel by reading field 1 as a typed list of zzq, skipping any
 * other field.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator<zzs> {

    @Override
    public final zzs createFromParcel(Parcel parcel) {
        // Null, not an empty list, when field 1 is missing. zzs receives that null.
        ArrayList<zzq> items = null;

        int pos = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    // Each element is decoded by zzq.CREATOR, so the list's stored layout must
                    // match what that creator reads.
                    items = SafeParcelReader.createTypedList(parcel, field, zzq.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        return new zzs(items);
    }

    @Override
    public final zzs[] newArray(int size) {
        return new zzs[size];
    }
}
