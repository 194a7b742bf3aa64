/*
 * Rebuilds a zzen from a SafeParcel-encoded Parcel. It reads the object header to learn where the
 * object ends, walks the tagged fields up to that offset keeping one int and one
 * ParcelFileDescriptor, and hands both to the zzen constructor.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzen;

public final class FdParcelCreator implements Parcelable.Creator {
    // field 2 holds the int, field 3 the file descriptor; other fields are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute offset where this object's fields stop;
        // the loop below must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 2 or 3 never appears, the constructor gets 0 or null; if a field repeats, the
        // later copy overwrites the earlier one.
        int intValue = 0;
        ParcelFileDescriptor descriptor = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if(fieldId != 2) {
                if(fieldId != 3) {
                    // Any other id is stepped over by the size in its header, so extra fields do
                    // not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel,header);
                    continue;
                }
                else {
                    descriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel,header, ParcelFileDescriptor.CREATOR);
                    continue;
                }
            }
            else {
                intValue = SafeParcelReader.readInt(parcel,header);
                continue;
            }
        }

        // Fails unless reading stopped exactly on the end offset, which catches a field whose
        // encoded size ran past the object.
        SafeParcelReader.ensureAtEnd(parcel,end);
        return new zzen(intValue, descriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzen[size];
    }
}
