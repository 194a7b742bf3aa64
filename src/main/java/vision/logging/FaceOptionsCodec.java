/*
 * Describes a face options message for the Firebase object encoder API with six fields, tagged 1
 * to 6: mode, landmark, classification, prominent-face-only, tracking and minimum face size. The
 * single shared instance is created at class load. The static initializer then builds each field
 * descriptor, pairing its name with an AtProtobuf tag.
 */
package vision.logging;

import com.google.firebase.encoders.proto.AtProtobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class FaceOptionsCodec implements ObjectEncoder {
    static final FaceOptionsCodec instance = new FaceOptionsCodec();
    private static final FieldDescriptor modeKey;

    private static final FieldDescriptor landmarkKey;

    private static final FieldDescriptor classificationKey;


    private static final FieldDescriptor prominentFaceOnlyKey;


    private static final FieldDescriptor trackingKey;


    private static final FieldDescriptor minFaceSizeKey;

    private FaceOptionsCodec() {
    }

    @Override
    public final void encode(Object obj, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(obj);
        // The context argument must be an ObjectEncoderContext; anything else throws
        // ClassCastException at this cast.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // Tags follow the order in which the fields are declared, starting at 1. A new field needs
        // a tag not yet used in this block, because a repeated tag would make two fields share one
        // wire number.
        AtProtobuf modeTag = AtProtobuf.builder();
        modeTag.tag(1);
        modeKey =
                FieldDescriptor.builder("mode")
                        .withProperty(modeTag.build())
                        .build();
        AtProtobuf landmarkTag = AtProtobuf.builder();
        landmarkTag.tag(2);
        landmarkKey =
                FieldDescriptor.builder("landmark")
                        .withProperty(landmarkTag.build())
                        .build();
        AtProtobuf classificationTag = AtProtobuf.builder();
        classificationTag.tag(3);
        classificationKey =
                FieldDescriptor.builder("classification")
                        .withProperty(classificationTag.build())
                        .build();
        AtProtobuf prominentFaceOnlyTag = AtProtobuf.builder();
        prominentFaceOnlyTag.tag(4);
        prominentFaceOnlyKey =
                FieldDescriptor.builder("prominentFaceOnly")
                        .withProperty(prominentFaceOnlyTag.build())
                        .build();
        AtProtobuf trackingTag = AtProtobuf.builder();
        trackingTag.tag(5);
        trackingKey =
                FieldDescriptor.builder("tracking")
                        .withProperty(trackingTag.build())
                        .build();
        AtProtobuf minFaceSizeTag = AtProtobuf.builder();
        minFaceSizeTag.tag(6);
        minFaceSizeKey =
                FieldDescriptor.builder("minFaceSize")
                        .withProperty(minFaceSizeTag.build())
                        .build();
    }
}
