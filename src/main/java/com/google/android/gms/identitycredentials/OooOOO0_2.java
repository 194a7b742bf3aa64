/*
 * Converts GetCredentialRequest to and from a Parcel in the SafeParcel field layout. OooO0OO
 * writes four numbered fields between a pair of OooO00o_2 calls. createFromParcel reads those
 * fields back by id into locals, then hands them to the constructor in id order 1 to 4. The ids
 * are the only link between the writer and the reader, so a writer id and its reader case must
 * change together.
 */
package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import parcel.OooO00o_2;

public final class OooOOO0_2 implements Parcelable.Creator {
    static void OooO0OO(GetCredentialRequest self, Parcel out, int flags) {
        // The int returned here is passed back to OooO0O0 once the last field is written, so the
        // two calls bracket every field of this object.
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooOoo(out, 1, self.o0000oo(), false);
        OooO00o_2.OooO0o0(out, 2, self.o0000oO(), false);
        OooO00o_2.OooOoO0(out, 3, self.o0000O0(), false);
        // flags is forwarded only for the nested object at field 4, which the reader rebuilds
        // through ResultReceiver.CREATOR.
        OooO00o_2.OooOo0o(out, 4, self.o0000O0O(), flags, false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public GetCredentialRequest createFromParcel(Parcel in2) {
        // Each local stays null when its field is absent from the parcel, so the constructor can
        // receive null for any of the four values.
        ArrayList arrayList = null;
        Bundle bundle = null;
        String str = null;
        ResultReceiver resultReceiver = null;

        // j is the end position of this object's data; each pass of the loop reads one field
        // header and its value until the position reaches j.
        int j = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < j) {
            int k = SafeParcelReader.readHeader(in2);
            switch (SafeParcelReader.getFieldId(k)) {
                case 1:
                    arrayList = SafeParcelReader.createTypedList(in2, k, CredentialOption.CREATOR);
                    break;
                case 2:
                    bundle = SafeParcelReader.createBundle(in2, k);
                    break;
                case 3:
                    str = SafeParcelReader.createString(in2, k);
                    break;
                case 4:
                    resultReceiver = (ResultReceiver) SafeParcelReader.createParcelable(in2, k, ResultReceiver.CREATOR);
                    break;
                // Ids without a case are skipped rather than rejected, so a parcel that carries
                // extra fields still decodes.
                default:
                    SafeParcelReader.skipUnknownField(in2, k);
                    break;
            }
        }
        // Throws if the read position did not stop exactly at j.
        SafeParcelReader.ensureAtEnd(in2, j);
        
        return new GetCredentialRequest(arrayList, bundle, str, resultReceiver);
    }

    @Override // android.os.Parcelable.Creator
    public GetCredentialRequest[] newArray(int out) {
        return new GetCredentialRequest[out];
    }
}
