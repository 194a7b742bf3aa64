/*
 * Rebuilds a zzep from a SafeParcel-encoded Parcel. Between the object header and its end offset
 * it keeps an int from field 2 and a zzgm from field 3, which it decodes through zzgm.CREATOR,
 * then passes both to the zzep constructor.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzgm;

public final class NodeParcelCreator implements Parcelable.Creator {
    // field 2 holds the int, field 3 the nested parcelable; other fields are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the absolute offset where this object ends; the nested zzgm lies inside that
        // range.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        // Left null, with intValue left 0, when its field is missing; a repeated field replaces
        // the earlier value.
        zzgm nested = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 2) {
                if(fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel,header);
                    continue;
                }
                else {
                    // Decodes the nested object with its own creator, limited to the size given in
                    // this field's header.
                    nested = (zzgm) SafeParcelReader.createParcelable(parcel,header, zzgm.CREATOR);
                    continue;
                }
            }
            else {
                intValue = SafeParcelReader.readInt(parcel,header);
                continue;
            }
        }

        // Fails unless the fields, the nested object included, ended exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel,end);
        return new zzep(intValue, nested);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzep[size];
    }
}
