/*
 * Describes a seven-field protobuf message for download statistics and shares a single encoder
 * instance that keeps no per-call state. The name and number of each field are fixed once in a
 * static initializer. The descriptor fields are final statics, so they cannot change after class
 * initialization.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for download statistics with seven fields, tagged 1 through 7 in declaration order.
 */
final class DownloadStatsEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs; this order works only while the constructor touches
     * none of the descriptor fields, which are still null then.
     */
    static final DownloadStatsEncoder instance = new DownloadStatsEncoder();
    private static final FieldDescriptor optionsField;
    private static final FieldDescriptor roughDownloadDurationMsField;
    private static final FieldDescriptor errorCodeField;
    private static final FieldDescriptor exactDownloadDurationMsField;
    private static final FieldDescriptor downloadStatusField;
    private static final FieldDescriptor downloadFailureStatusField;
    private static final FieldDescriptor mddDownloadErrorCodesField;

    static {
        // Every descriptor is built the same way: start a builder with the field name, set the tag
        // on a fresh AtProtobuf, build that annotation and attach it with withProperty, then build
        // the descriptor.
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsProtobuf = new AtProtobuf();
        // The seven tags run from 1 to 7 with no repeats, because protobuf requires field numbers
        // within one message to be unique.
        optionsProtobuf.tag(1);
        optionsField = optionsBuilder.withProperty(optionsProtobuf.build()).build();
        FieldDescriptor.Builder roughDownloadDurationMsBuilder = FieldDescriptor.builder("roughDownloadDurationMs");
        AtProtobuf roughDownloadDurationMsProtobuf = new AtProtobuf();
        roughDownloadDurationMsProtobuf.tag(2);
        roughDownloadDurationMsField = roughDownloadDurationMsBuilder.withProperty(roughDownloadDurationMsProtobuf.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeProtobuf = new AtProtobuf();
        errorCodeProtobuf.tag(3);
        errorCodeField = errorCodeBuilder.withProperty(errorCodeProtobuf.build()).build();
        FieldDescriptor.Builder exactDownloadDurationMsBuilder = FieldDescriptor.builder("exactDownloadDurationMs");
        AtProtobuf exactDownloadDurationMsProtobuf = new AtProtobuf();
        exactDownloadDurationMsProtobuf.tag(4);
        exactDownloadDurationMsField = exactDownloadDurationMsBuilder.withProperty(exactDownloadDurationMsProtobuf.build()).build();
        FieldDescriptor.Builder downloadStatusBuilder = FieldDescriptor.builder("downloadStatus");
        AtProtobuf downloadStatusProtobuf = new AtProtobuf();
        downloadStatusProtobuf.tag(5);
        downloadStatusField = downloadStatusBuilder.withProperty(downloadStatusProtobuf.build()).build();
        FieldDescriptor.Builder downloadFailureStatusBuilder = FieldDescriptor.builder("downloadFailureStatus");
        AtProtobuf downloadFailureStatusProtobuf = new AtProtobuf();
        downloadFailureStatusProtobuf.tag(6);
        downloadFailureStatusField = downloadFailureStatusBuilder.withProperty(downloadFailureStatusProtobuf.build()).build();
        FieldDescriptor.Builder mddDownloadErrorCodesBuilder = FieldDescriptor.builder("mddDownloadErrorCodes");
        AtProtobuf mddDownloadErrorCodesProtobuf = new AtProtobuf();
        // mddDownloadErrorCodes takes the last number, 7; a new field needs an unused number such
        // as 8 rather than a reused one.
        mddDownloadErrorCodesProtobuf.tag(7);
        mddDownloadErrorCodesField = mddDownloadErrorCodesBuilder.withProperty(mddDownloadErrorCodesProtobuf.build()).build();
    }

    /**
     * Private, so instance stays the only object; the class holds no per-call state.
     */
    private DownloadStatsEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
