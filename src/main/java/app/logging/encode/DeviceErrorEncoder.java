/*
 * Holds two static descriptors that map deviceInfos and errorInfo to protobuf tags 1 and 2, and
 * one shared encoder reached through INSTANCE.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for device errors, with device infos under tag 1 and error info under tag 2.
 */
final class DeviceErrorEncoder implements ObjectEncoder {
    static final DeviceErrorEncoder INSTANCE = new DeviceErrorEncoder();
    private static final FieldDescriptor deviceInfos;
    private static final FieldDescriptor errorInfo;

    static {
        // With wire type 2, tag 1 gives key byte (1 << 3) | 2 = 10, and errorInfo's tag 2 gives
        // 18. The number, not the name, tells the two fields apart.
        deviceInfos = FieldDescriptor.builder("deviceInfos")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        errorInfo = FieldDescriptor.builder("errorInfo")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
    }

    private DeviceErrorEncoder() {}

    /**
     * The cast rejects any context that is not an ObjectEncoderContext with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
