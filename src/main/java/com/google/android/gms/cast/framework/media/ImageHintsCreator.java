/*
 * Decodes an ImageHints from a parcel of tagged fields. It reads until the end position from the
 * object header, storing three ints by field ids 2 to 4 and skipping unknown ids. It then
 * constructs the object with those ints in id order.
 */
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ImageHintsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);

        // Each int defaults to 0 when its field is absent.
        int width = 0;
        int height = 0;
        int type = 0;

        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    width = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, field);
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
        // Arguments follow ids 2, 3, 4: width, height, type.
        return new ImageHints(width, height, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageHints[size];
    }
}
