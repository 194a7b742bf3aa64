/*
 * Decodes a MediaQueueContainerMetadata from a parcel of tagged fields. It loops until the end
 * position given by the object header, storing an int, a string, two typed lists and a double by
 * field id. Unknown ids are skipped, and the collected values are passed to the constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaQueueContainerMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);

        // Defaults are 0, 0.0 and null for fields the parcel omits.
        double volume = 0;
        String name = null;
        ArrayList items = null;
        ArrayList images = null;
        int type = 0;


        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, field);
                    break;
                case 4:
                    // Each element of this list is rebuilt by MediaMetadata.CREATOR, and each
                    // element of the next one by WebImage.CREATOR.
                    items = SafeParcelReader.createTypedList(parcel, field, MediaMetadata.CREATOR);
                    break;
                case 5:
                    images = SafeParcelReader.createTypedList(parcel, field, WebImage.CREATOR);
                    break;
                case 6:
                    volume = SafeParcelReader.readDouble(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        // Although the locals are declared in a different order, the arguments follow field ids 2
        // to 6: type, name, items, images, volume.
        return new MediaQueueContainerMetadata(type, name, items, images, volume);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueContainerMetadata[size];
    }
}
