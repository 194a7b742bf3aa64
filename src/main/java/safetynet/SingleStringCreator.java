package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.zzf;

public final class SingleStringCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        // Only field 2 is read; other fields are skipped so the parcel stays positioned correctly
        // for data that follows this object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Left null when field 2 is missing and passed to zzf as is.
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    value = SafeParcelReader.createString(parcel, header); break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Verifies the read stopped exactly within the object's bounds.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzf(value);
    }
    @Override public final Object[] newArray(int size) { return new zzf[size]; }
}
