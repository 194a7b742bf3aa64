/*
 * Defines a three-field protobuf message for an inference event: one shared encoder instance and
 * static descriptors that bind each field name to a protobuf tag. The tags are 1 to 3 in
 * declaration order, and all are built once when the class initializes.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceEventSchemaD implements ObjectEncoder {
	static final InferenceEventSchemaD INSTANCE;
	private static final FieldDescriptor inferenceCommonLogEventField;
	private static final FieldDescriptor optionsField;
	private static final FieldDescriptor imageInfoField;

	/**
	 * Private, so the static block's single call is what creates INSTANCE.
	 */
	private InferenceEventSchemaD() {}

	@Override
	public final void encode(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		android.support.v4.media.UncreatedTypeCast.check(value);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		throw null;
	}

	static {
		INSTANCE = new InferenceEventSchemaD();
		// Tags are the wire field numbers; a change here makes earlier encoded data decode into
		// the wrong fields.
		inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(1).build()).build();
		optionsField = FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(2).build()).build();
		imageInfoField = FieldDescriptor.builder("imageInfo").withProperty(AtProtobuf.builder().tag(3).build()).build();
	}
}
