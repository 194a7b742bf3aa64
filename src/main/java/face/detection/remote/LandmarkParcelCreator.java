/*
 * Rebuilds a LandmarkParcel from a parcel by reading tagged fields one at a time and passing two
 * ints and two floats to its constructor. newArray supplies the typed array that a Parcelable
 * creator needs.
 */
package face.detection.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.LandmarkParcel;

public final class LandmarkParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new LandmarkParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below and is handed to OooOOOO once reading stops.
        int end = SafeParcelReader.Oooo00O(parcel);
        // Any field absent from the parcel stays at zero.
        int i = 0;
        int i2 = 0;
        float f = 0.0f;
        float f2 = 0.0f;
        // Read fields by id until the end of the object; unknown fields are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            int fieldId = SafeParcelReader.OooOOOo(header);
            if (fieldId == 1) {
                i = SafeParcelReader.OooOoO(parcel, header);
            } else if (fieldId == 2) {
                f = SafeParcelReader.OooOo0O(parcel, header);
            } else if (fieldId == 3) {
                f2 = SafeParcelReader.OooOo0O(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                i2 = SafeParcelReader.OooOoO(parcel, header);
            }
        }
        SafeParcelReader.OooOOOO(parcel, end);
        // Field 4's value comes last in the constructor call, after the two floats.
        return new LandmarkParcel(i, f, f2, i2);
    }
}
