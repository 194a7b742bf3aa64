/*
 * Defines a four-field protobuf message for an error event: one shared encoder instance and static
 * descriptors that tie each field name to a protobuf tag, 1 to 4 in declaration order. All of them
 * are built once when the class initializes.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ErrorEventSchema implements ObjectEncoder {
	static final ErrorEventSchema INSTANCE;
	private static final FieldDescriptor errorCodeField;
	private static final FieldDescriptor isColdCallField;
	private static final FieldDescriptor imageInfoField;
	private static final FieldDescriptor detectorOptionsField;

	/**
	 * Private, so INSTANCE is created only by the static block.
	 */
	private ErrorEventSchema() {}

	@Override
	public final void encode(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		android.support.v4.media.UncreatedTypeCast.check(value);
		// A context of any other type fails this cast with ClassCastException; null passes it.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		throw null;
	}

	static {
		INSTANCE = new ErrorEventSchema();
		// Tags fix the wire field numbers, and encoded data is matched by number rather than name,
		// so these must stay stable.
		errorCodeField = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
		isColdCallField = FieldDescriptor.builder("isColdCall").withProperty(AtProtobuf.builder().tag(2).build()).build();
		imageInfoField = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(3).build()).build();
		detectorOptionsField = FieldDescriptor.builder("detectorOptions").withProperty(AtProtobuf.builder().tag(4).build()).build();
	}
}
