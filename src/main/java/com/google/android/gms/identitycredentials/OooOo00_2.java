/*
 * Converts RegistrationResponse to and from a Parcel with an empty field set. The writer emits
 * only the opening and closing OooO00o_2 calls. The reader skips all fields up to the end
 * position, checks that it stopped there, and returns a new instance.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOo00_2 implements Parcelable.Creator {
    static void OooO0OO(RegistrationResponse self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public RegistrationResponse createFromParcel(Parcel in2) {
        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            // There are no cases here, so any field id is skipped.
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in2, i);
        
        // Nothing read from the parcel reaches the constructor.
        return new RegistrationResponse();
    }

    @Override // android.os.Parcelable.Creator
    public RegistrationResponse[] newArray(int out) {
        return new RegistrationResponse[out];
    }
}
