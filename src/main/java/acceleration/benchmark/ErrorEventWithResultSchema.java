/*
 * Defines a five-field protobuf message for an error event that also records whether a result
 * exists. It is one shared encoder instance plus static descriptors binding each field name to a
 * protobuf tag, 1 to 5 in declaration order, built once at class initialization.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEventWithResultSchema implements ObjectEncoder {
	static final ErrorEventWithResultSchema INSTANCE;
	private static final FieldDescriptor errorCodeField;
	private static final FieldDescriptor hasResultField;
	private static final FieldDescriptor isColdCallField;
	private static final FieldDescriptor imageInfoField;
	private static final FieldDescriptor detectorOptionsField;

	/**
	 * Private; the static block calls it once to create INSTANCE.
	 */
	private ErrorEventWithResultSchema() {}

	@Override
	public final void encode(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		android.support.v4.media.UncreatedTypeCast.check(value);
		// A context of another type fails this cast with ClassCastException; a null context
		// passes.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		throw null;
	}

	static {
		INSTANCE = new ErrorEventWithResultSchema();
		errorCodeField = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
		// hasResult takes tag 2, which moves isColdCall, imageInfo and detectorOptions to tags 3,
		// 4 and 5, one higher than the same names in ErrorEventSchema.
		hasResultField = FieldDescriptor.builder("hasResult").withProperty(AtProtobuf.builder().tag(2).build()).build();
		isColdCallField = FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(3).build()).build();
		imageInfoField = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(4).build()).build();
		detectorOptionsField = FieldDescriptor.builder("detectorOptions").withProperty(AtProtobuf.builder().tag(5).build()).build();
	}
}
