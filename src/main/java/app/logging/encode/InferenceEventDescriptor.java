package app.logging.encode;

/**
 * Encoder for an inference event with logEventKey, eventCount and inferenceDurationStats, tagged 1
 * to 3.
 */
final class InferenceEventDescriptor implements encoders.ObjectEncoder {
	static final InferenceEventDescriptor INSTANCE = new InferenceEventDescriptor();
	private static final encoders.FieldDescriptor logEventKeyDescriptor;
	private static final encoders.FieldDescriptor eventCountDescriptor;
	private static final encoders.FieldDescriptor inferenceDurationStatsDescriptor;

	private InferenceEventDescriptor() {
	}

	@Override
	public final void apply(Object obj, Object contextObj) {
		android.support.v4.media.OooO00o_2.OooO00o(obj);
		// The context must be an encoders.ObjectEncoderContext, or this cast throws
		// ClassCastException.
		encoders.ObjectEncoderContext context = (encoders.ObjectEncoderContext) contextObj;
		throw null;
	}

	static {
		// Tag numbers identify fields in encoded data. Keep them fixed once data has been written.
		encoders.FieldDescriptor.FieldDescriptorBuilder builder2 = encoders.FieldDescriptor.builder("logEventKey");
		ProtobufTagBuilder builder3 = new ProtobufTagBuilder();
		builder3.tag(1);
		logEventKeyDescriptor = builder2.withProperty(builder3.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder4 = encoders.FieldDescriptor.builder("eventCount");
		ProtobufTagBuilder builder5 = new ProtobufTagBuilder();
		builder5.tag(2);
		eventCountDescriptor = builder4.withProperty(builder5.build()).build();
		encoders.FieldDescriptor.FieldDescriptorBuilder builder6 = encoders.FieldDescriptor.builder("inferenceDurationStats");
		ProtobufTagBuilder builder7 = new ProtobufTagBuilder();
		builder7.tag(3);
		inferenceDurationStatsDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
