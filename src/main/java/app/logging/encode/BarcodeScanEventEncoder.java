/*
 * Sets up one shared encoder object and five static FieldDescriptors, each pairing a field name
 * with an AtProtobuf tag from 1 to 5. The descriptors are built once, when the class is
 * initialized, and never change afterwards. The private constructor makes INSTANCE the only
 * object, so every caller shares the same tag table.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for one logged event type, used through the shared INSTANCE. Each field is a
 * FieldDescriptor with a fixed tag, 1 to 5. The tag, not the field order or the Java name,
 * identifies the field in the encoded output.
 */
final class BarcodeScanEventEncoder implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so INSTANCE is created before the static
     * block fills in the descriptors. That order causes no trouble only because the empty
     * constructor reads none of them.
     */
    static final BarcodeScanEventEncoder INSTANCE = new BarcodeScanEventEncoder();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor options;
    private static final FieldDescriptor detectedBarcodeFormats;
    private static final FieldDescriptor detectedBarcodeValueTypes;
    private static final FieldDescriptor imageInfo;

    static {
        // Each builder takes the field name and attaches a built AtProtobuf property holding the
        // tag. Under protobuf's key layout, (tag << 3) | wire type, tag 1 with wire type 2 gives
        // key byte 10.
        inferenceCommonLogEvent = FieldDescriptor
                .builder("inferenceCommonLogEvent")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        options = FieldDescriptor.builder("options")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        detectedBarcodeFormats = FieldDescriptor.builder("detectedBarcodeFormats")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
        detectedBarcodeValueTypes = FieldDescriptor.builder("detectedBarcodeValueTypes")
                .withProperty(
                        new AtProtobuf().tag(4)
                                .build()
                )
                .build();
        // imageInfo takes the last tag, 5. A new field needs an unused number such as 6, because
        // two descriptors with the same tag could not be told apart in protobuf output.
        imageInfo = FieldDescriptor.builder("imageInfo")
                .withProperty(
                        new AtProtobuf().tag(5)
                                .build()
                )
                .build();
    }

    private BarcodeScanEventEncoder() {}

    /**
     * Both parameters are typed Object, so only the cast checks that context is an
     * ObjectEncoderContext. Any other type raises ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
