package com.google.android.gms.internal.mlkit_vision_subject_segmentation;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import telemetry.encoders.SegmenterResultCreator;

/**
 * Replacement for ML Kit subject segmentation's per-subject parcel (its client library is not
 * served): one subject's confidence mask and bitmap and the box it covers in the frame.
 */
public final class zzuf extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new SegmenterResultCreator();

    private final float[] confidenceMask;
    private final Bitmap bitmap;
    private final int startX;
    private final int startY;
    private final int width;
    private final int height;
    private final int categoryMaskFormat;

    public zzuf(float[] confidenceMask, Bitmap bitmap, int startX, int startY, int width, int height, int categoryMaskFormat) {
        this.confidenceMask = confidenceMask;
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.categoryMaskFormat = categoryMaskFormat;
    }

    public float[] getConfidenceMask() {
        return confidenceMask;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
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
        SafeParcelWriter.writeFloatArray(parcel, 1, confidenceMask, false);
        SafeParcelWriter.writeParcelable(parcel, 2, bitmap, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, startX);
        SafeParcelWriter.writeInt(parcel, 4, startY);
        SafeParcelWriter.writeInt(parcel, 5, width);
        SafeParcelWriter.writeInt(parcel, 6, height);
        SafeParcelWriter.writeInt(parcel, 7, categoryMaskFormat);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
