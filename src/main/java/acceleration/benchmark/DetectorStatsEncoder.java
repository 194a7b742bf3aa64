/*
 * Encodes a Spec into a protobuf-style message through the Firebase encoders library, using one
 * shared instance. The static block builds five field descriptors once at class load, each pairing
 * a field name with a protobuf tag from 1 to 5. encode writes the Spec's score under tag 1 and its
 * frame format under tag 2, and passes null for tags 3 to 5, so only those two getters feed the
 * output.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

final class DetectorStatsEncoder implements ObjectEncoder {
    static final DetectorStatsEncoder INSTANCE = new DetectorStatsEncoder();
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodesDescriptor;
    private static final FieldDescriptor totalInitializationMsDescriptor;
    private static final FieldDescriptor loggingInitializationMsDescriptor;
    private static final FieldDescriptor otherErrorsDescriptor;

    static {
        // Each tag must stay unique and unchanged within this message, because protobuf output
        // identifies a field by its tag, not its name.
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(AtProtobuf.builder().tag(1).build()).build();
        errorCodesDescriptor = FieldDescriptor.builder("errorCodes").withProperty(AtProtobuf.builder().tag(2).build()).build();
        totalInitializationMsDescriptor = FieldDescriptor.builder("totalInitializationMs").withProperty(AtProtobuf.builder().tag(3).build()).build();
        loggingInitializationMsDescriptor = FieldDescriptor.builder("loggingInitializationMs").withProperty(AtProtobuf.builder().tag(4).build()).build();
        otherErrorsDescriptor = FieldDescriptor.builder("otherErrors").withProperty(AtProtobuf.builder().tag(5).build()).build();
    }

    private DetectorStatsEncoder() {
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // A value that is not a Spec, or a context that is not an ObjectEncoderContext, fails here
        // with ClassCastException.
        Spec detectorStats = (Spec) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        objectEncoderContext.add(detectorOptionsDescriptor, detectorStats.getScore());
        objectEncoderContext.add(errorCodesDescriptor, detectorStats.getFrameFormat());
        objectEncoderContext.add(totalInitializationMsDescriptor, null);
        objectEncoderContext.add(loggingInitializationMsDescriptor, null);
        objectEncoderContext.add(otherErrorsDescriptor, null);
    }
}
