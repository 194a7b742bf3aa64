/*
 * Converts PendingGetCredentialHandle to and from a Parcel whose only field, id 1, is a
 * PendingIntent. The writer brackets that field with the OooO00o_2 open and close calls. The
 * reader loops over the headers up to the end position, restores field 1 via PendingIntent.CREATOR
 * and skips every other id.
 */
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOOo_2 implements Parcelable.Creator {
    static void OooO0OO(PendingGetCredentialHandle self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        // flags is forwarded for the nested PendingIntent, matching the reader's use of
        // PendingIntent.CREATOR.
        OooO00o_2.OooOo0o(out, 1, self.o0000oo(), flags, false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public PendingGetCredentialHandle createFromParcel(Parcel in2) {
        // Null unless field 1 is present in the parcel.
        PendingIntent pendingIntent = null;

        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    // The cast is valid because PendingIntent.CREATOR builds the object.
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(in2, j, PendingIntent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new PendingGetCredentialHandle(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public PendingGetCredentialHandle[] newArray(int out) {
        return new PendingGetCredentialHandle[out];
    }
}
