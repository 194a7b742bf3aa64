/*
 * Converts PendingImportCredentialsHandle to and from a Parcel, holding a PendingIntent as field
 * 1. OooO0OO writes it between the opening and closing OooO00o_2 calls. createFromParcel reads
 * headers until the end position, rebuilds field 1 through PendingIntent.CREATOR, skips other ids,
 * and then checks that reading ended exactly at the end.
 */
package com.google.android.gms.identitycredentials;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.OooO00o_2;

public final class OooOOo0_2 implements Parcelable.Creator {
    static void OooO0OO(PendingImportCredentialsHandle self, Parcel out, int flags) {
        int base = OooO00o_2.OooO00o(out);
        OooO00o_2.OooOo0o(out, 1, self.o0000oo(), flags, false);
        OooO00o_2.OooO0O0(out, base);
    }

    @Override // android.os.Parcelable.Creator
    public PendingImportCredentialsHandle createFromParcel(Parcel in2) {
        // Stays null if the parcel has no field 1, and the handle is then built with null.
        PendingIntent pendingIntent = null;

        int i = SafeParcelReader.validateObjectHeader(in2);
        while (in2.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(in2);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(in2, j, PendingIntent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in2, j);
                    break;
            }
        }
        // Throws unless the position equals i.
        SafeParcelReader.ensureAtEnd(in2, i);
        
        return new PendingImportCredentialsHandle(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public PendingImportCredentialsHandle[] newArray(int out) {
        return new PendingImportCredentialsHandle[out];
    }
}
