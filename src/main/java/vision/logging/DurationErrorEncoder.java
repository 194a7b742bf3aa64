/*
 * Defines a singleton ObjectEncoder with two FieldDescriptors, "errorCode" at protobuf tag 1 and
 * "durationMs" at tag 2, both set once in the static block.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DurationErrorEncoder implements ObjectEncoder {
    static final DurationErrorEncoder INSTANCE = new DurationErrorEncoder();
private static final FieldDescriptor errorCodeDescriptor;
private static final FieldDescriptor durationMsDescriptor;

static {
// Unlike in the detector encoders, errorCode is tag 1 here, since no detectorOptions field comes
// before it.
FieldDescriptor.Builder fieldBuilder = FieldDescriptor.builder("errorCode");
AtProtobuf fieldOptions = AtProtobuf.builder();
fieldOptions.tag(1);
errorCodeDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
        fieldBuilder = FieldDescriptor.builder("durationMs");
fieldOptions = AtProtobuf.builder();
fieldOptions.tag(2);
durationMsDescriptor = fieldBuilder.withProperty(fieldOptions.build()).build();
}

    private DurationErrorEncoder() {

    }

    /**
     * ObjectEncoder is implemented as a raw type, so after erasure both parameters of encode are
     * typed Object.
     */
    @Override // ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
