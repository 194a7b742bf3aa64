/*
 * Converts RegisterCreationOptionsResponse to and from a Parcel that has no fields. The writer
 * emits only the open and close calls from OooO00o_2. The reader still walks and skips every field
 * up to the end position before building an empty response.
 */
package com.google.android.gms.identitycredentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOo_2 implements Parcelable.Creator {
    static void OooO0OO(RegisterCreationOptionsResponse self, Parcel out, int flags) {
        // With nothing written in between, base goes straight back to OooO0O0.
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public RegisterCreationOptionsResponse createFromParcel(Parcel in2) {
        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            // With no known ids, every field found is skipped, so any payload within the bounds
            // yields the same empty response.
            switch (SafeParcelReader.getFieldId(j)) {
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new RegisterCreationOptionsResponse();
    }

    @Override // android.os.Parcelable.Creator
    public RegisterCreationOptionsResponse[] newArray(int out) {
        return new RegisterCreationOptionsResponse[out];
    }
}
