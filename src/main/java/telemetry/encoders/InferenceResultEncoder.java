/*
 * Defines descriptors for inferenceCommonLogEvent, options and imageInfo, built once at class load
 * by pairing each name with an AtProtobuf tag. It hands out its one encoder through INSTANCE.
 * encode receives the value and an untyped context, which it casts to ObjectEncoderContext.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for three fields tagged 1 to 3, with the same layout as the other inference encoders in
 * this package.
 */
final class InferenceResultEncoder implements ObjectEncoder {
    /**
     * This is created before the static block assigns the descriptors, because static initializers
     * run in textual order. The empty constructor never reads them.
     */
    static final InferenceResultEncoder INSTANCE = new InferenceResultEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor imageInfo;

    private InferenceResultEncoder() {
    }

    static {
        FieldDescriptor.Builder builderAttachProtocolBuffers = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        // The tag is the protobuf field number on the wire, so it must stay unique within this
        // message.
        fieldTagBuilder.tag(1);
        inferenceCommonLogEvent = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers2 = FieldDescriptor.builder("options");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        options = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers3 = FieldDescriptor.builder("imageInfo");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        imageInfo = builderAttachProtocolBuffers3.withProperty(fieldTagBuilder3.build()).build();
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context of any other type raises ClassCastException here.
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
