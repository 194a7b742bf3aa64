/*
 * Rebuilds a LocationSettingsResult from a safe-parcelable Parcel by reading the object header and
 * then reading fields until the end position. Field 1 is the Status, field 2 is the
 * LocationSettingsStates, and any other field is skipped. Absent fields stay null, so a parcel
 * with only field 1 gives a result with null states.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    locationSettingsStates = (LocationSettingsStates) SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
                }
            } else {
                status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            }
        }
        // Checks that the read position landed exactly on end, catching a field that overran the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array, so the Parcelable framework gets a LocationSettingsResult[] of the
        // requested length.
        return new LocationSettingsResult[i];
    }
}
