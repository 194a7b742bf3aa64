/*
 * Declares the protobuf field layout for barcode results, for use by a Firebase ObjectEncoder. A
 * static initializer builds seven immutable FieldDescriptors, each pairing a field name with an
 * AtProtobuf tag. The constructor is private, so the single shared INSTANCE is the only way in.
 * Class initialization sets all descriptors before outside code can reach INSTANCE.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for a barcode result with seven fields, tagged 1 to 7 in declaration order.
 */
final class BarcodeResultDescriptor implements ObjectEncoder {
	/**
	 * Created before the static block below runs, because static initializers execute in textual
	 * order. The constructor must therefore never read the descriptor fields, which are still null
	 * at that moment.
	 */
	static final BarcodeResultDescriptor INSTANCE = new BarcodeResultDescriptor();
	private static final FieldDescriptor errorCodeDescriptor;
	private static final FieldDescriptor hasResultDescriptor;
	private static final FieldDescriptor isColdCallDescriptor;
	private static final FieldDescriptor imageInfoDescriptor;
	private static final FieldDescriptor optionsDescriptor;
	private static final FieldDescriptor detectedBarcodeFormatsDescriptor;
	private static final FieldDescriptor detectedBarcodeValueTypesDescriptor;

	private BarcodeResultDescriptor() {
	}

	/**
	 * Both parameters are typed Object, so their types are checked at run time. obj goes to
	 * UncreatedTypeCast.check first, then contextObj is cast.
	 */
	@Override
	public final void encode(Object obj, Object contextObj) {
		android.support.v4.media.UncreatedTypeCast.check(obj);
		// The context must be an ObjectEncoderContext, or this cast throws
		// ClassCastException.
		ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
		throw null;
	}

	static {
		// Tag numbers must stay unique and unchanged within this message, because readers of data
		// already written match fields by number, not by name. Tag 7 gives a key of (7 << 3) |
		// wireType, which is 56 plus the wire type and still fits in one varint byte.
		FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
		AtProtobuf builder3 = new AtProtobuf();
		builder3.tag(1);
		errorCodeDescriptor = builder2.withProperty(builder3.build()).build();
		FieldDescriptor.Builder builder4 = FieldDescriptor.builder("hasResult");
		AtProtobuf builder5 = new AtProtobuf();
		builder5.tag(2);
		hasResultDescriptor = builder4.withProperty(builder5.build()).build();
		FieldDescriptor.Builder builder6 = FieldDescriptor.builder("isColdCall");
		AtProtobuf builder7 = new AtProtobuf();
		builder7.tag(3);
		isColdCallDescriptor = builder6.withProperty(builder7.build()).build();
		FieldDescriptor.Builder builder8 = FieldDescriptor.builder("imageInfo");
		AtProtobuf builder9 = new AtProtobuf();
		builder9.tag(4);
		imageInfoDescriptor = builder8.withProperty(builder9.build()).build();
		FieldDescriptor.Builder builder10 = FieldDescriptor.builder("options");
		AtProtobuf builder11 = new AtProtobuf();
		builder11.tag(5);
		optionsDescriptor = builder10.withProperty(builder11.build()).build();
		FieldDescriptor.Builder builder12 = FieldDescriptor.builder("detectedBarcodeFormats");
		AtProtobuf builder13 = new AtProtobuf();
		builder13.tag(6);
		detectedBarcodeFormatsDescriptor = builder12.withProperty(builder13.build()).build();
		FieldDescriptor.Builder builder14 = FieldDescriptor.builder("detectedBarcodeValueTypes");
		AtProtobuf builder15 = new AtProtobuf();
		builder15.tag(7);
		detectedBarcodeValueTypesDescriptor = builder14.withProperty(builder15.build()).build();
	}
}
