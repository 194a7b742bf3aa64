/*
 * Sets up a shared ObjectEncoder with four field descriptors: errorCode, imageInfo, isColdCall and
 * params. The static block tags them 1 to 4 in that order. Each descriptor pairs a field name with
 * its protobuf number, so the number, not the name, identifies the field in binary output. The
 * descriptors are final statics, so they are set once when the class loads and shared by every use
 * of INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InvocationEncoder implements ObjectEncoder {
    /**
     * Created ahead of the static block, which is harmless because the private constructor does
     * nothing.
     */
    static final InvocationEncoder INSTANCE = new InvocationEncoder();
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor isColdCallDescriptor;
    private static final FieldDescriptor paramsDescriptor;

    private InvocationEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // Each field repeats the same three steps: a named builder, a new AtProtobuf carrying its
        // tag, and build. Protobuf needs distinct numbers within one message, so tags 1 to 4 must
        // not repeat.
        FieldDescriptor.Builder of = FieldDescriptor.builder("errorCode");
        AtProtobuf fieldTagBuilder = new AtProtobuf();
        fieldTagBuilder.tag(1);
        errorCodeDescriptor = of.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder of2 = FieldDescriptor.builder("imageInfo");
        AtProtobuf fieldTagBuilder2 = new AtProtobuf();
        fieldTagBuilder2.tag(2);
        imageInfoDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder of3 = FieldDescriptor.builder("isColdCall");
        AtProtobuf fieldTagBuilder3 = new AtProtobuf();
        fieldTagBuilder3.tag(3);
        isColdCallDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
        // params takes tag 4, the last number used in this message, so a new field here would take
        // 5.
        FieldDescriptor.Builder of4 = FieldDescriptor.builder("params");
        AtProtobuf fieldTagBuilder4 = new AtProtobuf();
        fieldTagBuilder4.tag(4);
        paramsDescriptor = of4.withProperty(fieldTagBuilder4.build()).build();
    }
}
