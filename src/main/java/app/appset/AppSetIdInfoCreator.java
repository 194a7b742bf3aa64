/*
 * Rebuilds a zza from a safe-parcel buffer holding two string fields, with ids 1 and 2, reading
 * tagged fields until the object's end offset.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        // Each field is read as it appears, so a repeated id overwrites the earlier value; unknown
        // ids are skipped and absent ones stay null.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    secondString = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                firstString = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow the field ids, field 1 first and field 2 second.
        return new zza(firstString, secondString);
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
