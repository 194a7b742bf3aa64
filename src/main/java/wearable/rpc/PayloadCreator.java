/*
 * Decodes a zzfx from a SafeParcel-encoded Parcel. It reads an int at field 2, strings at fields 3
 * and 5 and a byte array at field 4, testing ids in ascending order. Missing fields keep 0 or
 * null.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzfx;

public final class PayloadCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String name = null;
        // Null unless field 4 is present.
        byte[] data = null;
        String extra = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            // A repeated id overwrites the earlier value, so the last occurrence wins.
            if (fieldId == 2) {
                version = SafeParcelReader.readInt(parcel, header);
            }
            else if (fieldId == 3) {
                name = SafeParcelReader.createString(parcel, header);
            }
            else if (fieldId == 4) {
                data = SafeParcelReader.createByteArray(parcel, header);
            }
            else if (fieldId == 5) {
                extra = SafeParcelReader.createString(parcel, header);
            }
            else {
                // Field 1 and any id above 5 fall through to here and are skipped using their
                // header length.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Rejects the parcel if the position after the loop is not the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 2 through 5.
        return new zzfx(version, name, data, extra);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzfx[size];
    }
}
