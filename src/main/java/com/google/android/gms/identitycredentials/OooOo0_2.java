/*
 * Converts SignalCredentialStateRequest to and from a Parcel with three fields: strings at ids 1
 * and 2 and a Bundle at id 3. OooO0OO writes them in id order inside the OooO00o_2 open and close
 * pair. createFromParcel reads them back by id, whatever their order in the parcel, and passes
 * them to the constructor as (id 1, id 2, id 3).
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOo0_2 implements Parcelable.Creator {
    static void OooO0OO(SignalCredentialStateRequest self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooOoO0(out, 1, self.o0000O0(), false);
        // Field 2 is the second string; the reader stores it in s and passes it as the
        // constructor's middle argument, before the Bundle.
        OooO00o_2.OooOoO0(out, 2, self.o0000oo(), false);
        OooO00o_2.OooO0o0(out, 3, self.o0000oO(), false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public SignalCredentialStateRequest createFromParcel(Parcel in2) {
        // The locals are declared in a different order from the ids, but the constructor call
        // below takes them in id order 1, 2, 3.
        String origin = null;
        Bundle bundle = null;
        String s = null;

        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            // Matching by id rather than by position means a parcel with its fields in another
            // order still fills the same locals.
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    origin = SafeParcelReader.createString(in2, j);
                    break;
                case 2:
                    s = SafeParcelReader.createString(in2, j);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(in2, j);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in2, i);
        
        // Any field missing from the parcel arrives here as null.
        return new SignalCredentialStateRequest(origin, s, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public SignalCredentialStateRequest[] newArray(int out) {
        return new SignalCredentialStateRequest[out];
    }
}
