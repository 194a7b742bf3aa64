/*
 * Declares the protobuf field layout for face-detection results, for use by a Firebase
 * ObjectEncoder. A static initializer builds four immutable FieldDescriptors, each a name bound to
 * an AtProtobuf tag. The private constructor leaves one shared INSTANCE, created during class
 * initialization.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for face detection with four fields, tagged 1 to 4.
 */
final class FaceDetectionDescriptor implements ObjectEncoder {
	static final FaceDetectionDescriptor INSTANCE = new FaceDetectionDescriptor();
	private static final FieldDescriptor errorCodeDescriptor;
	private static final FieldDescriptor isColdCallDescriptor;
	private static final FieldDescriptor imageInfoDescriptor;
	private static final FieldDescriptor detectorOptionsDescriptor;

	private FaceDetectionDescriptor() {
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
		// The four tags are distinct, which protobuf requires within a message. Field numbers
		// identify data on the wire, so changing one breaks decoding of records already stored.
		// For example, tag 4 yields a key of 32 plus the wire type.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("isColdCall");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		isColdCallDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("imageInfo");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		imageInfoDescriptor = builder6.withProperty(builder7.build()).build();
		FieldDescriptor.Builder builder8 = FieldDescriptor.builder("detectorOptions");
		AtProtobuf builder9 = new AtProtobuf();
		builder9.tag(4);
		detectorOptionsDescriptor = builder8.withProperty(builder9.build()).build();
	}
}
