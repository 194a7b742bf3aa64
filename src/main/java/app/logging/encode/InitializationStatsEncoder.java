/*
 * Shared encoder for initialization statistics with five descriptors at protobuf tags 1 to 5,
 * built with the single instance in the static block. Encode runs the type check on the value and
 * casts the second argument to the encoding context.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InitializationStatsEncoder implements ObjectEncoder {
    static final InitializationStatsEncoder INSTANCE;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor errorCodesDescriptor;
    private static final FieldDescriptor totalInitializationMsDescriptor;
    private static final FieldDescriptor loggingInitializationMsDescriptor;
    private static final FieldDescriptor otherErrorsDescriptor;

    static {
        // Assignment order in this block matches tag order, so reading it top to bottom gives the
        // wire numbering from 1 to 5.
        INSTANCE = new InitializationStatsEncoder();
        detectorOptionsDescriptor = FieldDescriptor.builder("detectorOptions").withProperty(new AtProtobuf().tag(1).build()).build();
        // errorCodes and otherErrors are separate tags, 2 and 5, so the two kinds of errors do not
        // mix in the output.
        errorCodesDescriptor = FieldDescriptor.builder("errorCodes").withProperty(new AtProtobuf().tag(2).build()).build();
        // Total and logging initialization times are separate fields, at tags 3 and 4.
        totalInitializationMsDescriptor = FieldDescriptor.builder("totalInitializationMs").withProperty(new AtProtobuf().tag(3).build()).build();
        loggingInitializationMsDescriptor = FieldDescriptor.builder("loggingInitializationMs").withProperty(new AtProtobuf().tag(4).build()).build();
        otherErrorsDescriptor = FieldDescriptor.builder("otherErrors").withProperty(new AtProtobuf().tag(5).build()).build();
    }
    
    private InitializationStatsEncoder() {
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        android.support.v4.media.UncreatedTypeCast.check(o);
        final ObjectEncoderContext encodingContext = (ObjectEncoderContext)o2;
        // No fields are written; encoding always throws.
        throw null;
    }
}
