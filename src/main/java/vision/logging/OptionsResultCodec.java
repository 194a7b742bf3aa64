/*
 * Pairs an options field (tag 1) with an errorCode field (tag 2) as a protobuf message for the
 * Firebase object encoder API. The class exposes one shared instance, and its static initializer
 * builds the two descriptors once at class load.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsResultCodec implements ObjectEncoder {
    /**
     * Initialized before the static block. The empty constructor does not read the descriptors, so
     * assigning them afterwards is harmless.
     */
    static final OptionsResultCodec instance = new OptionsResultCodec();
    private static final FieldDescriptor optionsKey;

    private static final FieldDescriptor errorCodeKey;

    private OptionsResultCodec() {
    }

    @Override
    public final void encode(Object obj,Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(1);
        optionsKey =
                FieldDescriptor.builder("options")
                        .withProperty(optionsTag.build())
                        .build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(2);
        errorCodeKey =
                FieldDescriptor.builder("errorCode")
                        .withProperty(errorCodeTag.build())
                        .build();
    }

}
