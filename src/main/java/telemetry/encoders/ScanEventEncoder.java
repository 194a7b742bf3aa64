/*
 * Holds four protobuf field descriptors built once at class load, each pairing a field name with
 * an AtProtobuf tag, and exposes one shared encoder through INSTANCE. encode receives the value
 * and an untyped context, which it casts to ObjectEncoderContext.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a scan event with four fields: callingSource, supportedFormats, durationMs and
 * errorCode, tagged 1 to 4 in that order.
 */
final class ScanEventEncoder implements ObjectEncoder {
    /**
     * This is created before the static block assigns the descriptors, because static initializers
     * run in textual order. The empty constructor never reads them.
     */
    static final ScanEventEncoder INSTANCE = new ScanEventEncoder();
    private static final FieldDescriptor callingSource;
    private static final FieldDescriptor supportedFormats;
    private static final FieldDescriptor durationMs;
    private static final FieldDescriptor errorCode;

    private ScanEventEncoder() {
    }

    static {
        // Each descriptor follows the same three steps: a builder keyed by the field name, an
        // AtProtobuf with its tag, and withProperty, which attaches the built annotation before
        // build.
        FieldDescriptor.Builder builderAttachProtocolBuffers = FieldDescriptor.builder("callingSource");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        // Tags are field numbers on the wire and must stay unique here. Renumbering one changes
        // the bytes produced for that field.
        fieldTagBuilder.tag(1);
        callingSource = builderAttachProtocolBuffers.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers2 = FieldDescriptor.builder("supportedFormats");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        supportedFormats = builderAttachProtocolBuffers2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers3 = FieldDescriptor.builder("durationMs");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        durationMs = builderAttachProtocolBuffers3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builderAttachProtocolBuffers4 = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        // Each static final descriptor must be assigned exactly once in this block, or the class
        // does not compile.
        errorCode = builderAttachProtocolBuffers4.withProperty(fieldTagBuilder4.build()).build();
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
