/*
 * Describes a single protobuf field, "confidence" at tag 1, for a Firebase ObjectEncoder reached
 * through one shared INSTANCE; the descriptor is built once when the class initializes.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ConfidenceThreshold
	implements ObjectEncoder {
	/**
	 * Created before the static block runs, because static initializers execute in textual order,
	 * so the constructor must not read confidenceField.
	 */
	final static ConfidenceThreshold INSTANCE = new ConfidenceThreshold();
	private final static FieldDescriptor confidenceField;
	
	static {
		final FieldDescriptor.Builder confidenceBuilder;
		confidenceBuilder = FieldDescriptor.builder("confidence");
		final AtProtobuf confidenceOptions;
		confidenceOptions = AtProtobuf.builder();
		confidenceOptions.tag(1);
		confidenceField = confidenceBuilder.withProperty(confidenceOptions.build()).build();

	}

	private ConfidenceThreshold() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		android.support.v4.media.UncreatedTypeCast.check(o);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
