/*
 * Declares static descriptors that map detectorMode, streamModeSmoothingRatio and
 * rawSizeMaskEnabled to protobuf tags 1 to 3, and one shared encoder instance. All three are built
 * in the static block when the class loads.
 */
package app.logging.encode;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * ObjectEncoder for stream-mode settings: the detector mode, a smoothing ratio and a mask flag, under
 * tags 1 to 3.
 */
final class StreamModeEncoder implements ObjectEncoder {
    static final StreamModeEncoder INSTANCE = new StreamModeEncoder();
    private static final FieldDescriptor detectorMode;
    private static final FieldDescriptor streamModeSmoothingRatio;
    private static final FieldDescriptor rawSizeMaskEnabled;

    static {
        // detectorMode is tag 1 here, as it is in DetectorConfigEncoder. The two are separate
        // messages, so each keeps its own numbering.
        detectorMode = FieldDescriptor.builder("detectorMode")
                .withProperty(
                        new AtProtobuf().tag(1)
                                .build()
                )
                .build();
        streamModeSmoothingRatio = FieldDescriptor.builder("streamModeSmoothingRatio")
                .withProperty(
                        new AtProtobuf().tag(2)
                                .build()
                )
                .build();
        // rawSizeMaskEnabled takes tag 3. Each tag appears once in this class, so the three fields
        // stay distinct in the output.
        rawSizeMaskEnabled = FieldDescriptor.builder("rawSizeMaskEnabled")
                .withProperty(
                        new AtProtobuf().tag(3)
                                .build()
                )
                .build();
    }

    private StreamModeEncoder() {}

    /**
     * The context argument must be an ObjectEncoderContext, or the cast throws ClassCastException.
     */
    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.UncreatedTypeCast.check(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
