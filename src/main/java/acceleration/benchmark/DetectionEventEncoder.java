/*
 * Writes a RequestOptions object as a four-field protobuf message through the Firebase encoders
 * API. The static block builds one FieldDescriptor per field, pairing a field name with an
 * AtProtobuf tag from 1 to 4. encode then adds values to the ObjectEncoderContext under those
 * descriptors in tag order. Callers share the single INSTANCE.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

final class DetectionEventEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, which works only because the private constructor reads
     * none of the descriptors; being the sole caller of that constructor, it is the only instance.
     */
    static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();
    private static final FieldDescriptor errorCodeKey;
    private static final FieldDescriptor isColdCallKey;
    private static final FieldDescriptor imageInfoKey;
    private static final FieldDescriptor detectorOptionsKey;

    private DetectionEventEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // A value that is not a RequestOptions fails here with a ClassCastException before any
        // field is added.
        RequestOptions options = (RequestOptions) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        context.add(errorCodeKey, options.getModelSpec());
        context.add(isColdCallKey, options.getColdCall());
        // The imageInfo slot is always given null, so no value from options reaches tag 3.
        context.add(imageInfoKey, null);
        context.add(detectorOptionsKey, options.getFormats());
    }

    static {
        // Each field gets a fresh AtProtobuf builder; the tag becomes the protobuf field number,
        // so changing one changes the wire layout of this message.
        FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(1);
        errorCodeKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("isColdCall");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(2);
        isColdCallKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("imageInfo");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(3);
        imageInfoKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
        fieldBuilder = FieldDescriptor.builder("detectorOptions");
        propertyBuilder = AtProtobuf.builder();
        propertyBuilder.tag(4);
        detectorOptionsKey = fieldBuilder.withProperty(propertyBuilder.build()).build();
    }
}
