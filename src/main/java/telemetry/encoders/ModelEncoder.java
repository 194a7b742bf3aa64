/*
 * Defines one shared ObjectEncoder whose static setup builds three field descriptors: name with
 * tag 1, stages with tag 2 and runMiniBenchmark with tag 3. Each descriptor attaches an AtProtobuf
 * property carrying its tag to a named field. The private constructor leaves INSTANCE as the
 * single instance.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block assigns the three descriptors, so the
     * constructor must not read them.
     */
    static final ModelEncoder INSTANCE = new ModelEncoder();

    private static final FieldDescriptor nameDescriptor;

    private static final FieldDescriptor stagesDescriptor;

    private static final FieldDescriptor runMiniBenchmarkDescriptor;

    static {
        FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
        AtProtobuf nameTag = new AtProtobuf();
        nameTag.tag(1);
        nameDescriptor = nameBuilder.withProperty(nameTag.build()).build();

        // Tag numbers only have to be unique within this message. Here they run 1 to 3 in the
        // order the fields are declared.
        FieldDescriptor.Builder stagesBuilder = FieldDescriptor.builder("stages");
        AtProtobuf stagesTag = new AtProtobuf();
        stagesTag.tag(2);
        stagesDescriptor = stagesBuilder.withProperty(stagesTag.build()).build();

        FieldDescriptor.Builder runMiniBenchmarkBuilder = FieldDescriptor.builder("runMiniBenchmark");
        AtProtobuf runMiniBenchmarkTag = new AtProtobuf();
        runMiniBenchmarkTag.tag(3);
        runMiniBenchmarkDescriptor = runMiniBenchmarkBuilder.withProperty(runMiniBenchmarkTag.build()).build();
    }

    private ModelEncoder() {}

    @Override
    public final void encode(Object obj, Object objCtx) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        ObjectEncoderContext ctx = (ObjectEncoderContext) objCtx;
        throw null;
    }
}
