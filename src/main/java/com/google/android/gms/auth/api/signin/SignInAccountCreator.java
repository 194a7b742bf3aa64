/*
 * Rebuilds a SignInAccount from a parcel of tagged fields. The object header gives the position
 * where the fields end, and the loop reads field headers until the data position reaches it. Each
 * field is dispatched by its id, and unrecognised ids are skipped. newArray supplies typed arrays
 * for the Parcelable machinery.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings start empty rather than null, so a parcel without field 4 or field 8 still
        // yields non-null strings. The account stays null when field 7 is absent.
        String idToken = "";
        String email = idToken;
        GoogleSignInAccount account = null;

        // Fields may arrive in any order, and a repeated id simply overwrites the earlier value,
        // so the last occurrence wins.
        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 4:
                    email = SafeParcelReader.createString(parcel, field);
                    break;
                case 7:
                    account = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, field, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = SafeParcelReader.createString(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        return new SignInAccount(email, account, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
