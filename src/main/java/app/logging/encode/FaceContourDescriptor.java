/*
 * Declares the protobuf field layout for face-contour results, for use by a Firebase
 * ObjectEncoder. A static initializer builds six immutable FieldDescriptors, each a field name
 * joined to an AtProtobuf tag. A private constructor leaves INSTANCE as the sole object, and class
 * initialization sets every descriptor before outside code can obtain INSTANCE.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for face-contour detection with six fields, tagged 1 to 6.
 */
final class FaceContourDescriptor implements ObjectEncoder {
	/**
	 * Initialized ahead of the static block because of textual order. Its empty constructor
	 * touches none of the descriptor fields, so it never observes them while they are still null.
	 */
	static final FaceContourDescriptor INSTANCE = new FaceContourDescriptor();
	private static final FieldDescriptor errorCodeDescriptor;
	private static final FieldDescriptor isColdCallDescriptor;
	private static final FieldDescriptor imageInfoDescriptor;
	private static final FieldDescriptor detectorOptionsDescriptor;
	private static final FieldDescriptor contourDetectedFacesDescriptor;
	private static final FieldDescriptor nonContourDetectedFacesDescriptor;

	private FaceContourDescriptor() {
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
		// Each descriptor is built by naming the field, attaching the tag through withProperty,
		// and calling build. Tags 1 to 15 cost one key byte on the wire, so tag 6 gives (6 << 3) |
		// wireType, which is 48 plus the wire type. Renumbering a tag would make data already
		// written decode into the wrong field.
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
		FieldDescriptor.Builder builder10 = FieldDescriptor.builder("contourDetectedFaces");
		AtProtobuf builder11 = new AtProtobuf();
		builder11.tag(5);
		contourDetectedFacesDescriptor = builder10.withProperty(builder11.build()).build();
		FieldDescriptor.Builder builder12 = FieldDescriptor.builder("nonContourDetectedFaces");
		AtProtobuf builder13 = new AtProtobuf();
		builder13.tag(6);
		nonContourDetectedFacesDescriptor = builder12.withProperty(builder13.build()).build();
	}
}
