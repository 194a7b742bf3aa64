/*
 * Builds a singleton encoder for model information with nine descriptors: name, version, source,
 * uri, hash, modelType, size, hasLabelMap and isManifestModel, tagged 1 to 9 in the static
 * initializer. The encode method casts its context and writes none of them, so these descriptors
 * exist only as the static field layout.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ModelInfoEncoder implements ObjectEncoder {
    /**
     * This instance is created before the static block runs, which does no harm because the
     * constructor reads no descriptor.
     */
    static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
    private static final FieldDescriptor NAME;

    private static final FieldDescriptor VERSION;

    private static final FieldDescriptor SOURCE;

    private static final FieldDescriptor URI;

    private static final FieldDescriptor HASH;

    private static final FieldDescriptor MODEL_TYPE;

    private static final FieldDescriptor SIZE;

    private static final FieldDescriptor HAS_LABEL_MAP;

    private static final FieldDescriptor IS_MANIFEST_MODEL;

    private ModelInfoEncoder() {
    }

    /**
     * The cast to ObjectEncoderContext runs first, so any other context type fails there with
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // This encoder always throws.
        throw null;
    }

    static {
        // Every descriptor gets a new FieldDescriptor builder and its own AtProtobuf builder. Only
        // the name and the tag number change from step to step, counting up from name at tag 1.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("name");
        AtProtobuf fieldTagBuilder = AtProtobuf.builder();
        fieldTagBuilder.tag(1);
        NAME = builder.withProperty(fieldTagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("version");
        AtProtobuf fieldTagBuilder2 = AtProtobuf.builder();
        fieldTagBuilder2.tag(2);
        VERSION = builder2.withProperty(fieldTagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("source");
        AtProtobuf fieldTagBuilder3 = AtProtobuf.builder();
        fieldTagBuilder3.tag(3);
        SOURCE = builder3.withProperty(fieldTagBuilder3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder("uri");
        AtProtobuf fieldTagBuilder4 = AtProtobuf.builder();
        fieldTagBuilder4.tag(4);
        URI = builder4.withProperty(fieldTagBuilder4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("hash");
        AtProtobuf fieldTagBuilder5 = AtProtobuf.builder();
        fieldTagBuilder5.tag(5);
        HASH = builder5.withProperty(fieldTagBuilder5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder("modelType");
        AtProtobuf fieldTagBuilder6 = AtProtobuf.builder();
        fieldTagBuilder6.tag(6);
        MODEL_TYPE = builder6.withProperty(fieldTagBuilder6.build()).build();
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("size");
        AtProtobuf fieldTagBuilder7 = AtProtobuf.builder();
        fieldTagBuilder7.tag(7);
        SIZE = builder7.withProperty(fieldTagBuilder7.build()).build();
        FieldDescriptor.Builder builder8 = FieldDescriptor.builder("hasLabelMap");
        AtProtobuf fieldTagBuilder8 = AtProtobuf.builder();
        fieldTagBuilder8.tag(8);
        HAS_LABEL_MAP = builder8.withProperty(fieldTagBuilder8.build()).build();
        // isManifestModel ends the sequence at tag 9, and the nine tags stay unique within this
        // message.
        FieldDescriptor.Builder builder9 = FieldDescriptor.builder("isManifestModel");
        AtProtobuf fieldTagBuilder9 = AtProtobuf.builder();
        fieldTagBuilder9.tag(9);
        IS_MANIFEST_MODEL = builder9.withProperty(fieldTagBuilder9.build()).build();
    }
}
