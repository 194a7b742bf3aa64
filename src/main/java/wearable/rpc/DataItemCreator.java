/*
 * Decodes a zzo from a SafeParcel-encoded Parcel. Fields 1, 2, 4 and 5 are strings, field 3 is a
 * nested zziv, field 6 is a nullable Float and field 7 is a nested zzs. Each nested object is
 * decoded by the CREATOR of its own type, inside the span its field header declares. Missing
 * fields stay null.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zzo;
import com.google.android.gms.wearable.internal.zzs;

public final class DataItemCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzs flags = null;
        // Kept as a boxed Float so that an absent field 6 stays null instead of becoming 0.0.
        Float ratio = null;
        String extra = null;
        String text = null;
        zziv info = null;
        String name = null;
        String id = null;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 7: {
                    // The nested object's byte length comes from this field's header, so the outer
                    // loop resumes right after it.
                    flags = (zzs) SafeParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                    break;
                }
                case 6: {
                    ratio = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case 5: {
                    extra = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    info = (zziv) SafeParcelReader.createParcelable(parcel, header, zziv.CREATOR);
                    break;
                }
                case 2: {
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 1: {
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Ids outside 1 to 7 are skipped, so newer fields do not break decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Rejects the parcel if reading overran or fell short of the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 through 7.
        return new zzo(id, name, info, text, extra, ratio, flags);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
