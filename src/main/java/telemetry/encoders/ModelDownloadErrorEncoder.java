/*
 * Declares two protobuf fields, source as number 1 and errorCode as number 2, and builds them once
 * at class initialisation; the single INSTANCE is shared, and encode runs the check on the event
 * before casting the context.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * A {@link ObjectEncoder} for {@code ModelDownloadError}s.
 */
final class ModelDownloadErrorEncoder implements ObjectEncoder {
    static final ModelDownloadErrorEncoder INSTANCE = new ModelDownloadErrorEncoder();

    private static final FieldDescriptor sourceDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
        AtProtobuf sourceTag = new AtProtobuf();
        // The tag is set before build(), so the source annotation carries number 1.
        sourceTag.tag(1);
        sourceDescriptor = sourceBuilder.withProperty(sourceTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        // errorCode is 2 in this message, because numbering is per message and other encoders give
        // the same name other numbers.
        errorCodeTag.tag(2);
        errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private ModelDownloadErrorEncoder() {}

    @Override
    public void encode(Object event, Object ctx) {
        android.support.v4.media.UncreatedTypeCast.check(event);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // This encoder never completes; it always throws.
        throw null;
    }
}
