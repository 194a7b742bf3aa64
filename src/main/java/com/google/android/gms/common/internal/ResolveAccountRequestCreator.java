/*
 * Parcelable creator that rebuilds a zat from a SafeParcel-encoded Parcel. createFromParcel reads
 * the object header to learn where the object ends, then loops over field headers and dispatches
 * on the field id: 1 is the version int, 2 an Account, 3 a second int and 4 a GoogleSignInAccount.
 * Other ids are skipped. A field missing from the parcel keeps its default of 0 or null.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        GoogleSignInAccount signInAccount = null;
        Account account = null;
        int secondInt = 0;
        // Each pass reads one header and consumes that field's body. The loop stops when the
        // position reaches the end recorded from the object header, so fields may come in any
        // order, and a repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Unknown ids are skipped by their encoded length, so parcels that
                            // carry extra fields still parse.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                        else {
                            signInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    }
                    else {
                        secondInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                else {
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                }
            }
            else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // This checks that reading stopped exactly at the recorded end before the zat is built.
        // Note that the constructor takes the Account before the second int, not in field-id
        // order.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zat(versionCode, account, secondInt, signInAccount);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new zat[size];
    }
}
