/*
 * Declares the protobuf field layout of a detector event record. It builds five FieldDescriptors
 * once at class load: inferenceCommonLogEvent, options, modelInitializationMs, confidenceThreshold
 * and imageInfo, numbered 1 to 5. They sit in static finals beside one shared INSTANCE, and the
 * private constructor prevents other instances.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DetectorEventEncoder implements ObjectEncoder {

    /**
     * Created before the static block assigns the keys, since static initializers run top to
     * bottom. This is fine only while the constructor stays empty.
     */
    static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    private static final FieldDescriptor inferenceCommonLogEventKey;
    private static final FieldDescriptor optionsKey;
    private static final FieldDescriptor modelInitializationMsKey;
    private static final FieldDescriptor confidenceThresholdKey;
    private static final FieldDescriptor imageInfoKey;

    private DetectorEventEncoder() {
    }

    static {
        // The name and the AtProtobuf tag together define one protobuf field. Here
        // inferenceCommonLogEvent is field 1 and confidenceThreshold field 4, and each number must
        // be unique in this message.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        inferenceCommonLogEventKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("options");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        optionsKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("modelInitializationMs");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        modelInitializationMsKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("confidenceThreshold");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        confidenceThresholdKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("imageInfo");
        AtProtobuf builder10 = new AtProtobuf();
        builder10.tag(5);
        imageInfoKey = builder9.withProperty(builder10.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
