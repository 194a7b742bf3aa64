/*
 * Defines a four-field protobuf message for a detection result as one shared encoder instance plus
 * static field descriptors that map each name to a protobuf tag. The descriptors are built once at
 * class initialization and numbered 1 to 4 in declaration order.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class DetectionResultSchema implements ObjectEncoder {
	static final DetectionResultSchema INSTANCE;
	private static final FieldDescriptor supportedFormatsField;
	private static final FieldDescriptor durationMsField;
	private static final FieldDescriptor errorCodeField;
	private static final FieldDescriptor allowManualInputField;

	/**
	 * Private; the static block's single call supplies INSTANCE.
	 */
	private DetectionResultSchema() {}

	@Override
	public final void encode(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		android.support.v4.media.UncreatedTypeCast.check(value);
		// A context that is not an ObjectEncoderContext fails this cast with ClassCastException,
		// while null passes it.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		throw null;
	}

	static {
		INSTANCE = new DetectionResultSchema();
		// supportedFormats, durationMs and errorCode also appear in DetectionEventSchema, but each
		// is one tag lower here because this message has no callingSource field; tags are fixed
		// per message, not per name.
		supportedFormatsField = FieldDescriptor.builder("supportedFormats").withProperty(AtProtobuf.builder().tag(1).build()).build();
		durationMsField = FieldDescriptor.builder("durationMs").withProperty(AtProtobuf.builder().tag(2).build()).build();
		errorCodeField = FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(3).build()).build();
		allowManualInputField = FieldDescriptor.builder("allowManualInput").withProperty(AtProtobuf.builder().tag(4).build()).build();
	}
}
