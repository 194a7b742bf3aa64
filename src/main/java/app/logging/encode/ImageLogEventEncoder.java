/*
 * Shared encoder for image log events, declaring inferenceCommonLogEvent, options and imageInfo at
 * protobuf tags 1 to 3; all three descriptors and the instance are built once when the class
 * initializes, and encode type-checks the value and casts the second argument to the context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageLogEventEncoder implements ObjectEncoder {
    static final ImageLogEventEncoder INSTANCE;
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    static {
        INSTANCE = new ImageLogEventEncoder();
        // The three names and tags here match the first three in the face detection encoder, so
        // the leading fields line up across both event kinds.
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new AtProtobuf().tag(1).build()).build();
        optionsDescriptor = FieldDescriptor.builder("options").withProperty(new AtProtobuf().tag(2).build()).build();
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new AtProtobuf().tag(3).build()).build();
    }
    
    private ImageLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
