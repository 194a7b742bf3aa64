/*
 * Rebuilds a PublicKeyCredentialRpEntity from a Parcel whose fields 2, 3 and 4 hold the id, name
 * and icon strings. Other ids are skipped, and the fields may come in any order.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialRpEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // All three start null, so any field missing from the parcel reaches the constructor as
        // null.
        String id = null;
        String name = null;
        String icon = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // An id of 4 falls through the tests for 2 and 3 before icon is read; an id of 7 fails
            // all three tests and is skipped.
            if(fieldId != 2) {
                if(fieldId != 3) {
                    if(fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        icon = SafeParcelReader.createString(parcel, header);
                    }
                }
                else {
                    name = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                id = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PublicKeyCredentialRpEntity(id, name, icon);
    }
}
