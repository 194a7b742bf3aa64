/*
 * Rebuilds a PublicKeyCredentialUserEntity from a Parcel. Field 2 is the id as bytes, while 3, 4
 * and 5 are the name, icon and display name strings. Fields may arrive in any order, and unknown
 * ids are skipped.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialUserEntity[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each of the four stays null if its field is missing; a parcel with only fields 2 and 5
        // yields null name and icon.
        byte[] id = null;
        String name = null;
        String icon = null;
        String displayName = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 2) {
                if(fieldId != 3) {
                    if(fieldId != 4) {
                        if(fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                        else {
                            displayName = SafeParcelReader.createString(parcel, header);
                        }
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
                id = SafeParcelReader.createByteArray(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is id, name, icon, displayName, matching field ids 2 to 5; swapping name
        // and icon would still compile, since both are String.
        return new PublicKeyCredentialUserEntity(id, name, icon, displayName);
    }
}
