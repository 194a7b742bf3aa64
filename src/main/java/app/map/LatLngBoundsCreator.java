/*
 * Rebuilds a LatLngBounds from a safe-parcel record. It reads tagged fields up to the end offset
 * taken from the header, then checks that reading stopped exactly there.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northeast = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Id 2 is the southwest corner and id 3 the northeast. The middle branch skips every
            // other id, so only id 3 reaches the last branch. A corner that is missing stays null
            // when passed to the constructor.
            if (fieldId == 2) {
                southwest = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                northeast = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
