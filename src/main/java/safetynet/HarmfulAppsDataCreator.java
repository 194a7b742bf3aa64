/*
 * Rebuilds a HarmfulAppsData from a safe-parcel encoded Parcel. It reads the object header to
 * learn where the object ends, then walks the tagged fields, dispatching on field id until it
 * reaches that position.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.HarmfulAppsData;

public final class HarmfulAppsDataCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        byte[] bytes = null;
        int number = 0;
        // Fields may arrive in any order. A field id seen twice keeps its last value, and a
        // missing field keeps its default: null string, null array, 0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    text = SafeParcelReader.createString(parcel, header); break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header); break;
                case 4:
                    number = SafeParcelReader.readInt(parcel, header); break;
                // Ids other than 2, 3 and 4 are skipped by their encoded length, so extra fields
                // do not stop the parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the reader stopped exactly at the object's declared end before anything is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new HarmfulAppsData(text, bytes, number);
    }
    @Override public final Object[] newArray(int size) { return new HarmfulAppsData[size]; }
}
