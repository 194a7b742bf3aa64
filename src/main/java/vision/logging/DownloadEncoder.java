package vision.logging;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton encoder for download log fields, with seven fields tagged 1 to 7.
 */
final class DownloadEncoder implements ObjectEncoder {
    static final DownloadEncoder INSTANCE = new DownloadEncoder();
    private static final FieldDescriptor OPTIONS;

    /**
     * The rough and exact download durations are separate fields with keys 2 and 4. Neither one
     * replaces the other in the encoded output.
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
     * A context of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.OooO00o_2.OooO00o(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // Keys must stay unique within this encoder and unchanged, so that decoders keep mapping
        // each number to the same field.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        FieldTagBuilder fieldTagBuilder = new FieldTagBuilder();
        fieldTagBuilder.key(1);
        OPTIONS = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("roughDownloadDurationMs");
        FieldTagBuilder fieldTagBuilder2 = new FieldTagBuilder();
        fieldTagBuilder2.key(2);
        ROUGH_DOWNLOAD_DURATION_MS = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorCode");
        FieldTagBuilder fieldTagBuilder3 = new FieldTagBuilder();
        fieldTagBuilder3.key(3);
        ERROR_CODE = builder3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("exactDownloadDurationMs");
        FieldTagBuilder fieldTagBuilder4 = new FieldTagBuilder();
        fieldTagBuilder4.key(4);
        EXACT_DOWNLOAD_DURATION_MS = builder4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("downloadStatus");
        FieldTagBuilder fieldTagBuilder5 = new FieldTagBuilder();
        fieldTagBuilder5.key(5);
        DOWNLOAD_STATUS = builder5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("downloadFailureStatus");
        FieldTagBuilder fieldTagBuilder6 = new FieldTagBuilder();
        fieldTagBuilder6.key(6);
        DOWNLOAD_FAILURE_STATUS = builder6.withProperty(fieldTagBuilder6.build()).build();
        // mddDownloadErrorCodes takes key 7. A new field would take 8.
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("mddDownloadErrorCodes");
        FieldTagBuilder fieldTagBuilder7 = new FieldTagBuilder();
        fieldTagBuilder7.key(7);
        MDD_DOWNLOAD_ERROR_CODES = builder7.withProperty(fieldTagBuilder7.build()).build();
    }
}
