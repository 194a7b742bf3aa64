/*
 * Describes a two-field protobuf message with result at tag 1 and ok at tag 2, both built once
 * during class initialization. BenchmarkEncoderRegistry binds its INSTANCE to BaseTracker.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ResultStatusCodec implements ObjectEncoder {
    static final ResultStatusCodec INSTANCE = new ResultStatusCodec();
    private static final FieldDescriptor resultKey;
    private static final FieldDescriptor okKey;

    static {
        FieldDescriptor.Builder resultBuilder = FieldDescriptor.builder("result");
        AtProtobuf resultTag = AtProtobuf.builder();
        resultTag.tag(0x01);
        resultKey = resultBuilder.withProperty(resultTag.build()).build();
        FieldDescriptor.Builder okBuilder = FieldDescriptor.builder("ok");
        AtProtobuf okTag = AtProtobuf.builder();
        okTag.tag(0x02);
        okKey = okBuilder.withProperty(okTag.build()).build();
    }

    private ResultStatusCodec() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The context arrives typed as Object, so any argument that is not an ObjectEncoderContext
        // fails at this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
