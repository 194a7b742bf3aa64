/*
 * Converts SignalCredentialStateResponse to and from a Parcel that has no fields. OooO0OO writes
 * only the open and close calls. createFromParcel skips every field inside the object's bounds,
 * checks that the position ended exactly at the end, and returns a new instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOo0O_2 implements Parcelable.Creator {
    static void OooO0OO(SignalCredentialStateResponse self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public SignalCredentialStateResponse createFromParcel(Parcel in2) {
        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            // Every id falls to the default branch and is skipped.
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        // Throws if the walk overran or stopped short of i.
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new SignalCredentialStateResponse();
    }

    @Override // android.os.Parcelable.Creator
    public SignalCredentialStateResponse[] newArray(int out) {
        return new SignalCredentialStateResponse[out];
    }
}
