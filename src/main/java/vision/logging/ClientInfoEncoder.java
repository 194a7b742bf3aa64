/*
 * Singleton ObjectEncoder for the Firebase encoders library. Its static initializer declares four
 * field descriptors, errorCode, imageInfo, isColdCall and options, bound to protobuf tags 1
 * through 4 in that order.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ClientInfoEncoder implements ObjectEncoder {
    static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    private static final FieldDescriptor ERROR_CODE;
    private static final FieldDescriptor IMAGE_INFO;
    private static final FieldDescriptor IS_COLD_CALL;
    private static final FieldDescriptor OPTIONS;

    static {
        // Each descriptor is built in three steps: name it, set its AtProtobuf tag, then attach
        // the tag as a property. The tag is the protobuf wire field number, so changing it changes
        // the encoded format.
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(1);
        ERROR_CODE = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTag = AtProtobuf.builder();
        imageInfoTag.tag(2);
        IMAGE_INFO = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTag = AtProtobuf.builder();
        isColdCallTag.tag(3);
        IS_COLD_CALL = isColdCallBuilder.withProperty(isColdCallTag.build()).build();
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(4);
        OPTIONS = optionsBuilder.withProperty(optionsTag.build()).build();
    }

    /**
     * Private, so INSTANCE, created when the class initializes, is the only instance.
     */
    private ClientInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Always throws.
        throw null;
    }
}
