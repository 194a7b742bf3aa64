/*
 * Rebuilds a MediaError from a SafeParcel-encoded Parcel. validateObjectHeader gives the object's
 * end offset, and the loop reads one field header at a time, dispatching on its id: 2 type, 3
 * request id, 4 detailed error code, 5 reason, 6 custom data as a string. Any other id is skipped.
 * Fields that never appear keep their defaults of null or 0. ensureAtEnd checks that reading
 * stopped exactly at the end, and CastUtils.parseJson turns the custom data string into an object
 * before the MediaError is built.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import cast.client.CastUtils;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String type = null;
        String reason = null;
        Integer detailedErrorCode = null;
        long requestId = 0L;
        String customData = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 6: {
                    customData = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    reason = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    // Read as an Integer object, so an absent field stays null instead of becoming
                    // 0.
                    detailedErrorCode = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                }
                case 3: {
                    requestId = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 2: {
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaError(type, requestId, detailedErrorCode, reason, CastUtils.parseJson(customData));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaError[size];
    }
}
