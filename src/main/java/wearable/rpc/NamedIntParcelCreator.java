/*
 * Rebuilds a zzer from a SafeParcel-encoded Parcel. It reads fields until the end offset given by
 * the object header, keeps an int and a String, skips every other id and passes the two values to
 * the zzer constructor.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzer;

public final class NamedIntParcelCreator implements Parcelable.Creator {
    // field 2 holds the int, field 3 the string; other fields are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is an absolute position in the parcel, not a length.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        // Stays null, and intValue stays 0, when the matching field is absent; the last copy of a
        // repeated field wins.
        String stringValue = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 2) {
                if(fieldId != 3) {
                    // Reads the field's size from its header and moves past it without keeping
                    // anything.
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

        // Fails if the read position is not exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel,end);
        return new zzer(intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzer[size];
    }
}
