/*
 * Decodes a zzl from a SafeParcel-encoded Parcel. Field 2 is an int, fields 3 to 8 and 13 are
 * strings, and fields 9 to 12 are single bytes. Each field is read by its id, in whatever order
 * the writer emitted them. Once the object's end is reached and checked, the values go to the zzl
 * constructor in id order.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzl;

public final class ConfigCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults for any field absent from the parcel are null for strings and 0 for bytes and
        // the int. For example, a parcel holding only field 2 yields a zzl with that int set and
        // everything else empty.
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str13 = null;
        byte byte9 = 0;
        byte byte10 = 0;
        byte byte11 = 0;
        byte byte12 = 0;
        // End offset of this object; the header is consumed before any field is read.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value, so the last occurrence wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 13: {
                    str13 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 12: {
                    byte12 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 11: {
                    byte11 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 10: {
                    byte10 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 9: {
                    byte9 = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 8: {
                    str8 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 7: {
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Id 1 and any id above 13 land here and are skipped by the length in their
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Rejects the parcel if the final position does not match the end from the header, which
        // catches a malformed field length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the field ids from 2 up to 13.
        return new zzl(version, str3, str4, str5, str6, str7, str8, byte9, byte10, byte11, byte12, str13);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
