/*
 * Declares a one-field protobuf layout, the field api with tag 1, and exposes a single shared
 * encoder instance that keeps no per-call state.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder with a single field, api, under protobuf tag 1.
 */
final class ApiEncoder implements ObjectEncoder {
    /**
     * Created before the static block assigns apiField, which works only because the constructor
     * reads no descriptor.
     */
    static final ApiEncoder instance = new ApiEncoder();
    private static final FieldDescriptor apiField;

    static {
        FieldDescriptor.Builder apiBuilder = FieldDescriptor.builder("api");
        AtProtobuf apiProtobuf = new AtProtobuf();
        apiProtobuf.tag(1);
        apiField = apiBuilder.withProperty(apiProtobuf.build()).build();
    }

    /**
     * Private, so instance is the only object of this class.
     */
    private ApiEncoder() {
        super();
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
