/*
 * Declares one shared ObjectEncoder whose static block binds three field names to protobuf tags 1
 * to 3 when the class loads. Its encode method adds none of these fields to the context and ends
 * in a throw.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/** ObjectEncoder holding the field descriptors of a detector event. */
final class DetectorEvent implements ObjectEncoder {

    /**
     * Static initializers run in textual order, so this instance is built before the static block
     * assigns the descriptors. The private constructor must therefore not read them, since they
     * are still null at that point.
     */
    static final DetectorEvent INSTANCE = new DetectorEvent();

    private static final FieldDescriptor detectorOptionsDescriptor;

    private static final FieldDescriptor eventTypeDescriptor;

    private static final FieldDescriptor errorCodeDescriptor;

    static {
        // Each descriptor is built the same way: a builder for the field name, an AtProtobuf
        // carrying the tag number, withProperty to attach the built annotation, then build.
        FieldDescriptor.Builder detectorOptionsBuilder =
                FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsTag = new AtProtobuf();
        detectorOptionsTag.tag(1);
        detectorOptionsDescriptor =
                detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();

        FieldDescriptor.Builder eventTypeBuilder =
                FieldDescriptor.builder("eventType");
        AtProtobuf eventTypeTag = new AtProtobuf();
        eventTypeTag.tag(2);
        eventTypeDescriptor =
                eventTypeBuilder.withProperty(eventTypeTag.build()).build();

        FieldDescriptor.Builder errorCodeBuilder =
                FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = new AtProtobuf();
        errorCodeTag.tag(3);
        errorCodeDescriptor =
                errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private DetectorEvent() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException before
        // the throw below. Throwing null raises a NullPointerException, as Java specifies.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding this type is not supported; it always throws.
        throw null;
    }

}
