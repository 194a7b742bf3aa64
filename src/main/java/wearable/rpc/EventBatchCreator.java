/*
 * Decodes a zzhg from a SafeParcel-encoded Parcel. It reads an int at field 2, a long at field 3
 * and a typed list of zzgq at field 4. It hands them to the constructor as int, long, list, even
 * though the list field comes first in the switch.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgq;
import com.google.android.gms.wearable.internal.zzhg;

import java.util.ArrayList;

public final class EventBatchCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int status = 0;
        // Stays null when field 4 is absent, so the zzhg receives null rather than an empty list.
        ArrayList events = null;
        // Defaults to 0 when field 3 is missing.
        long timestamp = 0L;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 4: {
                    // Each list element is decoded with zzgq.CREATOR; the list data inside the
                    // field carries the element count.
                    events = SafeParcelReader.createTypedList(parcel, header, zzgq.CREATOR);
                    break;
                }
                case 3: {
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 2: {
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Field 1 and any id above 4 are skipped by header length.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Rejects the parcel if the final position differs from the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzhg(status, timestamp, events);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzhg[size];
    }
}
