/*
 * Rebuilds an AdBreakInfo from a safe-parcel stream. It reads tagged fields up to the object's end
 * offset, keeps each known field id in a local and skips unknown ids. It then passes the locals to
 * the AdBreakInfo constructor. newArray supplies typed arrays for the Parcelable framework.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults: zero longs, a null string and array,
        // and false flags.
        long l = 0;
        long j = 0;
        String s = null;
        String[] ss = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        // Gives the offset where this object's payload ends, and the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    l = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    s = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    ss = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    z3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel carrying extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor arguments follow field ids 2 through 8 in ascending order, so field 2
        // comes first and field 8 last.
        return new AdBreakInfo(l, s, j, z, ss, z2, z3);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }
}
