/*
 * Singleton encoder pairing two protobuf field descriptors, inferenceCommonLogEvent at tag 1 and
 * imageInfo at tag 2, whereas other encoders in this package give a field of the same name tag 3.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class ImageInferenceLogEvent implements ObjectEncoder {
    /**
     * Constructed before the static block assigns the descriptors, which is harmless only while
     * the constructor stays empty.
     */
    static final ImageInferenceLogEvent INSTANCE = new ImageInferenceLogEvent();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        inferenceCommonLogEvent = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("imageInfo");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        imageInfo = builder.withProperty(tagBuilder.build()).build();
    }

    private ImageInferenceLogEvent() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // A non-null second argument of another type throws ClassCastException here.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
