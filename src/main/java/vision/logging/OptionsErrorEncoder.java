/*
 * Pairs options at field number 1 with errorCode at number 2 in a protobuf layout for a singleton
 * ObjectEncoder, built once in the static block.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class OptionsErrorEncoder implements ObjectEncoder {
    /**
     * Created before the static block assigns fdOptions and fdErrorCode, as statics initialize top
     * to bottom.
     */
    static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

    private static final FieldDescriptor fdOptions;

    private static final FieldDescriptor fdErrorCode;

    static {
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        AtProtobuf optionsTag = AtProtobuf.builder();
        optionsTag.tag(1);
        fdOptions = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        // Number 2 for errorCode matches DetectorErrorEncoder2 and SourceErrorEncoder, whose
        // records put their error code second as well.
        errorCodeTag.tag(2);
        fdErrorCode = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    private OptionsErrorEncoder() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
