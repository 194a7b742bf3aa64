package com.google.android.gms.internal.mlkit_vision_subject_segmentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import telemetry.encoders.SubjectSegmenterOptionsCreator;

/**
 * Replacement for ML Kit subject segmentation's options parcel (its client library is not served):
 * which outputs the segmentation module is asked for, in the order the options are logged.
 */
public final class zzuj extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new SubjectSegmenterOptionsCreator();

    private final boolean foregroundConfidenceMask;
    private final boolean foregroundBitmap;
    private final boolean multipleSubjects;
    private final boolean subjectConfidenceMask;
    private final boolean subjectBitmap;

    public zzuj(boolean foregroundConfidenceMask, boolean foregroundBitmap, boolean multipleSubjects,
            boolean subjectConfidenceMask, boolean subjectBitmap) {
        this.foregroundConfidenceMask = foregroundConfidenceMask;
        this.foregroundBitmap = foregroundBitmap;
        this.multipleSubjects = multipleSubjects;
        this.subjectConfidenceMask = subjectConfidenceMask;
        this.subjectBitmap = subjectBitmap;
    }

    public boolean isForegroundConfidenceMask() {
        return foregroundConfidenceMask;
    }

    public boolean isForegroundBitmap() {
        return foregroundBitmap;
    }

    public boolean isMultipleSubjects() {
        return multipleSubjects;
    }

    public boolean isSubjectConfidenceMask() {
        return subjectConfidenceMask;
    }

    public boolean isSubjectBitmap() {
        return subjectBitmap;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, foregroundConfidenceMask);
        SafeParcelWriter.writeBoolean(parcel, 2, foregroundBitmap);
        SafeParcelWriter.writeBoolean(parcel, 3, multipleSubjects);
        SafeParcelWriter.writeBoolean(parcel, 4, subjectConfidenceMask);
        SafeParcelWriter.writeBoolean(parcel, 5, subjectBitmap);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
