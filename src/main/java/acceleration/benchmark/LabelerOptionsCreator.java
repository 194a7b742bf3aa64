/*
 * Rebuilds a zzod from a safe-parcel stream. Fields 1 to 4 are ints and field 5 is a long, and
 * they are passed to the constructor in that order. Unknown ids are skipped, absent fields stay
 * zero and a repeated id keeps its last value.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.zzod;

public final class LabelerOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks where this object's payload ends; the loop reads one header
        // and field at a time until it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longValue = 0;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                thirdInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                fourthInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // Only id 5 reaches this branch, since every id outside 1 to 5 was skipped just
                // above.
                longValue = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Fails if the last field did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzod(firstInt, secondInt, thirdInt, fourthInt, longValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzod[size];
    }
}
