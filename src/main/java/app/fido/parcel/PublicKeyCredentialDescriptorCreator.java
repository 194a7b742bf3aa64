/*
 * Rebuilds a PublicKeyCredentialDescriptor from a Parcel. Field 2 is the type string, 3 the id
 * bytes, and 4 a list of Transport values decoded with Transport.CREATOR. Each field is optional,
 * and ids outside 2 to 4, including 1, are skipped.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialDescriptor[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String type = null;
        byte[] id = null;
        // Raw ArrayList as returned by createTypedList; it stays null, not empty, when field 4 is
        // absent.
        ArrayList transports = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch(fieldId) {
                case 2:
                {
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3:
                {
                    id = SafeParcelReader.createByteArray(parcel, header);
                    break;
                }
                case 4:
                {
                    transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    break;
                }
                // Without this skip the reader would stay at the field's payload and misread it as
                // the next header.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field order; a parcel with only fields 2 and 4 yields a null id here.
        return new PublicKeyCredentialDescriptor(type, id, transports);
    }
}
