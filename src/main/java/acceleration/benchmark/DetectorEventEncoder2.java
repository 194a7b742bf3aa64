/*
 * Defines protobuf field descriptors for a three-field message: detectorOptions, eventType and
 * errorCode, with tags 1 to 3. The descriptors are built once in the static initializer. Each one
 * pairs a field name with an AtProtobuf property that carries its tag. Because the constructor is
 * private, INSTANCE is the one shared encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectorEventEncoder2 implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block below assigns the descriptors, because static
     * fields initialize in textual order. The descriptors are therefore still null while the
     * constructor runs, so the constructor must not read them.
     */
    static final DetectorEventEncoder2 INSTANCE = new DetectorEventEncoder2();
    private static final FieldDescriptor detectorOptionsKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor errorCodeKey;

    private DetectorEventEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(1);
        detectorOptionsKey = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeTag = AtProtobuf.builder();
        eventTypeTag.tag(2);
        eventTypeKey = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(3);
        errorCodeKey = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }
}
