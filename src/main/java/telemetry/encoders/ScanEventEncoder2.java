/*
 * Declares the protobuf layout of a document-scan event: fourteen fields, from source (tag 1) to
 * numOfAttemptedCleanUpStrokes (tag 14), numbered in declaration order. The fields cover the
 * capture path (source, filter, auto-capture flags, trigger latency and gallery import time), the
 * image dimensions, the proposed and adjusted corners, shadow removal and the clean-up stroke
 * counts. All descriptors are built once in the static initializer and held by the singleton
 * INSTANCE.
 */
package telemetry.encoders;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} declaring the fields of a document scan event; encoding always fails.
 */
final class ScanEventEncoder2 implements ObjectEncoder {
  /**
   * INSTANCE is constructed before the static block, so the private constructor must not read any
   * descriptor.
   */
  static final ScanEventEncoder2 INSTANCE = new ScanEventEncoder2();
  private static final FieldDescriptor sourceDescriptor;
  private static final FieldDescriptor appliedFilterDescriptor;
  private static final FieldDescriptor isAutoCaptureManuallyTriggeredDescriptor;
  private static final FieldDescriptor isRotatedDescriptor;
  private static final FieldDescriptor hasLowConfidenceProposedCornersDescriptor;
  private static final FieldDescriptor autoCaptureTriggerLatencyMsDescriptor;
  private static final FieldDescriptor galleryImportProcessingMsDescriptor;
  private static final FieldDescriptor imageWidthDescriptor;
  private static final FieldDescriptor imageHeightDescriptor;
  private static final FieldDescriptor proposedCornersDescriptor;
  private static final FieldDescriptor adjustedCornersDescriptor;
  private static final FieldDescriptor isShadowRemovedDescriptor;
  private static final FieldDescriptor numOfAppliedCleanUpStrokesDescriptor;
  private static final FieldDescriptor numOfAttemptedCleanUpStrokesDescriptor;

  static {
    // Every descriptor is built the same way: name, AtProtobuf tag, build. Tags run from 1 to 14
    // with no gaps or repeats. A new field should take 15 rather than reuse a number, since
    // readers map bytes by tag.
    FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
    AtProtobuf sourceTag = new AtProtobuf();
    sourceTag.tag(1);
    sourceDescriptor = sourceBuilder.withProperty(sourceTag.build()).build();
    FieldDescriptor.Builder appliedFilterBuilder = FieldDescriptor.builder("appliedFilter");
    AtProtobuf appliedFilterTag = new AtProtobuf();
    appliedFilterTag.tag(2);
    appliedFilterDescriptor = appliedFilterBuilder.withProperty(appliedFilterTag.build()).build();
    // Tag 3 goes to the manual-trigger flag and tag 5 to the low-confidence corners flag. The
    // boolean flags are interleaved with other fields rather than grouped, so tags follow
    // declaration order, not type.
    FieldDescriptor.Builder isAutoCaptureManuallyTriggeredBuilder =
        FieldDescriptor.builder("isAutoCaptureManuallyTriggered");
    AtProtobuf isAutoCaptureManuallyTriggeredTag = new AtProtobuf();
    isAutoCaptureManuallyTriggeredTag.tag(3);
    isAutoCaptureManuallyTriggeredDescriptor =
        isAutoCaptureManuallyTriggeredBuilder
            .withProperty(isAutoCaptureManuallyTriggeredTag.build())
            .build();
    FieldDescriptor.Builder isRotatedBuilder = FieldDescriptor.builder("isRotated");
    AtProtobuf isRotatedTag = new AtProtobuf();
    isRotatedTag.tag(4);
    isRotatedDescriptor = isRotatedBuilder.withProperty(isRotatedTag.build()).build();
    FieldDescriptor.Builder hasLowConfidenceProposedCornersBuilder =
        FieldDescriptor.builder("hasLowConfidenceProposedCorners");
    AtProtobuf hasLowConfidenceProposedCornersTag = new AtProtobuf();
    hasLowConfidenceProposedCornersTag.tag(5);
    hasLowConfidenceProposedCornersDescriptor =
        hasLowConfidenceProposedCornersBuilder
            .withProperty(hasLowConfidenceProposedCornersTag.build())
            .build();
    // Tags 6 and 7 hold the two timing fields. Their Ms suffix only names the unit; nothing here
    // converts or checks the values.
    FieldDescriptor.Builder autoCaptureTriggerLatencyMsBuilder =
        FieldDescriptor.builder("autoCaptureTriggerLatencyMs");
    AtProtobuf autoCaptureTriggerLatencyMsTag = new AtProtobuf();
    autoCaptureTriggerLatencyMsTag.tag(6);
    autoCaptureTriggerLatencyMsDescriptor =
        autoCaptureTriggerLatencyMsBuilder
            .withProperty(autoCaptureTriggerLatencyMsTag.build())
            .build();
    FieldDescriptor.Builder galleryImportProcessingMsBuilder =
        FieldDescriptor.builder("galleryImportProcessingMs");
    AtProtobuf galleryImportProcessingMsTag = new AtProtobuf();
    galleryImportProcessingMsTag.tag(7);
    galleryImportProcessingMsDescriptor =
        galleryImportProcessingMsBuilder
            .withProperty(galleryImportProcessingMsTag.build())
            .build();
    // Width and height take tags 8 and 9 as separate fields, so a reader receives each dimension
    // on its own rather than as a pair.
    FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
    AtProtobuf imageWidthTag = new AtProtobuf();
    imageWidthTag.tag(8);
    imageWidthDescriptor = imageWidthBuilder.withProperty(imageWidthTag.build()).build();
    FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
    AtProtobuf imageHeightTag = new AtProtobuf();
    imageHeightTag.tag(9);
    imageHeightDescriptor = imageHeightBuilder.withProperty(imageHeightTag.build()).build();
    // proposedCorners (tag 10) and adjustedCorners (tag 11) are distinct fields, so both corner
    // sets can be recorded side by side under their own tags.
    FieldDescriptor.Builder proposedCornersBuilder = FieldDescriptor.builder("proposedCorners");
    AtProtobuf proposedCornersTag = new AtProtobuf();
    proposedCornersTag.tag(10);
    proposedCornersDescriptor =
        proposedCornersBuilder.withProperty(proposedCornersTag.build()).build();
    FieldDescriptor.Builder adjustedCornersBuilder = FieldDescriptor.builder("adjustedCorners");
    AtProtobuf adjustedCornersTag = new AtProtobuf();
    adjustedCornersTag.tag(11);
    adjustedCornersDescriptor =
        adjustedCornersBuilder.withProperty(adjustedCornersTag.build()).build();
    FieldDescriptor.Builder isShadowRemovedBuilder = FieldDescriptor.builder("isShadowRemoved");
    AtProtobuf isShadowRemovedTag = new AtProtobuf();
    isShadowRemovedTag.tag(12);
    isShadowRemovedDescriptor =
        isShadowRemovedBuilder.withProperty(isShadowRemovedTag.build()).build();
    // The applied and attempted clean-up stroke counts take the last two tags, 13 and 14.
    FieldDescriptor.Builder numOfAppliedCleanUpStrokesBuilder =
        FieldDescriptor.builder("numOfAppliedCleanUpStrokes");
    AtProtobuf numOfAppliedCleanUpStrokesTag = new AtProtobuf();
    numOfAppliedCleanUpStrokesTag.tag(13);
    numOfAppliedCleanUpStrokesDescriptor =
        numOfAppliedCleanUpStrokesBuilder
            .withProperty(numOfAppliedCleanUpStrokesTag.build())
            .build();
    FieldDescriptor.Builder numOfAttemptedCleanUpStrokesBuilder =
        FieldDescriptor.builder("numOfAttemptedCleanUpStrokes");
    AtProtobuf numOfAttemptedCleanUpStrokesTag = new AtProtobuf();
    numOfAttemptedCleanUpStrokesTag.tag(14);
    numOfAttemptedCleanUpStrokesDescriptor =
        numOfAttemptedCleanUpStrokesBuilder
            .withProperty(numOfAttemptedCleanUpStrokesTag.build())
            .build();
  }

  /**
   * The constructor is private, so INSTANCE is the only object of this class.
   */
  private ScanEventEncoder2() {
  }

  @Override
  public void encode(Object obj, Object context) {
    android.support.v4.media.UncreatedTypeCast.check(obj);
    // The context parameter is declared as Object, so this cast binds the call to
    // ObjectEncoderContext and raises ClassCastException for any other type.
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    // always fails with a NullPointerException
    throw null;
  }
}
