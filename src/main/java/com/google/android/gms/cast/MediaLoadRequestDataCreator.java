/*
 * Decodes a MediaLoadRequestData from a parcel of tagged fields. The header read yields the end
 * position of the object's data. Each field is routed to a local by its id, 2 through 13, and
 * unknown ids are skipped. The constructor is then called with every local, including defaults for
 * fields the parcel omitted.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaLoadRequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);

        // Object-typed fields default to null. autoplay is a Boolean rather than a boolean, so an
        // absent field 4 stays null instead of becoming false.
        MediaInfo mediaInfo = null;
        MediaQueueData queueData = null;
        Boolean autoplay = null;
        long[] activeTrackIds = null;

        // Numeric fields default to zero when their ids are missing, so a zero read from the
        // parcel cannot be told apart from an absent field.
        long currentTime = 0;
        double playbackRate = 0;
        String customData = null;
        String language = null;
        String platform = null;
        String token = null;
        String channel = null;
        long timestamp = 0;

        // Ids may come in any order and may repeat; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, field, MediaInfo.CREATOR);
                    break;
                case 3:
                    queueData = (MediaQueueData) SafeParcelReader.createParcelable(parcel, field, MediaQueueData.CREATOR);
                    break;
                case 4:
                    // Reads a boxed Boolean, keeping the three states true, false and null.
                    autoplay = SafeParcelReader.readBooleanObject(parcel, field);
                    break;
                case 5:
                    currentTime = SafeParcelReader.readLong(parcel, field);
                    break;
                case 6:
                    playbackRate = SafeParcelReader.readDouble(parcel, field);
                    break;
                case 7:
                    // activeTrackIds stays null unless field 7 is present; it is never an empty
                    // array by default.
                    activeTrackIds = SafeParcelReader.createLongArray(parcel, field);
                    break;
                case 8:
                    customData = SafeParcelReader.createString(parcel, field);
                    break;
                case 9:
                    language = SafeParcelReader.createString(parcel, field);
                    break;
                case 10:
                    platform = SafeParcelReader.createString(parcel, field);
                    break;
                case 11:
                    token = SafeParcelReader.createString(parcel, field);
                    break;
                case 12:
                    channel = SafeParcelReader.createString(parcel, field);
                    break;
                case 13:
                    timestamp = SafeParcelReader.readLong(parcel, field);
                    break;
                // Skipping unknown ids moves the position past their payload, so later fields
                // still line up.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        // Arguments follow field id order 2 through 13, so a new field must be added in both the
        // switch and this call at the matching position.
        return new MediaLoadRequestData(mediaInfo, queueData, autoplay, currentTime, playbackRate, activeTrackIds, customData, language, platform, token, channel, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaLoadRequestData[size];
    }
}
