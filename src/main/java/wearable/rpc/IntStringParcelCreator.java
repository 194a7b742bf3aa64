/*
 * Rebuilds a zzel from a SafeParcel-encoded Parcel by walking the tagged fields between the object
 * header and its end offset, keeping one int and one String. Both are then passed to the zzel
 * constructor.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzel;

public final class IntStringParcelCreator implements Parcelable.Creator {
    // field 2 holds the int, field 3 the string; other fields are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the absolute end offset of this object; the loop stops when the read position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields leave 0 and null; a repeated field id replaces the value read before it.
        int intValue = 0;
        String stringValue = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 2) {
                if(fieldId != 3) {
                    // Unknown ids are skipped by their encoded length, so extra fields from the
                    // sender do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel,header);
                    continue;
                }
                else {
                    stringValue = SafeParcelReader.createString(parcel,header);
                    continue;
                }
            }
            else {
                intValue = SafeParcelReader.readInt(parcel,header);
                continue;
            }
        }

        // Fails unless the last field ended exactly at the end offset taken from the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel,end);
        return new zzel(intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzel[size];
    }
}
