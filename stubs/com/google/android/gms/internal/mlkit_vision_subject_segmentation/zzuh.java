package com.google.android.gms.internal.mlkit_vision_subject_segmentation;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import telemetry.encoders.SubjectResultCreator;

/**
 * Replacement for ML Kit subject segmentation's result parcel (its client library is not served):
 * the subjects found, the foreground's confidence mask and bitmap, and the quality scores.
 */
public final class zzuh extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new SubjectResultCreator();

    private final List subjects;
    private final float[] foregroundConfidenceMask;
    private final Bitmap foregroundBitmap;
    private final List qualityScores;

    public zzuh(List subjects, float[] foregroundConfidenceMask, Bitmap foregroundBitmap, List qualityScores) {
        this.subjects = subjects;
        this.foregroundConfidenceMask = foregroundConfidenceMask;
        this.foregroundBitmap = foregroundBitmap;
        this.qualityScores = qualityScores;
    }

    public List getSubjects() {
        return subjects;
    }

    public float[] getForegroundConfidenceMask() {
        return foregroundConfidenceMask;
    }

    public Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }

    public List getOutputFormats() {
        return qualityScores;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, subjects, false);
        SafeParcelWriter.writeFloatArray(parcel, 2, foregroundConfidenceMask, false);
        SafeParcelWriter.writeParcelable(parcel, 3, foregroundBitmap, flags, false);
        SafeParcelWriter.writeFloatList(parcel, 4, qualityScores, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
