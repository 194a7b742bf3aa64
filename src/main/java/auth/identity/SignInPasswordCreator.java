/*
 * Rebuilds a SignInPassword from a safe-parcel by reading field headers until the end offset from
 * the object header, taking fields 1 and 2 as strings and skipping others, then checking the
 * parcel ended where the header said.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 1 becomes the first constructor argument and field 2 the second; a parcel
            // holding only field 2 yields SignInPassword(null, str2).
            if (fieldId != 1) {
                if (fieldId == 2) {
                    str2 = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInPassword(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInPassword[i];
    }
}
