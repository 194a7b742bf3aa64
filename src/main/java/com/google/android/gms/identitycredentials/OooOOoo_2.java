/*
 * Converts RegisterExportResponse to and from a Parcel that holds no fields. OooO0OO writes only
 * the OooO00o_2 open and close pair. createFromParcel skips any field it meets inside the object's
 * bounds, verifies the end position and returns a fresh instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOoo_2 implements Parcelable.Creator {
    static void OooO0OO(RegisterExportResponse self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public RegisterExportResponse createFromParcel(Parcel in2) {
        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            // The switch has only a default branch, so every header read is skipped.
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        // Still enforced with no fields, so a malformed size is caught here.
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new RegisterExportResponse();
    }

    @Override // android.os.Parcelable.Creator
    public RegisterExportResponse[] newArray(int out) {
        return new RegisterExportResponse[out];
    }
}
