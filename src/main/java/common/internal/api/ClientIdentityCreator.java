/*
 * Rebuilds a ClientIdentity from a safe-parcel by reading tagged fields up to the object's end
 * offset: field 1 is an int, field 2 is a string, and both go to the constructor.
 */
package common.internal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String s = null;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value; ids
        // other than 1 and 2 are skipped, and a missing field keeps its default of 0 or null.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    s = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(i, s);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ClientIdentity[n];
    }
}
