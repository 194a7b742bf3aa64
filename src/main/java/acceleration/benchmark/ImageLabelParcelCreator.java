/*
 * Rebuilds a zzol from a parcel in the safe-parcel field layout. Field 1 is read as a float and
 * field 2 as an int, and any other field id is skipped. Both values start at zero, so an absent
 * field stays zero, and a repeated id keeps its last value. newArray gives a zzol array of the
 * requested size for the Parcelable framework.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.zzol;

public final class ImageLabelParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        float floatValue = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                floatValue = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzol(floatValue, intValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzol[size];
    }
}
