package acceleration.benchmark;

import android.support.v4.media.SyntheticAccess;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton schema with the same three tagged descriptors as InferenceEventSchemaA.
 */
final class InferenceEventSchemaB implements ObjectEncoder {
	static final InferenceEventSchemaB INSTANCE;
	private static final FieldDescriptor inferenceCommonLogEventField;
	private static final FieldDescriptor optionsField;
	private static final FieldDescriptor imageInfoField;

	private InferenceEventSchemaB() {}

	@Override
	public final void writeTo(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		SyntheticAccess.checkValue(value);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		// Throwing null raises a NullPointerException on every call.
		throw null;
	}

	static {
		INSTANCE = new InferenceEventSchemaB();
		// The tags must match the other inference schemas if their encodings are meant to be read
		// alike.
		inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent").tag(new ProtoTagBuilder().setTag(1).build()).build();
		optionsField = FieldDescriptor.builder("options").tag(new ProtoTagBuilder().setTag(2).build()).build();
		imageInfoField = FieldDescriptor.builder("imageInfo").tag(new ProtoTagBuilder().setTag(3).build()).build();
	}
}
