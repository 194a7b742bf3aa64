/*
 * Declares the protobuf field layout for model-inference records, for use by a Firebase
 * ObjectEncoder. A static initializer builds five immutable FieldDescriptors, each pairing a field
 * name with an AtProtobuf tag. A private constructor limits the class to the single INSTANCE,
 * whose creation runs before the static block because of textual initialization order.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a model-inference record with five fields, tagged 1 to 5 in declaration order.
 */
final class ModelInferenceDescriptor implements ObjectEncoder {
	static final ModelInferenceDescriptor INSTANCE = new ModelInferenceDescriptor();
	private static final FieldDescriptor errorCodeDescriptor;
	private static final FieldDescriptor isColdCallDescriptor;
	private static final FieldDescriptor inputsFormatsDescriptor;
	private static final FieldDescriptor outputFormatsDescriptor;
	private static final FieldDescriptor optionsDescriptor;

	private ModelInferenceDescriptor() {
	}

	/**
	 * Parameters arrive as Object, so their types are enforced at run time. obj passes through
	 * UncreatedTypeCast.check before the context cast runs.
	 */
	@Override
	public final void encode(Object obj, Object contextObj) {
		android.support.v4.media.UncreatedTypeCast.check(obj);
		// The context must be an ObjectEncoderContext, or this cast throws
		// ClassCastException.
		ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
		throw null;
	}

	static {
		// These tags are distinct, as protobuf requires within one message, and must never be
		// renumbered, because readers match fields by number. options at tag 5 yields key (5 << 3)
		// | wireType, that is 40 plus the wire type, still a single byte.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("isColdCall");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		isColdCallDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("inputsFormats");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		inputsFormatsDescriptor = builder6.withProperty(builder7.build()).build();
		FieldDescriptor.Builder builder8 = FieldDescriptor.builder("outputFormats");
		AtProtobuf builder9 = new AtProtobuf();
		builder9.tag(4);
		outputFormatsDescriptor = builder8.withProperty(builder9.build()).build();
		FieldDescriptor.Builder builder10 = FieldDescriptor.builder("options");
		AtProtobuf builder11 = new AtProtobuf();
		builder11.tag(5);
		optionsDescriptor = builder10.withProperty(builder11.build()).build();
	}
}
