/*
 * Declares the protobuf field layout for a common inference record with options and image details,
 * for use by a Firebase ObjectEncoder. A static initializer builds three immutable
 * FieldDescriptors with AtProtobuf tags, and a private constructor limits the class to the single
 * INSTANCE.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder that pairs a common inference log event (tag 1) with options (tag 2) and imageInfo (tag
 * 3).
 */
final class InferenceCommonDescriptor implements ObjectEncoder {
	static final InferenceCommonDescriptor INSTANCE = new InferenceCommonDescriptor();
	private static final FieldDescriptor inferenceCommonLogEventDescriptor;
	private static final FieldDescriptor optionsDescriptor;
	private static final FieldDescriptor imageInfoDescriptor;

	private InferenceCommonDescriptor() {
	}

	@Override
	public final void encode(Object obj, Object contextObj) {
		android.support.v4.media.UncreatedTypeCast.check(obj);
		// The context must be an ObjectEncoderContext, or this cast throws
		// ClassCastException.
		ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
		throw null;
	}

	static {
		// Names and tags are fixed once during class initialization. Tag 1 produces key 8 plus the
		// wire type. Keep numbers unique and stable so that stored messages still decode
		// correctly.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("inferenceCommonLogEvent");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		inferenceCommonLogEventDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("options");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		optionsDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("imageInfo");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		imageInfoDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
