/*
 * Rebuilds a LocationSettingsStates from a safe-parcelable Parcel. After the object header gives
 * the end position, fields 1 through 6 are read as booleans into flag1 to flag6, in whatever order
 * they arrive, and other ids are skipped. The flags go to the constructor in field-id order.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each flag defaults to false, so an absent field arrives as false; a parcel with only
        // field 3 set true gives (false, false, true, false, false, false).
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        boolean flag5 = false;
        boolean flag6 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    flag3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    flag4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    flag5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    flag6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping keeps a field with an unknown id, such as 7, from breaking the read
                    // of the known fields after it.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(flag1, flag2, flag3, flag4, flag5, flag6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsStates[i];
    }
}
