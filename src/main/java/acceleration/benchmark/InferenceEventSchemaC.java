package acceleration.benchmark;

import android.support.v4.media.SyntheticAccess;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton schema with the same three tagged descriptors as InferenceEventSchemaA.
 */
final class InferenceEventSchemaC implements ObjectEncoder {
	static final InferenceEventSchemaC INSTANCE;
	private static final FieldDescriptor inferenceCommonLogEventField;
	private static final FieldDescriptor optionsField;
	private static final FieldDescriptor imageInfoField;

	private InferenceEventSchemaC() {}

	@Override
	public final void writeTo(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		SyntheticAccess.checkValue(value);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		// Throwing null raises a NullPointerException on every call.
		throw null;
	}

	static {
		INSTANCE = new InferenceEventSchemaC();
		// Tag numbers 1 to 3 identify these fields on the wire and must stay unique.
		inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent").tag(new ProtoTagBuilder().setTag(1).build()).build();
		optionsField = FieldDescriptor.builder("options").tag(new ProtoTagBuilder().setTag(2).build()).build();
		imageInfoField = FieldDescriptor.builder("imageInfo").tag(new ProtoTagBuilder().setTag(3).build()).build();
	}
}
