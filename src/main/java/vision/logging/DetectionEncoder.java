/*
 * Protobuf encoder singleton, built on the Firebase encoders library, for a message whose fields
 * errorCode, isColdCall, imageInfo and detectorOptions are tagged 1 to 4. A static initializer
 * builds the four field descriptors before INSTANCE is created. encode takes the raw Object pair
 * of the untyped ObjectEncoder interface, checks the value, casts the context and throws, so no
 * descriptor is written from here.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectionEncoder implements ObjectEncoder {

    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;

    static {
        // Each descriptor joins a field name to an AtProtobuf property whose tag is the wire
        // number; tags must stay unique, since decoders match fields by number.
        FieldDescriptor.Builder errorCodeDescrBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldOptions = AtProtobuf.builder();
        fieldOptions.tag(1);
        errorCodeDescriptor = errorCodeDescrBuilder.withProperty(fieldOptions.build()).build();

        FieldDescriptor.Builder isColdCallDescrBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf fieldOptions1 = AtProtobuf.builder();
        fieldOptions1.tag(2);
        isColdCallDescriptor = isColdCallDescrBuilder.withProperty(fieldOptions1.build()).build();

        FieldDescriptor.Builder imageInfoDescrBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf fieldOptions2 = AtProtobuf.builder();
        fieldOptions2.tag(3);
        imageInfoDescriptor = imageInfoDescrBuilder.withProperty(fieldOptions2.build()).build();

        FieldDescriptor.Builder detectorOptionsDescrBuilder = FieldDescriptor.builder("detectorOptions");
        AtProtobuf fieldOptions3 = AtProtobuf.builder();
        fieldOptions3.tag(4);
        detectorOptionsDescriptor = detectorOptionsDescrBuilder.withProperty(fieldOptions3.build()).build();
    }

    private DetectionEncoder() {
    }

    /**
     * The private constructor keeps this the only instance, and it is assigned after the static
     * block, so the descriptors already exist.
     */
    static final DetectionEncoder INSTANCE = new DetectionEncoder();

    @java.lang.Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The raw interface passes the context as Object, so a value of any other type fails here
        // with a ClassCastException.
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always ends in a NullPointerException.
        throw null;
    }
}
