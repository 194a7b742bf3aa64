/*
 * Declares the protobuf field layout for image errors, for use by a Firebase ObjectEncoder. A
 * static initializer builds three immutable FieldDescriptors with AtProtobuf tags, and the private
 * constructor leaves one shared INSTANCE.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for an image error with three fields: errorCode, imageInfo and isColdCall.
 */
final class ImageErrorDescriptor implements ObjectEncoder {
	static final ImageErrorDescriptor INSTANCE = new ImageErrorDescriptor();
	private static final FieldDescriptor errorCodeDescriptor;
	private static final FieldDescriptor imageInfoDescriptor;
	private static final FieldDescriptor isColdCallDescriptor;

	private ImageErrorDescriptor() {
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
		// Here imageInfo takes tag 2, while the face encoders give it tag 3. Tags are scoped to
		// their own message, so the same name may carry different numbers. Tag 2 yields a key of
		// (2 << 3) | wireType, which is 16 plus the wire type.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("imageInfo");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		imageInfoDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("isColdCall");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		isColdCallDescriptor = builder6.withProperty(builder7.build()).build();
	}
}
