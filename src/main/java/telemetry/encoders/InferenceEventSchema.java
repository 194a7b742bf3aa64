/*
 * Singleton ObjectEncoder describing three protobuf fields: inferenceCommonLogEvent, imageInfo and
 * detectorOptions, tagged 1, 2 and 3. The descriptors and INSTANCE are built in a static block at
 * class load, each by naming a builder and attaching an AtProtobuf annotation that carries the
 * tag. Its encode method writes none of them and always throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for the inference event fields.
 */
final class InferenceEventSchema implements ObjectEncoder {

    /**
     * The descriptor stores "inferenceCommonLogEvent"; the shorter Java name is not part of the
     * descriptor.
     */
    private static final FieldDescriptor commonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor detectorOptions;
    static final InferenceEventSchema INSTANCE;

    static {
        INSTANCE = new InferenceEventSchema();

        final FieldDescriptor.Builder commonLogEventFieldDescriptorBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf commonLogEventFieldTagBuilder = new AtProtobuf();
        commonLogEventFieldTagBuilder.tag(1);
        commonLogEvent = commonLogEventFieldDescriptorBuilder.withProperty(commonLogEventFieldTagBuilder.build()).build();

        final FieldDescriptor.Builder imageInfoFieldDescriptorBuilder = FieldDescriptor.builder("imageInfo");
        final AtProtobuf imageInfoFieldTagBuilder = new AtProtobuf();
        imageInfoFieldTagBuilder.tag(2);
        imageInfo = imageInfoFieldDescriptorBuilder.withProperty(imageInfoFieldTagBuilder.build()).build();

        // detectorOptions takes tag 3 here, the same tag it has in DetectorSessionLogSchema.
        final FieldDescriptor.Builder detectorOptionsFieldDescriptorBuilder = FieldDescriptor.builder("detectorOptions");
        final AtProtobuf detectorOptionsFieldTagBuilder = new AtProtobuf();
        detectorOptionsFieldTagBuilder.tag(3);
        detectorOptions = detectorOptionsFieldDescriptorBuilder.withProperty(detectorOptionsFieldTagBuilder.build()).build();
    }

    private InferenceEventSchema() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Passes obj to UncreatedTypeCast.check; after that, encode never returns normally.
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The cast raises ClassCastException if obj2 is not an ObjectEncoderContext; otherwise
        // control reaches throw null, which raises a NullPointerException.
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding of this type is not supported and always fails.
        throw null;
    }
}
