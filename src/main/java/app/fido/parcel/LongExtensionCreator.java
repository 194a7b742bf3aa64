/*
 * Rebuilds a zzab from a Parcel, taking one long from field id 1 and skipping the rest.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Zero when field 1 is absent, which zzab cannot tell apart from an explicit 0.
        long value = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                // If field 1 occurs more than once, only the last long reaches zzab.
                value = SafeParcelReader.readLong(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzab(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzab[size];
    }
}
