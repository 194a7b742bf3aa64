/*
 * Declares the protobuf field layout of a camera event, with one shared encoder instance. It
 * builds six named FieldDescriptors, tagged 1 through 6, once when the class loads. Because the
 * constructor is private, callers reach the encoder only through INSTANCE. The descriptors are
 * static finals, so every use of the encoder sees the same names and tags.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class CameraEventEncoder implements ObjectEncoder {

    /**
     * Static initializers run in textual order, so INSTANCE is created before the static block
     * below assigns the keys. This order is harmless only because the empty constructor reads none
     * of them.
     */
    static final CameraEventEncoder INSTANCE = new CameraEventEncoder();
    private static final FieldDescriptor cameraSourceKey;
    private static final FieldDescriptor eventTypeKey;
    private static final FieldDescriptor requestedPreviewHeightKey;
    private static final FieldDescriptor requestedPreviewWidthKey;
    private static final FieldDescriptor actualPreviewHeightKey;
    private static final FieldDescriptor actualPreviewWidthKey;

    private CameraEventEncoder() {
    }

    static {
        // Each key pairs a field name with an AtProtobuf property whose tag is the protobuf field
        // number, so cameraSource gets tag 1 and actualPreviewWidth gets tag 6. Tags must stay
        // unique within this message, and renumbering one changes the encoded bytes.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("cameraSource");
        AtProtobuf builder2 = new AtProtobuf();
        builder2.tag(1);
        cameraSourceKey = builder1.withProperty(builder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("eventType");
        AtProtobuf builder4 = new AtProtobuf();
        builder4.tag(2);
        eventTypeKey = builder3.withProperty(builder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("requestedPreviewHeight");
        AtProtobuf builder6 = new AtProtobuf();
        builder6.tag(3);
        requestedPreviewHeightKey = builder5.withProperty(builder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("requestedPreviewWidth");
        AtProtobuf builder8 = new AtProtobuf();
        builder8.tag(4);
        requestedPreviewWidthKey = builder7.withProperty(builder8.build()).build();
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("actualPreviewHeight");
        AtProtobuf builder10 = new AtProtobuf();
        builder10.tag(5);
        actualPreviewHeightKey = builder9.withProperty(builder10.build()).build();
        FieldDescriptor.Builder builder11 = FieldDescriptor.builder("actualPreviewWidth");
        AtProtobuf builder12 = new AtProtobuf();
        builder12.tag(6);
        actualPreviewWidthKey = builder11.withProperty(builder12.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
