package acceleration.benchmark;

import android.support.v4.media.SyntheticAccess;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

/**
 * Singleton schema for the preview event. Its six field descriptors carry proto tags 1 through 6
 * in declaration order, so the tag numbers fix the wire layout.
 */
final class PreviewEventSchema implements ObjectEncoder {
	static final PreviewEventSchema INSTANCE;
	private static final FieldDescriptor cameraSourceField;
	private static final FieldDescriptor eventTypeField;
	private static final FieldDescriptor requestedPreviewHeightField;
	private static final FieldDescriptor requestedPreviewWidthField;
	private static final FieldDescriptor actualPreviewHeightField;
	private static final FieldDescriptor actualPreviewWidthField;

	private PreviewEventSchema() {}

	@Override
	public final void writeTo(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		SyntheticAccess.checkValue(value);
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		// Throwing null raises a NullPointerException, so every call to this method fails,
		// whatever the value.
		throw null;
	}

	static {
		INSTANCE = new PreviewEventSchema();
		// The tags must stay unique within this schema. Renumbering one changes the encoded field
		// identity even if the name stays the same.
		cameraSourceField = FieldDescriptor.builder("cameraSource").tag(new ProtoTagBuilder().setTag(1).build()).build();
		eventTypeField = FieldDescriptor.builder("eventType").tag(new ProtoTagBuilder().setTag(2).build()).build();
		requestedPreviewHeightField = FieldDescriptor.builder("requestedPreviewHeight").tag(new ProtoTagBuilder().setTag(3).build()).build();
		requestedPreviewWidthField = FieldDescriptor.builder("requestedPreviewWidth").tag(new ProtoTagBuilder().setTag(4).build()).build();
		actualPreviewHeightField = FieldDescriptor.builder("actualPreviewHeight").tag(new ProtoTagBuilder().setTag(5).build()).build();
		actualPreviewWidthField = FieldDescriptor.builder("actualPreviewWidth").tag(new ProtoTagBuilder().setTag(6).build()).build();
	}
}
