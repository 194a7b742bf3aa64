/*
 * Rebuilds a NotificationAction from a SafeParcel-encoded parcel. The object header gives the end
 * offset, and fields are read until that offset. Field 2 and field 4 are strings, and field 3 is
 * an int. Fields not present stay null or 0.
 */
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NotificationActionCreator implements Parcelable.Creator {

    public NotificationActionCreator() {
        super();
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded size, so parcels carrying
                    // extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position overshot the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order: 2, 3, 4.
        return new NotificationAction(str, i, str2);
    }

    public final Object[] newArray(int i) {
        return new NotificationAction[i];
    }
}
