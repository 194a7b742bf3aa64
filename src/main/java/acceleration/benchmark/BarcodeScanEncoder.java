/*
 * Sets up one shared ObjectEncoder for a five-field protobuf record: inferenceCommonLogEvent,
 * options, detectedBarcodeFormats, detectedBarcodeValueTypes and imageInfo, numbered 1 to 5. The
 * static initializer builds one FieldDescriptor per field by attaching an AtProtobuf tag to the
 * field name. These descriptors are the keys an ObjectEncoderContext uses when fields are added.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class BarcodeScanEncoder implements ObjectEncoder {
  /**
   * This is the only instance, since the constructor is private. It is created before the static
   * block below runs, so the constructor must not read any descriptor, because each is still null
   * at that point.
   */
  static final BarcodeScanEncoder INSTANCE = new BarcodeScanEncoder();
  private static final FieldDescriptor inferenceCommonLogEventDescriptor;
  private static final FieldDescriptor optionsDescriptor;
  private static final FieldDescriptor detectedBarcodeFormatsDescriptor;
  private static final FieldDescriptor detectedBarcodeValueTypesDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;

  static {
    // Each tag number becomes the protobuf field number on the wire, so numbers must stay unique
    // within this message and unchanged once data is written with them.
    AtProtobuf inferenceCommonLogEventTag = AtProtobuf.builder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventDescriptor =
        FieldDescriptor.builder("inferenceCommonLogEvent")
            .withProperty(inferenceCommonLogEventTag.build())
            .build();
    AtProtobuf optionsTag = AtProtobuf.builder();
    optionsTag.tag(2);
    optionsDescriptor =
        FieldDescriptor.builder("options").withProperty(optionsTag.build()).build();
    AtProtobuf detectedBarcodeFormatsTag = AtProtobuf.builder();
    detectedBarcodeFormatsTag.tag(3);
    detectedBarcodeFormatsDescriptor =
        FieldDescriptor.builder("detectedBarcodeFormats")
            .withProperty(detectedBarcodeFormatsTag.build())
            .build();
    AtProtobuf detectedBarcodeValueTypesTag = AtProtobuf.builder();
    detectedBarcodeValueTypesTag.tag(4);
    detectedBarcodeValueTypesDescriptor =
        FieldDescriptor.builder("detectedBarcodeValueTypes")
            .withProperty(detectedBarcodeValueTypesTag.build())
            .build();
    AtProtobuf imageInfoTag = AtProtobuf.builder();
    imageInfoTag.tag(5);
    imageInfoDescriptor =
        FieldDescriptor.builder("imageInfo").withProperty(imageInfoTag.build()).build();
  }

  private BarcodeScanEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(value);
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    throw null;
  }
}
