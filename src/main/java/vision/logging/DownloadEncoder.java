/*
 * Builds a singleton encoder for a download record with seven descriptors: options, two duration
 * fields, errorCode, two status fields and mddDownloadErrorCodes, tagged 1 to 7 in the static
 * initializer. The encode method casts its context and never writes them.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DownloadEncoder implements ObjectEncoder {
    static final DownloadEncoder INSTANCE = new DownloadEncoder();
    private static final FieldDescriptor OPTIONS;

    /**
     * The two duration fields are not adjacent: roughDownloadDurationMs is tag 2 and
     * exactDownloadDurationMs is tag 4, with errorCode at tag 3 between them.
     */
    private static final FieldDescriptor ROUGH_DOWNLOAD_DURATION_MS;

    private static final FieldDescriptor ERROR_CODE;

    private static final FieldDescriptor EXACT_DOWNLOAD_DURATION_MS;

    private static final FieldDescriptor DOWNLOAD_STATUS;

    private static final FieldDescriptor DOWNLOAD_FAILURE_STATUS;

    private static final FieldDescriptor MDD_DOWNLOAD_ERROR_CODES;

    private DownloadEncoder() {
    }

    /**
     * A context that is not an ObjectEncoderContext fails at the cast with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // options takes tag 1, and the other six follow in the order they are declared above.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        OPTIONS = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("roughDownloadDurationMs");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        ROUGH_DOWNLOAD_DURATION_MS = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder3 = AtProtobuf.builder();
        fieldTagBuilder3.tag(3);
        ERROR_CODE = builder3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("exactDownloadDurationMs");
        AtProtobuf fieldTagBuilder4 = AtProtobuf.builder();
        fieldTagBuilder4.tag(4);
        EXACT_DOWNLOAD_DURATION_MS = builder4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("downloadStatus");
        AtProtobuf fieldTagBuilder5 = AtProtobuf.builder();
        fieldTagBuilder5.tag(5);
        DOWNLOAD_STATUS = builder5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("downloadFailureStatus");
        AtProtobuf fieldTagBuilder6 = AtProtobuf.builder();
        fieldTagBuilder6.tag(6);
        DOWNLOAD_FAILURE_STATUS = builder6.withProperty(fieldTagBuilder6.build()).build();
        // mddDownloadErrorCodes is the last descriptor at tag 7, so any field added later needs
        // tag 8 or above.
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("mddDownloadErrorCodes");
        AtProtobuf fieldTagBuilder7 = AtProtobuf.builder();
        fieldTagBuilder7.tag(7);
        MDD_DOWNLOAD_ERROR_CODES = builder7.withProperty(fieldTagBuilder7.build()).build();
    }
}
