/*
 * Decodes a zzd from a safe-parcel Parcel by looping over tagged fields up to the end offset taken
 * from the object header. Field 2 is read as a long, field 3 as an array decoded element by
 * element through HarmfulAppsData.CREATOR, field 4 as an int and field 5 as a boolean.
 */
package safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.zzd;

public final class HarmfulAppsResponseCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values passed on when a field is absent: 0L, a null array, 0 and false.
        long time = 0L; HarmfulAppsData[] apps = null;
        int number = 0; boolean b = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    time = SafeParcelReader.readLong(parcel, header); break;
                case 3:
                    // If field 3 is absent, apps stays null rather than becoming an empty array.
                    apps = (HarmfulAppsData[]) SafeParcelReader.createTypedArray(parcel, header, HarmfulAppsData.CREATOR); break;
                case 4:
                    number = SafeParcelReader.readInt(parcel, header); break;
                case 5:
                    b = SafeParcelReader.readBoolean(parcel, header); break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // The declared length must be consumed exactly before the zzd is constructed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzd(time, apps, number, b);
    }
    @Override public final Object[] newArray(int size) { return new zzd[size]; }
}
