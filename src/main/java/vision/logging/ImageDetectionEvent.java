/*
 * Lays out an image detection record for a Firebase ObjectEncoder as three protobuf fields,
 * inferenceCommonLogEvent, imageInfo and detectorOptions, tagged 1 to 3. The descriptors are
 * created once during class initialization, and the private constructor leaves INSTANCE as the
 * only instance the class creates.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ImageDetectionEvent
	implements ObjectEncoder {
	/**
	 * Declared ahead of the static block, so it is constructed before the descriptors below are
	 * assigned.
	 */
	final static ImageDetectionEvent INSTANCE = new ImageDetectionEvent();
	private final static FieldDescriptor inferenceCommonLogEventField;
	private final static FieldDescriptor imageInfoField;
	private final static FieldDescriptor detectorOptionsField;
	
	static {
		final FieldDescriptor.Builder inferenceCommonLogEventBuilder;
		inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
		final AtProtobuf inferenceCommonLogEventOptions;
		inferenceCommonLogEventOptions = AtProtobuf.builder();
		inferenceCommonLogEventOptions.tag(1);
		// withProperty attaches the built AtProtobuf annotation that carries the tag, and build()
		// yields the descriptor stored in the static final field; renumbering a tag changes how
		// existing encoded data is read.
		inferenceCommonLogEventField = inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventOptions.build()).build();
		final FieldDescriptor.Builder imageInfoBuilder;
		imageInfoBuilder = FieldDescriptor.builder("imageInfo");
		final AtProtobuf imageInfoOptions;
		imageInfoOptions = AtProtobuf.builder();
		imageInfoOptions.tag(2);
		imageInfoField = imageInfoBuilder.withProperty(imageInfoOptions.build()).build();
		final FieldDescriptor.Builder detectorOptionsBuilder;
		detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
		final AtProtobuf detectorOptionsOptions;
		detectorOptionsOptions = AtProtobuf.builder();
		detectorOptionsOptions.tag(3);
		detectorOptionsField = detectorOptionsBuilder.withProperty(detectorOptionsOptions.build()).build();

	}

	private ImageDetectionEvent() {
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
