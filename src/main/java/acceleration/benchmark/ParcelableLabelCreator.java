/*
 * Rebuilds a zzh from a SafeParcel stream. It reads the object header to find where the object
 * ends, then reads tagged fields in any order until that end, fills four locals and checks the
 * final position before it constructs the result. newArray supplies zzh arrays for the Parcelable
 * framework.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.zzh;

public final class ParcelableLabelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends; the loop below
        // stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults (0.0F, null, null and 0) are what the result gets for any field id that
        // never appears in the parcel.
        float readFloat = 0.0F;
        String text = null;
        String entityId = null;
        int confidence = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id comes from the header, and the header also carries the field's length,
            // which the read and skip calls below use.
            int field = SafeParcelReader.getFieldId(header);
            if (field == 2) {
                entityId = SafeParcelReader.createString(parcel, header);
            } else if (field == 3) {
                readFloat = SafeParcelReader.readFloat(parcel, header);
            } else if (field == 4) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (field != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                confidence = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading stopped at a position other than end, so a field that overruns the
        // object boundary is not accepted silently.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow constructor order, not field-id order: text (field 4) comes first,
        // then entityId (field 2), the float (field 3) and the int (field 5).
        return new zzh(text, entityId, readFloat, confidence);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzh[size];
    }
}
