/*
 * Rebuilds a CameraPosition from a safe-parcel record. It reads the record header to get the end
 * offset, then walks tagged fields until that offset, keeping known ones and skipping the rest.
 * Finally it checks that reading stopped exactly at the end.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so a record with only id 2 yields zoom, tilt and
        // bearing of 0, and a record without id 2 passes a null target.
        float tilt = 0.0f;
        float bearing = 0.0f;
        LatLng latLng = null;
        float zoom = 0.0f;
        // Fields may arrive in any order, and a repeated id keeps the later value. Ids 2 to 5 map
        // to target, zoom, tilt and bearing.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
