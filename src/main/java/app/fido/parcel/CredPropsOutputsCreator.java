/*
 * Rebuilds an AuthenticationExtensionsCredPropsOutputs from a SafeParcel Parcel. It reads one
 * boolean from field 1, ignores other fields and allocates typed arrays for Parcelable.Creator.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CredPropsOutputsCreator implements Parcelable.Creator<AuthenticationExtensionsCredPropsOutputs> {

    @Override
    public final AuthenticationExtensionsCredPropsOutputs createFromParcel(Parcel parcel) {
        // Default used when the parcel has no field 1. If field 1 occurs twice, the last value
        // wins.
        boolean rk = false;

        int pos = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    rk = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    // Skipping by the size in the field header lets a parcel carry extra fields
                    // without breaking this read.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        return new AuthenticationExtensionsCredPropsOutputs(rk);
    }

    @Override
    public final AuthenticationExtensionsCredPropsOutputs[] newArray(int size) {
        return new AuthenticationExtensionsCredPropsOutputs[size];
    }
}
