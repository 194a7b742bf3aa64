/*
 * Rebuilds a zzz from a SafeParcel-encoded Parcel, taking a single boolean from field id 1.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BooleanExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzz[size];
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End is the absolute position where this object's data stops; reading halts there so
        // bytes after it stay for the enclosing reader.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Other ids are skipped; a repeated field 1 keeps its last value, and a missing one
            // leaves false.
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzz(value);
    }
}
