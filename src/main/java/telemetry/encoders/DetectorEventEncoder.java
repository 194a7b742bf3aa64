/*
 * Defines two singleton Firebase ObjectEncoders whose static blocks build protobuf field
 * descriptors. The outer encoder covers errorCode, imageInfo, isColdCall and detectorOptions under
 * tags 1 to 4. The nested LatencyEventEncoder covers durationMs, detectorOptions, eventType and
 * errorCode under tags 1 to 4. The two share field names but not numbering: for example, errorCode
 * is tag 1 in the outer encoder and tag 4 in the nested one. Each class keeps its instance in
 * INSTANCE behind a private constructor.
 */
package telemetry.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * ObjectEncoder for detector events. It adds detectorOptions as tag 4 to the errorCode, imageInfo and
 * isColdCall fields.
 */
final class DetectorEventEncoder implements ObjectEncoder {

  /**
   * This is built before the static block runs, so the constructor must not read any descriptor,
   * because each is still null at that point.
   */
  static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  private DetectorEventEncoder() {
  }

  private static final FieldDescriptor errorCodeDescriptor;
  private static final FieldDescriptor imageInfoDescriptor;
  private static final FieldDescriptor isColdCallDescriptor;
  private static final FieldDescriptor detectorOptionsDescriptor;

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
    AtProtobuf tagBuilder = new AtProtobuf();
    tagBuilder.tag(1);
    builder = builder.withProperty(tagBuilder.build());
    errorCodeDescriptor = builder.build();
    builder = FieldDescriptor.builder("imageInfo");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(2);
    builder = builder.withProperty(tagBuilder.build());
    imageInfoDescriptor = builder.build();
    builder = FieldDescriptor.builder("isColdCall");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(3);
    builder = builder.withProperty(tagBuilder.build());
    isColdCallDescriptor = builder.build();
    // Tag 4 extends the tag 1 to 3 layout that ErrorEventEncoder uses, so the first three fields
    // keep the same numbers in both messages.
    builder = FieldDescriptor.builder("detectorOptions");
    tagBuilder = new AtProtobuf();
    tagBuilder.tag(4);
    builder = builder.withProperty(tagBuilder.build());
    detectorOptionsDescriptor = builder.build();
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
    // Encoding always fails with a NullPointerException.
    throw null;
  }

  /**
   * As a static nested class, it has its own static initialization, which does not run just
   * because the outer class is loaded.
   */
  static final class LatencyEventEncoder implements ObjectEncoder {
    /**
     * This is declared ahead of the static block at the end of the class, so it is constructed
     * while all four descriptors are still null.
     */
    static final LatencyEventEncoder INSTANCE = new LatencyEventEncoder();
    private static final FieldDescriptor durationMsDescriptor;
    private static final FieldDescriptor detectorOptionsDescriptor;
    private static final FieldDescriptor eventTypeDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;

    private LatencyEventEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
      android.support.v4.media.UncreatedTypeCast.check(obj);
      // As in the outer encode, the untyped context is cast back, and a wrong type fails with
      // ClassCastException.
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
      throw null;
    }

    static {
      FieldDescriptor.Builder of = FieldDescriptor.builder("durationMs");
      AtProtobuf fieldTagBuilder = new AtProtobuf();
      fieldTagBuilder.tag(1);
      // This chains withProperty and build in one expression rather than reassigning the builder,
      // which is the same name-plus-tag construction as the outer class's step-by-step form.
      durationMsDescriptor = of.withProperty(fieldTagBuilder.build()).build();
      FieldDescriptor.Builder of2 = FieldDescriptor.builder("detectorOptions");
      AtProtobuf fieldTagBuilder2 = new AtProtobuf();
      fieldTagBuilder2.tag(2);
      detectorOptionsDescriptor = of2.withProperty(fieldTagBuilder2.build()).build();
      FieldDescriptor.Builder of3 = FieldDescriptor.builder("eventType");
      AtProtobuf fieldTagBuilder3 = new AtProtobuf();
      fieldTagBuilder3.tag(3);
      eventTypeDescriptor = of3.withProperty(fieldTagBuilder3.build()).build();
      FieldDescriptor.Builder of4 = FieldDescriptor.builder("errorCode");
      AtProtobuf fieldTagBuilder4 = new AtProtobuf();
      fieldTagBuilder4.tag(4);
      errorCodeDescriptor = of4.withProperty(fieldTagBuilder4.build()).build();
    }
  }
}
