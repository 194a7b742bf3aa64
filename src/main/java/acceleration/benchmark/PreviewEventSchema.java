/*
 * Defines a six-field protobuf message for a camera preview event as one shared encoder instance
 * and static descriptors that map each field name to a protobuf tag. Tags run 1 to 6 in
 * declaration order, and the descriptors are built once at class initialization.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class PreviewEventSchema implements ObjectEncoder {
	static final PreviewEventSchema INSTANCE;
	private static final FieldDescriptor cameraSourceField;
	private static final FieldDescriptor eventTypeField;
	private static final FieldDescriptor requestedPreviewHeightField;
	private static final FieldDescriptor requestedPreviewWidthField;
	private static final FieldDescriptor actualPreviewHeightField;
	private static final FieldDescriptor actualPreviewWidthField;

	/**
	 * Private; the static block calls it once to create INSTANCE.
	 */
	private PreviewEventSchema() {}

	@Override
	public final void encode(final Object value, Object encoderContext) {
		// Encoding is unsupported here: the arguments are checked, then it throws.
		android.support.v4.media.UncreatedTypeCast.check(value);
		// A context of another type fails this cast with ClassCastException; a null context passes
		// it.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
		throw null;
	}

	static {
		INSTANCE = new PreviewEventSchema();
		// The tag, not the name, is the field number on the wire, so these numbers must stay fixed
		// once data has been encoded.
		cameraSourceField = FieldDescriptor.builder("cameraSource").withProperty(AtProtobuf.builder().tag(1).build()).build();
		eventTypeField = FieldDescriptor.builder("eventType").withProperty(AtProtobuf.builder().tag(2).build()).build();
		// Requested dimensions take tags 3 and 4 and actual ones take 5 and 6, with height before
		// width in each pair, so swapping a pair's tags would swap the decoded height and width.
		requestedPreviewHeightField = FieldDescriptor.builder("requestedPreviewHeight").withProperty(AtProtobuf.builder().tag(3).build()).build();
		requestedPreviewWidthField = FieldDescriptor.builder("requestedPreviewWidth").withProperty(AtProtobuf.builder().tag(4).build()).build();
		actualPreviewHeightField = FieldDescriptor.builder("actualPreviewHeight").withProperty(AtProtobuf.builder().tag(5).build()).build();
		actualPreviewWidthField = FieldDescriptor.builder("actualPreviewWidth").withProperty(AtProtobuf.builder().tag(6).build()).build();
	}
}
