/*
 * Parcelable creator that rebuilds a zav from a SafeParcel-encoded Parcel, reading field headers
 * until it reaches the end recorded in the object header. Ids map as 1 to the version int, 2 to an
 * IBinder, 3 to a ConnectionResult, and 4 and 5 to booleans. Other ids are skipped. Absent fields
 * keep 0, null or false.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        // Field 4 fills firstFlag and field 5 fills secondFlag, and the constructor takes them in
        // that order after the ConnectionResult, not in their declaration order here.
        boolean secondFlag = false;
        boolean firstFlag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            // The switch dispatches on the id, so case order is irrelevant, fields may arrive in
            // any order, and a repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 5: {
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                }
                case 2: {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                }
                case 1: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        // This checks that the loop stopped exactly at the recorded end before zav is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zav(versionCode, binder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new zav[size];
    }
}
