package com.google.android.gms.mlkit.segmentation.subject;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zztz;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuf;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuh;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;
import telemetry.encoders.RemoteSegmenter;
import telemetry.encoders.SubjectSegmenterCreatorStub;

/**
 * Stand-in for the subject segmentation module that Google Play services runs on a device (its
 * model is not served), loaded by DynamiteModule from the app (see the ModuleDescriptor stand-in).
 * It tells no subject from the background: the whole frame is one subject of full confidence, and
 * the bitmaps asked for are copies of the frame's bitmap.
 */
public final class SubjectSegmenterCreator extends SubjectSegmenterCreatorStub {

    @Override
    public RemoteSegmenter createSubjectSegmenter(IObjectWrapper appContext, zzuj options) {
        return new RemoteSegmenter(new Segmenter(options));
    }

    /** The module's ISubjectSegmenter: 1 init, 2 segment, 3 release, as RemoteSegmenter calls them. */
    private static final class Segmenter extends RemoteStub {
        private final zzuj options;

        Segmenter(zzuj options) {
            super("com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter");
            this.options = options;
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 3) {
                return false;
            }
            zzuh result = null;
            if (code == 2) {
                Object image = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                zztz frame = (zztz) ParcelHelper.readParcelable(data, zztz.CREATOR);
                result = segment(image instanceof Bitmap ? (Bitmap) image : null, frame.getWidth(), frame.getHeight());
            }
            reply.writeNoException();
            if (code == 2) {
                ParcelHelper.writeParcelable(reply, result);
            }
            return true;
        }

        private zzuh segment(Bitmap image, int width, int height) {
            float[] fullConfidence = new float[width * height];
            Arrays.fill(fullConfidence, 1f);
            List subjects = new ArrayList();
            if (options.isMultipleSubjects()) {
                subjects.add(new zzuf(options.isSubjectConfidenceMask() ? fullConfidence : null,
                        options.isSubjectBitmap() ? copy(image) : null, 0, 0, width, height, 0));
            }
            return new zzuh(subjects, options.isForegroundConfidenceMask() ? fullConfidence : null,
                    options.isForegroundBitmap() ? copy(image) : null, Collections.emptyList());
        }

        private static Bitmap copy(Bitmap image) {
            return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, false);
        }
    }
}
