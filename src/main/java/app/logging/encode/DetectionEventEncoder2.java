/*
 * Declares the protobuf field layout of a detection event record. It builds five FieldDescriptors,
 * errorCode through detectorOptions with tags 1 to 5, once at class load and keeps them in static
 * finals next to the single shared INSTANCE. Because the constructor is private, INSTANCE is the
 * only way to obtain this encoder.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DetectionEventEncoder2 implements ObjectEncoder {

    /**
     * INSTANCE is assigned before the static block runs, because static initializers execute in
     * textual order. The private constructor touches no keys, so the descriptors are complete
     * before anything can use them.
     */
    static final DetectionEventEncoder2 INSTANCE = new DetectionEventEncoder2();
    private static final FieldDescriptor errorCodeKey;
    private static final FieldDescriptor hasResultKey;
    private static final FieldDescriptor isColdCallKey;
    private static final FieldDescriptor imageInfoKey;
    private static final FieldDescriptor detectorOptionsKey;

    private DetectionEventEncoder2() {
    }

    static {
        // The AtProtobuf tag becomes the protobuf field number attached to the name, so errorCode
        // is field 1 and imageInfo is field 4. Numbers must not repeat within this message.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("errorCode");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        errorCodeKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("hasResult");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        hasResultKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("isColdCall");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        isColdCallKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("imageInfo");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        imageInfoKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("detectorOptions");
        AtProtobuf builder10 = new AtProtobuf();
        builder10.tag(5);
        detectorOptionsKey = builder9.withProperty(builder10.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
