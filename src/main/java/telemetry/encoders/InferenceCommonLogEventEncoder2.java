/*
 * Builds one shared protobuf encoder carrying five descriptors, tagged 1 to 5 in declaration
 * order: inferenceCommonLogEvent, options, detectedBarcodeFormats, detectedBarcodeValueTypes and
 * imageInfo. Its encode method takes the value and context as Object, checks the value, casts the
 * context and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class InferenceCommonLogEventEncoder2 implements ObjectEncoder {

  /**
   * Static fields initialize in text order, so INSTANCE exists before these five descriptors; the
   * empty constructor keeps that ordering harmless.
   */
  static final InferenceCommonLogEventEncoder2 INSTANCE = new InferenceCommonLogEventEncoder2();

  private static final FieldDescriptor inferenceCommonLogEventDescriptor =
      FieldDescriptor.builder("inferenceCommonLogEvent")
          .withProperty(new AtProtobuf()
            .tag(1)
            .build())
          .build();

  private static final FieldDescriptor optionsDescriptor =
      FieldDescriptor.builder("options")
          .withProperty(new AtProtobuf()
            .tag(2)
            .build())
          .build();

  private static final FieldDescriptor detectedBarcodeFormatsDescriptor =
      FieldDescriptor.builder("detectedBarcodeFormats")
          .withProperty(new AtProtobuf()
            .tag(3)
            .build())
          .build();

  private static final FieldDescriptor detectedBarcodeValueTypesDescriptor =
      FieldDescriptor.builder("detectedBarcodeValueTypes")
          .withProperty(new AtProtobuf()
            .tag(4)
            .build())
          .build();

  private static final FieldDescriptor imageInfoDescriptor =
      FieldDescriptor.builder("imageInfo")
          .withProperty(new AtProtobuf()
            .tag(5)
            .build())
          .build();

  private InferenceCommonLogEventEncoder2() {}

  /**
   * Because ObjectEncoder is implemented as a raw type, this override takes two Object parameters,
   * and the cast below is what narrows the context to ObjectEncoderContext.
   */
  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
