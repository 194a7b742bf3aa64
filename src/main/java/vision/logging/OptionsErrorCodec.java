/*
 * Describes an options-plus-error message for the Firebase object encoder API, with options at tag
 * 1 and errorCode at tag 2. One shared instance is exposed, and the static block builds both
 * descriptors when the class loads.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsErrorCodec implements ObjectEncoder{
    static final OptionsErrorCodec instance = new OptionsErrorCodec();
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor errorCodeKey;

    /**
     * The constructor is private, so code outside the class uses the shared instance.
     */
    private OptionsErrorCodec() {
    }

    @Override
    public final void encode( Object obj,Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // A context that is not an ObjectEncoderContext fails this cast with ClassCastException.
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
