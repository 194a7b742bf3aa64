/*
 * Holds a single shared protobuf encoder describing an eleven-field message, with tags running 1
 * to 11 in declaration order from status through domain. The descriptors cover status, options,
 * model, language, the segmentation request, result and aggregated segmentations, durationMs, a
 * native segmentation exception, download error codes and domain. Its encode method checks the
 * value, casts the context and then throws.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

final class SegmentationLogEventEncoder implements ObjectEncoder {

  /**
   * Static fields initialize top to bottom, so INSTANCE is built while all eleven descriptors are
   * still null; the empty constructor keeps that harmless.
   */
  static final SegmentationLogEventEncoder INSTANCE = new SegmentationLogEventEncoder();

  private static final FieldDescriptor statusDescriptor =
      FieldDescriptor.builder("status")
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

  private static final FieldDescriptor modelDescriptor =
      FieldDescriptor.builder("model")
          .withProperty(new AtProtobuf()
            .tag(3)
            .build())
          .build();

  private static final FieldDescriptor languageDescriptor =
      FieldDescriptor.builder("language")
          .withProperty(new AtProtobuf()
            .tag(4)
            .build())
          .build();

  private static final FieldDescriptor segmentationRequestDescriptor =
      FieldDescriptor.builder("segmentationRequest")
          .withProperty(new AtProtobuf()
            .tag(5)
            .build())
          .build();

  private static final FieldDescriptor segmentationResultDescriptor =
      FieldDescriptor.builder("segmentationResult")
          .withProperty(new AtProtobuf()
            .tag(6)
            .build())
          .build();

  private static final FieldDescriptor aggregatedSegmentationsDescriptor =
      FieldDescriptor.builder("aggregatedSegmentations")
          .withProperty(new AtProtobuf()
            .tag(7)
            .build())
          .build();

  private static final FieldDescriptor durationMsDescriptor =
      FieldDescriptor.builder("durationMs")
          .withProperty(new AtProtobuf()
            .tag(8)
            .build())
          .build();

  /**
   * Tags 1 to 11 all stay at or below 15, so every key fits in one byte: the largest, 11 times 8
   * plus wire type 5, is 93, which is under 128.
   */
  private static final FieldDescriptor nativeSegmentationExceptionDescriptor =
      FieldDescriptor.builder("nativeSegmentationException")
          .withProperty(new AtProtobuf()
            .tag(9)
            .build())
          .build();

  private static final FieldDescriptor downloadErrorCodesDescriptor =
      FieldDescriptor.builder("downloadErrorCodes")
          .withProperty(new AtProtobuf()
            .tag(10)
            .build())
          .build();

  /**
   * domain holds the highest tag, 11; any added descriptor needs a tag not already used among 1 to
   * 11.
   */
  private static final FieldDescriptor domainDescriptor =
      FieldDescriptor.builder("domain")
          .withProperty(new AtProtobuf()
            .tag(11)
            .build())
          .build();

  private SegmentationLogEventEncoder() {}

  @Override
  public void encode(Object object, Object context) {
    // Always throws; no fields of the value are written.
    android.support.v4.media.UncreatedTypeCast.check(object);
    // A null context passes the cast; another type raises ClassCastException.
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
