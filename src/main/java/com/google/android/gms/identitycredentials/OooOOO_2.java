/*
 * Converts GetCredentialResponse to and from a Parcel, carrying one nested Credential as field 1.
 * OooO0OO writes that field inside the OooO00o_2 open and close pair. createFromParcel rebuilds it
 * through Credential.CREATOR and skips any other field id before checking the end position.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOO_2 implements Parcelable.Creator {
    static void OooO0OO(GetCredentialResponse self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        // flags is forwarded to the nested Credential write; the reader side uses
        // Credential.CREATOR for the same field id.
        OooO00o_2.OooOo0o(out, 1, self.o0000oo(), flags, false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public GetCredentialResponse createFromParcel(Parcel in2) {
        // Remains null when field 1 is absent, giving a response with no Credential.
        Credential credential = null;

        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    credential = (Credential) SafeParcelReader.createParcelable(in2, j, Credential.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        // Throws if reading ended anywhere other than i.
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new GetCredentialResponse(credential);
    }

    @Override // android.os.Parcelable.Creator
    public GetCredentialResponse[] newArray(int out) {
        return new GetCredentialResponse[out];
    }
}
