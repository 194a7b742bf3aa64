/*
 * Rebuilds a UserVerificationMethodExtension from the boolean in field 1 of a SafeParcel Parcel,
 * skipping unknown fields. It also allocates typed arrays for Parcelable.Creator.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

public final class UserVerificationMethodExtensionCreator implements Parcelable.Creator<UserVerificationMethodExtension> {

    @Override
    public final UserVerificationMethodExtension createFromParcel(Parcel parcel) {
        // Default false when field 1 is absent. A repeated field 1 overwrites the earlier value.
        boolean isUserVerificationMethod = false;

        // The returned end offset bounds both the loop and the ensureAtEnd check. This keeps reads
        // inside this object's region of the parcel.
        int pos = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    isUserVerificationMethod = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        return new UserVerificationMethodExtension(isUserVerificationMethod);
    }

    @Override
    public final UserVerificationMethodExtension[] newArray(int size) {
        return new UserVerificationMethodExtension[size];
    }
}
