/*
 * Describes a detector event record as a protobuf message with three fields for the Firebase
 * object encoder API: detector options, event type and error code, tagged 1 to 3. The class
 * exposes one shared encoder instance, and its static initializer builds each field's descriptor
 * once when the class loads.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DetectorEventCodec implements ObjectEncoder {
    /**
     * Created before the static block runs, which is harmless because the empty constructor reads
     * none of the descriptors.
     */
    static final DetectorEventCodec instance = new DetectorEventCodec();

    private static final FieldDescriptor detectorOptionsKey;

    private static final FieldDescriptor eventTypeKey;

    private static final FieldDescriptor errorCodeKey;

    private DetectorEventCodec() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context that is not an ObjectEncoderContext fails here with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf detectorOptionsTag = AtProtobuf.builder();
        detectorOptionsTag.tag(1);
        detectorOptionsKey =
                FieldDescriptor.builder("detectorOptions")
                        .withProperty(detectorOptionsTag.build())
                        .build();
        AtProtobuf eventTypeTag = AtProtobuf.builder();
        eventTypeTag.tag(2);
        eventTypeKey =
                FieldDescriptor.builder("eventType")
                        .withProperty(eventTypeTag.build())
                        .build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(3);
        errorCodeKey =
                FieldDescriptor.builder("errorCode")
                        .withProperty(errorCodeTag.build())
                        .build();
    }
}
