/*
 * Lays out an object detection record for a Firebase ObjectEncoder as four protobuf fields: the
 * three it shares with ImageDetectionEvent, at the same tags 1 to 3, plus objectInfos at tag 4.
 * The descriptors are built once at class initialization, and the encoder is reached through the
 * single INSTANCE.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class ObjectDetectionEvent
	implements ObjectEncoder {
	/**
	 * Constructed before the static block runs, because static initializers execute in source
	 * order, so the descriptors are null during construction.
	 */
	final static ObjectDetectionEvent INSTANCE = new ObjectDetectionEvent();
	private final static FieldDescriptor inferenceCommonLogEventField;
	private final static FieldDescriptor imageInfoField;
	private final static FieldDescriptor detectorOptionsField;
	private final static FieldDescriptor objectInfosField;
	
	static {
		final FieldDescriptor.Builder inferenceCommonLogEventBuilder;
		inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
		final AtProtobuf inferenceCommonLogEventOptions;
		inferenceCommonLogEventOptions = AtProtobuf.builder();
		inferenceCommonLogEventOptions.tag(1);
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
		// objectInfos is the only field not shared with ImageDetectionEvent and takes the next
		// free tag, 4, which keeps the first three numbers aligned between the two layouts.
		final FieldDescriptor.Builder objectInfosBuilder;
		objectInfosBuilder = FieldDescriptor.builder("objectInfos");
		final AtProtobuf objectInfosOptions;
		objectInfosOptions = AtProtobuf.builder();
		objectInfosOptions.tag(4);
		objectInfosField = objectInfosBuilder.withProperty(objectInfosOptions.build()).build();

	}

	private ObjectDetectionEvent() {
		super();
	}

	@Override
	public final void encode(final Object o, final Object o2) {
		android.support.v4.media.UncreatedTypeCast.check(o);
		// Casting throws ClassCastException if o2 is not an ObjectEncoderContext.
		final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
		// Encoding is not implemented; always fails
		throw null;
	}
}
