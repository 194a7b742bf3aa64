/*
 * Converts ImportCredentialsForDeviceSetupResponse to and from a Parcel, with a single Bundle
 * stored as field 1. OooO0OO writes that field between the OooO00o_2 open and close calls.
 * createFromParcel walks the field headers up to the end position, keeps field 1 and skips any
 * other id.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOOO_2 implements Parcelable.Creator {
    static void OooO0OO(ImportCredentialsForDeviceSetupResponse self, Parcel out, int flags) {
        // base comes from the opening call and must reach OooO0O0 after the field write.
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooO0o0(out, 1, self.o0000oo(), false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public ImportCredentialsForDeviceSetupResponse createFromParcel(Parcel in2) {
        // Stays null if field 1 is missing, and the response is then built with a null Bundle.
        Bundle bundle = null;

        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(in2, j);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        // Throws unless the loop finished exactly at the end position i.
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new ImportCredentialsForDeviceSetupResponse(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public ImportCredentialsForDeviceSetupResponse[] newArray(int out) {
        return new ImportCredentialsForDeviceSetupResponse[out];
    }
}
