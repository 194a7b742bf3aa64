/*
 * Builds six protobuf field descriptors once, when the class loads, and offers one shared encoder
 * through INSTANCE. Each descriptor pairs a field name, from cameraSource to actualPreviewWidth,
 * with an AtProtobuf annotation that carries its tag. encode takes the value and an untyped
 * context, which it casts to ObjectEncoderContext.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a camera event with six fields, tagged 1 to 6 in declaration order. A single shared
 * instance is used because the constructor is private.
 */
final class CameraEventEncoder implements ObjectEncoder {
    /**
     * This is created before the static block assigns the descriptors, because Java runs static
     * initializers in textual order. The empty constructor never reads the descriptors, so their
     * unassigned state at this point is never seen.
     */
    static final CameraEventEncoder INSTANCE = new CameraEventEncoder();
    /**
     * Each descriptor holds a field name and its protobuf tag, and is assigned only once, in the
     * static block below.
     */
    private static final FieldDescriptor cameraSource;
    private static final FieldDescriptor eventType;
    private static final FieldDescriptor requestedPreviewHeight;
    private static final FieldDescriptor requestedPreviewWidth;
    private static final FieldDescriptor actualPreviewHeight;
    private static final FieldDescriptor actualPreviewWidth;

    private CameraEventEncoder() {
    }

    static {
        // Each descriptor is built in the same three steps: a builder keyed by the field name, an
        // AtProtobuf whose tag is set, and withProperty, which attaches the built annotation
        // before the final build.
        FieldDescriptor.Builder builderAttachProtocolBuffers = FieldDescriptor.builder("cameraSource");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        // Tags are the field numbers written on the wire. They must stay unique within this
        // message, and renumbering one changes the bytes produced for that field.
        fieldTagBuilder.tag(1);
        cameraSource = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers2 = FieldDescriptor.builder("eventType");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        eventType = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers3 = FieldDescriptor.builder("requestedPreviewHeight");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        requestedPreviewHeight = builderAttachProtocolBuffers3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers4 = FieldDescriptor.builder("requestedPreviewWidth");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        requestedPreviewWidth = builderAttachProtocolBuffers4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers5 = FieldDescriptor.builder("actualPreviewHeight");
        AtProtobuf fieldTagBuilder5 = new AtProtobuf();
        fieldTagBuilder5.tag(5);
        actualPreviewHeight = builderAttachProtocolBuffers5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers6 = FieldDescriptor.builder("actualPreviewWidth");
        AtProtobuf fieldTagBuilder6 = new AtProtobuf();
        fieldTagBuilder6.tag(6);
        // Each static final descriptor must be assigned exactly once in this block, or the class
        // does not compile.
        actualPreviewWidth = builderAttachProtocolBuffers6.withProperty(fieldTagBuilder6.build()).build();
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        // Throwing null raises a NullPointerException, so every call fails after the cast. The
        // cast fails first if the context is not an ObjectEncoderContext.
        throw null;
    }
}
