/*
 * Holds two static tag descriptors, detectorOptions and errorCode, plus a single shared encoder
 * instance, all created when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder pairing detector options, under tag 1, with an error code, under tag 2.
 */
final class DetectorOptionsErrorEncoder implements ObjectEncoder {
    static final DetectorOptionsErrorEncoder INSTANCE = new DetectorOptionsErrorEncoder();
    /**
     * This inline initializer runs before the static block that sets errorCode. Both are finished
     * before class initialization ends, so other classes see both when they reach INSTANCE.
     */
    private static final FieldDescriptor detectorOptions = FieldDescriptor.builder("detectorOptions")
            .withProperty(
                    new AtProtobuf().tag(1)
                            .build()
            )
            .build();
    private static final FieldDescriptor errorCode;

    static {
        errorCode = FieldDescriptor.builder("errorCode")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private DetectorOptionsErrorEncoder() {}

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
