/*
 * Rebuilds a zzak from a Parcel, reading one byte[][] from field id 1 and skipping every other
 * field.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzak;

public final class ByteArrayArrayCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzak[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Left null when field 1 is absent, so zzak is built with null rather than an empty array.
        byte[][] value = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = SafeParcelReader.createByteArrayArray(parcel, header);
            }
        }

        // Throws SafeParcelReader.ParseException unless the loop stopped exactly at end, for
        // example after a field that ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzak(value);
    }
}
