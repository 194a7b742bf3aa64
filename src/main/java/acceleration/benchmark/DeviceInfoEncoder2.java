package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Object encoder declaring the "deviceInfos" (tag 1) and "errorInfo" (tag 2) fields.
 */
final class DeviceInfoEncoder2 implements ObjectEncoder {

    /**
     * A shared instance of the {@code DeviceInfoEncoder2} class.
     */
    static final DeviceInfoEncoder2 INSTANCE = new DeviceInfoEncoder2();

    /**
     * A field descriptor for the "deviceInfos" field with protobuf tag 1.
     */
    private static final FieldDescriptor deviceInfosDescriptor = FieldDescriptor.builder("deviceInfos")
            .withProperty(AtProtobuf.builder().tag(1).build())
            .build();

    /**
     * A field descriptor for the "errorInfo" field with protobuf tag 2.
     */
    private static final FieldDescriptor errorInfoDescriptor = FieldDescriptor.builder("errorInfo")
            .withProperty(AtProtobuf.builder().tag(2).build())
            .build();

    /**
     * Private constructor; use {@code INSTANCE}.
     */
    private DeviceInfoEncoder2() {
    }

    /**
     * The descriptors are never written, because every call ends in a NullPointerException after
     * the context cast.
     */
    @Override
    public final void encode(final Object obj, final Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context that is not an ObjectEncoderContext makes this cast throw ClassCastException
        // first.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always throws NullPointerException.
        throw null;
    }
}
