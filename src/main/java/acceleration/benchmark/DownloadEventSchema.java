package acceleration.benchmark;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Declares seven download-event fields. It has both a rough and an exact duration, tagged 2 and 4,
 * with errorCode at tag 3 between them.
 */
final class DownloadEventSchema implements ObjectEncoder {
    static final DownloadEventSchema INSTANCE = new DownloadEventSchema();
    private static final FieldDescriptor options;
    private static final FieldDescriptor roughDownloadDurationMs;
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor exactDownloadDurationMs;
    private static final FieldDescriptor downloadStatus;
    private static final FieldDescriptor downloadFailureStatus;
    private static final FieldDescriptor mddDownloadErrorCodes;

    static {
        // Tags follow build order, not any grouping by meaning. Any new field needs the next
        // unused number, 8, rather than an insert.
        FieldTagBuilder optionsTag = new FieldTagBuilder();
        optionsTag.setTag(1);
        options = FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
        FieldTagBuilder roughDurationTag = new FieldTagBuilder();
        roughDurationTag.setTag(2);
        roughDownloadDurationMs = FieldDescriptor.builder("roughDownloadDurationMs").withProperty(roughDurationTag.build()).build();
        FieldTagBuilder errorCodeTag = new FieldTagBuilder();
        errorCodeTag.setTag(3);
        errorCode = FieldDescriptor.builder("errorCode").withProperty(errorCodeTag.build()).build();
        FieldTagBuilder exactDurationTag = new FieldTagBuilder();
        exactDurationTag.setTag(4);
        exactDownloadDurationMs = FieldDescriptor.builder("exactDownloadDurationMs").withProperty(exactDurationTag.build()).build();
        FieldTagBuilder downloadStatusTag = new FieldTagBuilder();
        downloadStatusTag.setTag(5);
        downloadStatus = FieldDescriptor.builder("downloadStatus").withProperty(downloadStatusTag.build()).build();
        FieldTagBuilder failureStatusTag = new FieldTagBuilder();
        failureStatusTag.setTag(6);
        downloadFailureStatus = FieldDescriptor.builder("downloadFailureStatus").withProperty(failureStatusTag.build()).build();
        FieldTagBuilder errorCodesTag = new FieldTagBuilder();
        errorCodesTag.setTag(7);
        mddDownloadErrorCodes = FieldDescriptor.builder("mddDownloadErrorCodes").withProperty(errorCodesTag.build()).build();
    }

    private DownloadEventSchema() {
    }

    @Override
    public final void encode(final Object obj, final Object o) {
        // The input goes to this call before the context cast. The method then always throws.
        android.support.v4.media.OooO00o_2.OooO00o(obj);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o;
        // Always fails with a NullPointerException.
        throw null;
    }
}
