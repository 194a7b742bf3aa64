/*
 * Declares the protobuf field layout for an inference-stats log record, for use by a Firebase
 * ObjectEncoder. Three immutable FieldDescriptors are built with AtProtobuf tags in a static
 * initializer, and a private constructor leaves one shared INSTANCE. The layout is identical to
 * the other inference-count encoders.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for an inference-stats log record: logEventKey, eventCount and inferenceDurationStats,
 * tagged 1 to 3.
 */
final class InferenceStatsLogDescriptor implements ObjectEncoder {
	static final InferenceStatsLogDescriptor INSTANCE = new InferenceStatsLogDescriptor();
	private static final FieldDescriptor logEventKeyDescriptor;
	private static final FieldDescriptor eventCountDescriptor;
	private static final FieldDescriptor inferenceDurationStatsDescriptor;

	private InferenceStatsLogDescriptor() {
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
		// Descriptors are created in tag order, 1 to 3. logEventKey at tag 1 gets key (1 << 3) |
		// wireType, that is 8 plus the wire type. Renumbering would break decoding of records
		// already written.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("logEventKey");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		logEventKeyDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("eventCount");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		eventCountDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("inferenceDurationStats");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		inferenceDurationStatsDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
