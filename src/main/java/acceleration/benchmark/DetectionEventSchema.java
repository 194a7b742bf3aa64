package acceleration.benchmark;

import android.support.v4.media.SyntheticAccess;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton schema for a detection event with four descriptors tagged 1 to 4.
 */
final class DetectionEventSchema implements ObjectEncoder {
	static final DetectionEventSchema INSTANCE;
	private static final FieldDescriptor callingSourceField;
	private static final FieldDescriptor supportedFormatsField;
	private static final FieldDescriptor durationMsField;
	private static final FieldDescriptor errorCodeField;

	private DetectionEventSchema() {}

	@Override
	public final void writeTo(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		SyntheticAccess.checkValue(value);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		// Throwing null raises a NullPointerException on every call.
		throw null;
	}

	static {
		INSTANCE = new DetectionEventSchema();
		// callingSource takes tag 1, so supportedFormats, durationMs and errorCode sit one tag
		// higher than in DetectionResultSchema.
		callingSourceField = FieldDescriptor.builder("callingSource").tag(new ProtoTagBuilder().setTag(1).build()).build();
		supportedFormatsField = FieldDescriptor.builder("supportedFormats").tag(new ProtoTagBuilder().setTag(2).build()).build();
		durationMsField = FieldDescriptor.builder("durationMs").tag(new ProtoTagBuilder().setTag(3).build()).build();
		errorCodeField = FieldDescriptor.builder("errorCode").tag(new ProtoTagBuilder().setTag(4).build()).build();
	}
}
