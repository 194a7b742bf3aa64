/*
 * Rebuilds a zzi from a SafeParcel-encoded Parcel. It reads the object header to learn where the
 * object ends, then walks each field header up to that point. Finally it passes the values it
 * collected to the zzi constructor.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzi;

public final class ByteFieldCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object; the loop reads fields only while the position is below it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        byte firstByte = 0;
        String text = null;
        byte secondByte = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Unknown ids are skipped using their header length, so extra fields from a
                    // newer writer still parse; any field not seen keeps its default of 0 or null.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 4: {
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    secondByte = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 2: {
                    firstByte = SafeParcelReader.readByte(parcel, header);
                    break;
                }
            }
        }
        // Rejects the parcel if the fields read did not end exactly at the declared object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is id 2, then id 3, then id 4, whatever order the fields arrived in.
        return new zzi(firstByte, secondByte, text);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzi[size];
    }
}
