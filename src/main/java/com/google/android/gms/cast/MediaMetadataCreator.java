/*
 * Decodes a MediaMetadata from a parcel of tagged fields. It reads fields until the end position
 * from the object header, collecting a typed WebImage list, a Bundle and an int type. Unknown ids
 * are skipped, and the constructor receives the three values in id order.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);

        // The list and the bundle stay null when their fields are missing; they are not replaced
        // with empty containers.
        ArrayList images = null;
        Bundle bundle = null;

        // type defaults to 0 if field 4 never appears.
        int type = 0;

        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    // Each list element is decoded by WebImage.CREATOR.
                    images = SafeParcelReader.createTypedList(parcel, field, WebImage.CREATOR);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, field);
                    break;
                case 4:
                    type = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        // Arguments are in field id order: images (2), bundle (3), type (4).
        return new MediaMetadata(images, bundle, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaMetadata[size];
    }
}
