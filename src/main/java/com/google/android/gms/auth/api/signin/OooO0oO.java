package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SignInAccount from a parcel; missing string fields come back as empty strings, not
 * null.
 */
public final class OooO0oO implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.Oooo00O(parcel);
        String idToken = "";
        String email = idToken;
        GoogleSignInAccount account = null;

        // Fields may arrive in any order; unknown ids are skipped so older readers accept newer
        // writers.
        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.OooOo(parcel);

            switch (SafeParcelReader.OooOOOo(field)) {
                case 4:
                    email = SafeParcelReader.OooOO0(parcel, field);
                    break;
                case 7:
                    account = (GoogleSignInAccount) SafeParcelReader.OooO(parcel, field, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = SafeParcelReader.OooOO0(parcel, field);
                    break;
                default:
                    SafeParcelReader.Oooo000(parcel, field);
                    break;
            }
        }
        // Fails if the read did not end exactly at the recorded end position.
        SafeParcelReader.OooOOOO(parcel, size);
        return new SignInAccount(email, account, idToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
