/*
 * Decodes a zag from a safe-parcel Parcel. Field 1 is read as a string list and field 2 as a
 * string, other ids are skipped, and the loop stops at the end offset from the object header
 * before both values go to the constructor.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null rather than becoming an empty list when field 1 is missing.
        ArrayList stringList = null;
        String text = null;
        // Unlike the SafetyNet creators, this layout uses field id 1, so id 1 is read here rather
        // than skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringList = SafeParcelReader.createStringList(parcel, header); break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header); break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless parsing ended exactly at the declared end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(stringList, text);
    }
    @Override public final Object[] newArray(int size) { return new zag[size]; }
}
