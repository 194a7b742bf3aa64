/*
 * Builds the four protobuf field descriptors for a params-error record and shares them through one
 * INSTANCE. They are tagged 1 to 4 as errorCode, imageInfo, isColdCall and params, and each is
 * created once by the static initializer.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ParamsErrorEncoder implements ObjectEncoder {
    /**
     * Sole instance; nothing else can be made because the constructor is private.
     */
    static final ParamsErrorEncoder INSTANCE = new ParamsErrorEncoder();
    private static final FieldDescriptor errorCode;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor isColdCall;
    private static final FieldDescriptor params;

    @Override
    public void encode(Object value, Object encoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Always throws.
        throw null;
    }

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTagBuilder = new AtProtobuf();
        errorCodeTagBuilder.tag(1);
        errorCode = errorCodeBuilder.withProperty(errorCodeTagBuilder.build()).build();
        // imageInfo comes before isColdCall here, taking tag 2 while isColdCall takes tag 3. This
        // is the reverse of ImageErrorEncoder, which gives isColdCall 2 and imageInfo 3.
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        AtProtobuf imageInfoTagBuilder = new AtProtobuf();
        imageInfoTagBuilder.tag(2);
        imageInfo = imageInfoBuilder.withProperty(imageInfoTagBuilder.build()).build();
        FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
        AtProtobuf isColdCallTagBuilder = new AtProtobuf();
        isColdCallTagBuilder.tag(3);
        isColdCall = isColdCallBuilder.withProperty(isColdCallTagBuilder.build()).build();
        // params, tag 4, is the one field in this message that no other encoder in the package
        // declares.
        FieldDescriptor.Builder paramsBuilder = FieldDescriptor.builder("params");
        AtProtobuf paramsTagBuilder = new AtProtobuf();
        paramsTagBuilder.tag(4);
        params = paramsBuilder.withProperty(paramsTagBuilder.build()).build();
    }

    private ParamsErrorEncoder() {
    }
}
