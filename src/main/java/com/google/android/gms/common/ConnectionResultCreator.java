/*
 * Rebuilds a ConnectionResult from a SafeParcel-encoded parcel by reading fields until the end
 * offset from the object header. Fields 1 and 2 are ints, field 3 is a PendingIntent, and field 4
 * is a string. Unknown ids are skipped, and absent fields stay 0 or null.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    public ConnectionResultCreator() {
        super();
    }

    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // The nested PendingIntent is decoded with the platform's own
                    // PendingIntent.CREATOR.
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ran past the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is (field 1, field 2, PendingIntent, string), not field-id order.
        return new ConnectionResult(i, i2, pendingIntent, str);
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
