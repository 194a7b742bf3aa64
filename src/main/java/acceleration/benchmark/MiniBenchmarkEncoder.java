/*
 * Describes a three-field proto message with static descriptors: name with tag 1, stages with tag
 * 2 and runMiniBenchmark with tag 3. The static initializer runs once per class load, and the
 * private constructor keeps INSTANCE as the single encoder.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class MiniBenchmarkEncoder implements ObjectEncoder {
    static final MiniBenchmarkEncoder INSTANCE = new MiniBenchmarkEncoder();
    private MiniBenchmarkEncoder() {}

    private static final FieldDescriptor nameDescriptor;
    private static final FieldDescriptor stagesDescriptor;
    private static final FieldDescriptor runMiniBenchmarkDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        AtProtobuf tag = AtProtobuf.builder();
        tag.tag(1);
        nameDescriptor = builder.withProperty(tag.build()).build();
        // The builder is reassigned for each field, so the three descriptors stay independent and
        // only the tag value separates stages from its neighbours.
        builder = FieldDescriptor.builder("stages");
        tag = AtProtobuf.builder();
        tag.tag(2);
        stagesDescriptor = builder.withProperty(tag.build()).build();
        builder = FieldDescriptor.builder("runMiniBenchmark");
        tag = AtProtobuf.builder();
        tag.tag(3);
        runMiniBenchmarkDescriptor = builder.withProperty(tag.build()).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
