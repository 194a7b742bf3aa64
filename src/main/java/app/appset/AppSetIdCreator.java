/*
 * Rebuilds a zzc from a safe-parcel buffer by reading tagged fields until the object's end offset.
 * Field 1 is read as a string and field 2 as an int.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // validateObjectHeader yields the absolute end position, and the loop stops there so data
        // after this object is left unread.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            // Unknown field ids are skipped rather than rejected, so extra fields still parse; an
            // absent field keeps null or 0.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            }
            else {
                stringValue = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the reads finished exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(stringValue, intValue);
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
