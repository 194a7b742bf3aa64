/*
 * Singleton encoder with three protobuf field descriptors built in its static block:
 * inferenceCommonLogEvent at tag 1, params at tag 2 and imageInfo at tag 3. The private
 * constructor leaves INSTANCE as the single object callers use.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class InferenceParamsLogEvent implements ObjectEncoder {
    static final InferenceParamsLogEvent INSTANCE = new InferenceParamsLogEvent();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor params;
    private static final FieldDescriptor imageInfo;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        // Tags are assigned by hand, so inserting a field means picking an unused number rather
        // than shifting later ones, because existing tags identify data already encoded.
        inferenceCommonLogEvent = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("params");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        params = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("imageInfo");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        imageInfo = builder.withProperty(tagBuilder.build()).build();
    }

    private InferenceParamsLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // The context arrives untyped through the raw interface; this cast fixes its type.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
