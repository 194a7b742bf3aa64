/*
 * Decodes a zzq from a SafeParcel-encoded Parcel. Field 1 is an int, field 2 is a typed list of
 * zzo and field 3 is a nested zziv. The list and the nested object are decoded by their types'
 * CREATOR objects. Fields that are missing keep 0 or null.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zzo;
import com.google.android.gms.wearable.internal.zzq;

import java.util.ArrayList;

public final class NodeListCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zziv info = null;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList items = null;
        // Stays 0 when field 1 is missing.
        int status = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            // The tests run from id 3 down to id 1. Each of those ids sets one value, and any
            // other id is skipped by its header length.
            if (fieldId != 3) {
                if (fieldId != 2) {
                    if (fieldId != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        status = SafeParcelReader.readInt(parcel, header);
                    }
                }
                else {
                    // Each element is decoded by zzo.CREATOR within this field's span.
                    items = SafeParcelReader.createTypedList(parcel, header, zzo.CREATOR);
                }
            }
            else {
                info = (zziv) SafeParcelReader.createParcelable(parcel, header, zziv.CREATOR);
            }
        }
        // Rejects the parcel if reading did not stop exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments run in id order 1, 2, 3, although the tests check id 3 first.
        return new zzq(status, items, info);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
