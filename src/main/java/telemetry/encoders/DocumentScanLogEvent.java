/*
 * Encoder for a protobuf-tagged record in the Firebase encoders library. A static block builds
 * seven field descriptors with tags 1 through 7, and one shared instance is exposed through
 * INSTANCE. Class initialization runs in textual order, so INSTANCE exists before the descriptors
 * are assigned. encode receives the value and an ObjectEncoderContext as plain Objects.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import android.support.v4.media.UncreatedTypeCast;

final class DocumentScanLogEvent implements ObjectEncoder {
    /**
     * Created during class initialization before the descriptor fields below are assigned, so the
     * constructor must not read any descriptor; they would still be null at that point.
     */
    static final DocumentScanLogEvent INSTANCE = new DocumentScanLogEvent();
    private static final FieldDescriptor inferenceCommonLogEvent;
    private static final FieldDescriptor imageInfo;
    private static final FieldDescriptor documentPresenceConfidence;
    private static final FieldDescriptor documentCornerConfidence;
    private static final FieldDescriptor documentRotationSuggestionDegrees;

    private DocumentScanLogEvent() {
    }

    /**
     * Declared after the constructor, yet options carries tag 2, between inferenceCommonLogEvent
     * and imageInfo; tag order follows the static block, not field declaration order.
     */
    private static final FieldDescriptor options;
    private static final FieldDescriptor documentRotationSuggestionConfidence;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // A fresh AtProtobuf per field keeps each tag separate; tag numbers identify fields on the
        // wire, so renumbering one breaks readers of data already encoded.
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        inferenceCommonLogEvent = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("options");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        options = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("imageInfo");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        imageInfo = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("documentPresenceConfidence");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(4);
        documentPresenceConfidence = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("documentCornerConfidence");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(5);
        documentCornerConfidence = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("documentRotationSuggestionDegrees");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(6);
        documentRotationSuggestionDegrees = builder.withProperty(tagBuilder.build()).build();
        builder = FieldDescriptor.builder("documentRotationSuggestionConfidence");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(7);
        documentRotationSuggestionConfidence = builder.withProperty(tagBuilder.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        UncreatedTypeCast.check(obj);
        // The interface is implemented raw, so the context arrives as Object; a non-context
        // argument fails this cast with ClassCastException, while null passes it.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Encoding always fails here.
        throw null;
    }
}
