/*
 * Decodes a zzs from a SafeParcel-encoded Parcel. Field 1 is a boolean and field 2 is a list of
 * strings; every other id is skipped. The object end is checked before the zzs is built.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzs;

import java.util.ArrayList;

public final class FlagListCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        // Null unless field 2 is present; the boolean defaults to false.
        ArrayList values = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            // The nested tests send id 1 to the boolean, id 2 to the string list and any other id
            // to skipUnknownField.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    values = SafeParcelReader.createStringList(parcel, header);
                }
            }
            else {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Rejects the parcel if the fields did not end exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(enabled, values);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }
}
