package com.google.android.gms.internal.mlkit_vision_subject_segmentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import telemetry.encoders.SegmentationInfoCreator;

/**
 * Replacement for ML Kit subject segmentation's frame metadata parcel (its client library is not
 * served): the format, size, rotation and time of the frame sent to the segmentation module.
 */
public final class zztz extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new SegmentationInfoCreator();

    private final int format;
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampMs;

    public zztz(int format, int width, int height, int rotation, long timestampMs) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampMs = timestampMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, format);
        SafeParcelWriter.writeInt(parcel, 2, width);
        SafeParcelWriter.writeInt(parcel, 3, height);
        SafeParcelWriter.writeInt(parcel, 4, rotation);
        SafeParcelWriter.writeLong(parcel, 5, timestampMs);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
