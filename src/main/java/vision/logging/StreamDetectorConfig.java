/*
 * Describes the protobuf layout of a stream detector configuration for a Firebase ObjectEncoder in
 * three fields, detectorMode, streamModeSmoothingRatio and rawSizeMaskEnabled, tagged 1 to 3. The
 * descriptors are created once in the static initializer, and INSTANCE is the only object since
 * the constructor is private.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class StreamDetectorConfig implements ObjectEncoder {
    private final static FieldDescriptor detectorModeField;
    private final static FieldDescriptor streamModeSmoothingRatioField;
    private final static FieldDescriptor rawSizeMaskEnabledField;
    /**
     * Built before the static block assigns the three descriptors, so construction must not rely
     * on them.
     */
    final static StreamDetectorConfig INSTANCE = new StreamDetectorConfig();

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        context = (ObjectEncoderContext)context;
        // Encoding is not implemented; always fails
        throw null;
    }

    static {
        // detectorMode uses tag 1, as it does in DetectorConfigEvent; tags must stay unique within
        // this block because protobuf matches fields by tag.
        FieldDescriptor.Builder detectorModeBuilder = FieldDescriptor.builder("detectorMode");
        AtProtobuf detectorModeOptions = AtProtobuf.builder();
        detectorModeOptions.tag(1);
        detectorModeField = detectorModeBuilder.withProperty(detectorModeOptions.build()).build();
        FieldDescriptor.Builder streamModeSmoothingRatioBuilder = FieldDescriptor.builder("streamModeSmoothingRatio");
        AtProtobuf streamModeSmoothingRatioOptions = AtProtobuf.builder();
        streamModeSmoothingRatioOptions.tag(2);
        streamModeSmoothingRatioField = streamModeSmoothingRatioBuilder.withProperty(streamModeSmoothingRatioOptions.build()).build();
        FieldDescriptor.Builder rawSizeMaskEnabledBuilder = FieldDescriptor.builder("rawSizeMaskEnabled");
        AtProtobuf rawSizeMaskEnabledOptions = AtProtobuf.builder();
        rawSizeMaskEnabledOptions.tag(3);
        rawSizeMaskEnabledField = rawSizeMaskEnabledBuilder.withProperty(rawSizeMaskEnabledOptions.build()).build();
    }

    private StreamDetectorConfig() {
        super();
    }
}
