/*
 * Protobuf encoder singleton from the Firebase encoders library for a message with a "result"
 * field tagged 1 and an "ok" field tagged 2. The static block fills both descriptors before
 * INSTANCE is assigned. encode checks the value, casts the raw context and throws, so no field is
 * written from here.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ResultEncoder implements ObjectEncoder {

    private static final FieldDescriptor okDescriptor;
    private static final FieldDescriptor resultDescriptor;

    static {
        // Descriptors are built in tag order, the reverse of their declaration order; only the tag
        // numbers fix the wire layout.
        FieldDescriptor.Builder resultDescrBuilder = FieldDescriptor.builder("result");
        AtProtobuf fieldOptions = AtProtobuf.builder();
        fieldOptions.tag(1);
        resultDescriptor = resultDescrBuilder.withProperty(fieldOptions.build()).build();

        FieldDescriptor.Builder okDescrBuilder = FieldDescriptor.builder("ok");
        AtProtobuf fieldOptions1 = AtProtobuf.builder();
        fieldOptions1.tag(2);
        okDescriptor = okDescrBuilder.withProperty(fieldOptions1.build()).build();
    }

    private ResultEncoder() {
    }

    static final ResultEncoder INSTANCE = new ResultEncoder();

    @java.lang.Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        // Always ends in a NullPointerException.
        throw null;
    }
}
