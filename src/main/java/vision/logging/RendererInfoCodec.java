/*
 * Describes graphics renderer details for the Firebase object encoder API as a seven-field
 * protobuf message, tagged 1 to 7 in this order: renderer, vendor, version, maxImages, maxSsbo,
 * work group sizes and error code. One shared instance is exposed. The static initializer builds
 * every descriptor once at class load, pairing each name with an AtProtobuf tag.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class RendererInfoCodec implements ObjectEncoder {
    /**
     * Declared before the static block, so it is built while the descriptors are still unassigned;
     * the empty constructor keeps that ordering harmless.
     */
    static final RendererInfoCodec instance = new RendererInfoCodec();
    private static final FieldDescriptor rendererKey;

    private static final FieldDescriptor vendorKey;

    private static final FieldDescriptor versionKey;

    private static final FieldDescriptor maxImagesKey;

    private static final FieldDescriptor maxSsboKey;

    private static final FieldDescriptor workGroupSizesKey;

    private static final FieldDescriptor errorCodeKey;

    private RendererInfoCodec() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // Any context other than an ObjectEncoderContext raises ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        AtProtobuf rendererTag = AtProtobuf.builder();
        rendererTag.tag(1);
        rendererKey =
                FieldDescriptor.builder("renderer")
                        .withProperty(rendererTag.build())
                        .build();
        AtProtobuf vendorTag = AtProtobuf.builder();
        vendorTag.tag(2);
        vendorKey =
                FieldDescriptor.builder("vendor")
                        .withProperty(vendorTag.build())
                        .build();
        AtProtobuf versionTag = AtProtobuf.builder();
        versionTag.tag(3);
        versionKey =
                FieldDescriptor.builder("version")
                        .withProperty(versionTag.build())
                        .build();
        AtProtobuf maxImagesTag = AtProtobuf.builder();
        maxImagesTag.tag(4);
        maxImagesKey =
                FieldDescriptor.builder("maxImages")
                        .withProperty(maxImagesTag.build())
                        .build();
        AtProtobuf maxSsboTag = AtProtobuf.builder();
        maxSsboTag.tag(5);
        maxSsboKey =
                FieldDescriptor.builder("maxSsbo")
                        .withProperty(maxSsboTag.build())
                        .build();
        AtProtobuf workGroupSizesTag = AtProtobuf.builder();
        workGroupSizesTag.tag(6);
        workGroupSizesKey =
                FieldDescriptor.builder("workGroupSizes")
                        .withProperty(workGroupSizesTag.build())
                        .build();
        AtProtobuf errorCodeTag = AtProtobuf.builder();
        errorCodeTag.tag(7);
        // errorCode takes tag 7 because the renderer fields already use tags 1 to 6. Changing an
        // existing tag changes the wire number that field is written under.
        errorCodeKey =
                FieldDescriptor.builder("errorCode")
                        .withProperty(errorCodeTag.build())
                        .build();
    }
}
