/*
 * Rebuilds an ImageLabelParcel from a Parcel written in the safe-parcel format. It reads fields by
 * id until it reaches the object's end offset, then checks that the position landed exactly on
 * that offset.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.ImageLabelParcel;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // Parcelable uses this to make typed arrays; every slot starts as null.
        return new ImageLabelParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so a parcel that holds only ids 1
        // and 4 yields (text, 0.0f, null, n).
        String firstString = null;
        String secondString = null;
        float f = 0.0f;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                f = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 3) {
                secondString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ImageLabelParcel(firstString, f, secondString, i);
    }
}
