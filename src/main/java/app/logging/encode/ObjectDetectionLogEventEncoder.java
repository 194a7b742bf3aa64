/*
 * Shared encoder for object detection log events with four protobuf descriptors, tags 1 to 4,
 * created once with the instance in the static block; encode type-checks the value and casts the
 * second argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ObjectDetectionLogEventEncoder implements ObjectEncoder
{
    static final ObjectDetectionLogEventEncoder INSTANCE;
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;
    /**
     * objectInfos, tag 4, comes last in both declaration and tag order.
     */
    private static final FieldDescriptor objectInfosDescriptor;
    
    static {
        INSTANCE = new ObjectDetectionLogEventEncoder();
        inferenceCommonLogEventDescriptor = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new AtProtobuf().tag(1).build()).build();
        // Unlike the image and face encoders, imageInfo here is tag 2 and there is no options
        // field, so tag numbers are not shared across these event types.
        imageInfoDescriptor = FieldDescriptor.builder("imageInfo").withProperty(new AtProtobuf().tag(2).build()).build();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(new AtProtobuf().tag(3).build()).build();
        objectInfosDescriptor = FieldDescriptor.builder("objectInfos").withProperty(new AtProtobuf().tag(4).build()).build();
    }
    
    private ObjectDetectionLogEventEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
