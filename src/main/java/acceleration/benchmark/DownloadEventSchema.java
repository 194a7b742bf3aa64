/*
 * Singleton Firebase ObjectEncoder describing a download event message with seven protobuf fields
 * at tags 1 to 7, in declaration order: options, roughDownloadDurationMs, errorCode,
 * exactDownloadDurationMs, downloadStatus, downloadFailureStatus and mddDownloadErrorCodes. All
 * descriptors are static finals built once in the static initializer and shared by every use of
 * INSTANCE. The private constructor keeps INSTANCE the only object.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DownloadEventSchema implements ObjectEncoder {
    static final DownloadEventSchema INSTANCE = new DownloadEventSchema();
    private static final FieldDescriptor options;
    private static final FieldDescriptor roughDownloadDurationMs;
    private static final FieldDescriptor errorCode;
    /**
     * roughDownloadDurationMs (tag 2) and exactDownloadDurationMs (tag 4) are separate fields, so
     * either or both can be written without one replacing the other.
     */
    private static final FieldDescriptor exactDownloadDurationMs;
    private static final FieldDescriptor downloadStatus;
    private static final FieldDescriptor downloadFailureStatus;
    private static final FieldDescriptor mddDownloadErrorCodes;

    static {
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(1);
        options = FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
        AtProtobuf roughDurationTag = AtProtobuf.builder();
        roughDurationTag.tag(2);
        roughDownloadDurationMs = FieldDescriptor.builder("roughDownloadDurationMs").withProperty(roughDurationTag.build()).build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(3);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
        AtProtobuf exactDurationTag = AtProtobuf.builder();
        exactDurationTag.tag(4);
        exactDownloadDurationMs = FieldDescriptor.builder("exactDownloadDurationMs").withProperty(exactDurationTag.build()).build();
        AtProtobuf downloadStatusTag = AtProtobuf.builder();
        downloadStatusTag.tag(5);
        downloadStatus = FieldDescriptor.builder("downloadStatus").withProperty(downloadStatusTag.build()).build();
        AtProtobuf failureStatusTag = AtProtobuf.builder();
        failureStatusTag.tag(6);
        downloadFailureStatus = FieldDescriptor.builder("downloadFailureStatus").withProperty(failureStatusTag.build()).build();
        AtProtobuf errorCodesTag = AtProtobuf.builder();
        errorCodesTag.tag(7);
        mddDownloadErrorCodes = FieldDescriptor.builder("mddDownloadErrorCodes").withProperty(errorCodesTag.build()).build();
    }

    private DownloadEventSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
