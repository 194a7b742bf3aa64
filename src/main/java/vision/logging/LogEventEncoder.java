/*
 * Describes a protobuf message for the Firebase encoders library and writes one Envelope into it.
 * The static initializer builds ninety FieldDescriptor constants, each pairing a field name with
 * an AtProtobuf tag number, and Java finishes that block before encode can run, so encode always
 * reads fully built constants. INSTANCE is the ObjectEncoder: encode casts its two arguments, then
 * calls add on the context once per descriptor, in the order the fields are declared. Envelope
 * data reaches three descriptors, tags 1, 2 and 50, and each of the others gets a null literal.
 */
package vision.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

/**
 * Final and package-private with a private constructor, so INSTANCE is the one object of this
 * type. Every descriptor is static, so that object carries no state of its own and each encode
 * call reads the same ninety constants.
 */
final class LogEventEncoder implements ObjectEncoder {
    /**
     * Created when the class initializes, before the static block below assigns any descriptor,
     * because Java runs static initializers in source order. The empty constructor reads none of
     * the descriptors, so this order does no harm; a constructor that read one would see null at
     * this point.
     */
    static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * Tag 1. In encode it receives the Envelope's getClientInfo result, so the field name and the
     * accessor that feeds it differ; renaming either side leaves that pairing in encode to be kept
     * by hand.
     */
    private static final FieldDescriptor systemInfo;
    /**
     * Tag 2, filled from getEventName. The string given to FieldDescriptor.builder in the static
     * block is written separately from this identifier, and nothing ties the two together, so
     * renaming the Java field does not rename the descriptor's field name.
     */
    private static final FieldDescriptor eventName;
    /**
     * Tag 37 though declared third. Encode follows declaration order, which differs from tag
     * order, so neither a field's place in this list nor its place among the add calls tells its
     * number; only the static block fixes it.
     */
    private static final FieldDescriptor isThickClient;
    /**
     * Tag 61, far from both neighbours in the list (37 before it, 3 after it), which shows that
     * tags were not handed out by position in this list.
     */
    private static final FieldDescriptor clientType;
    /**
     * This and the next three model descriptors carry tags 3, 20, 4 and 29 in that order, so a new
     * model-related field needs its tag checked against the whole static block rather than taken
     * as the next number in this group.
     */
    private static final FieldDescriptor modelDownloadLogEvent;
    private static final FieldDescriptor customModelLoadLogEvent;
    private static final FieldDescriptor customModelInferenceLogEvent;
    private static final FieldDescriptor customModelCreateLogEvent;
    /**
     * The on-device feature descriptors that follow pair detection fields with small tags (face 5,
     * text 6, barcode 7) and load fields with much larger ones (59, 79, 58), so fields that look
     * related by name sit far apart in tag space.
     */
    private static final FieldDescriptor onDeviceFaceDetectionLogEvent;
    private static final FieldDescriptor onDeviceFaceLoadLogEvent;
    private static final FieldDescriptor onDeviceTextDetectionLogEvent;
    private static final FieldDescriptor onDeviceTextDetectionLoadLogEvent;
    private static final FieldDescriptor onDeviceBarcodeDetectionLogEvent;
    private static final FieldDescriptor onDeviceBarcodeLoadLogEvent;
    /**
     * Image-label create and load take adjacent tags 48 and 49, while the image-label detection
     * field right after them takes 18.
     */
    private static final FieldDescriptor onDeviceImageLabelCreateLogEvent;
    private static final FieldDescriptor onDeviceImageLabelLoadLogEvent;
    private static final FieldDescriptor onDeviceImageLabelDetectionLogEvent;
    /**
     * Object create, load and inference take 26, 27 and 28 in declaration order, one of the few
     * groups where list order and tag order agree.
     */
    private static final FieldDescriptor onDeviceObjectCreateLogEvent;
    private static final FieldDescriptor onDeviceObjectLoadLogEvent;
    private static final FieldDescriptor onDeviceObjectInferenceLogEvent;
    /**
     * Pose detection (44) and segmentation (45) line up with their aggregated forms further down
     * at 46 and 47.
     */
    private static final FieldDescriptor onDevicePoseDetectionLogEvent;
    private static final FieldDescriptor onDeviceSegmentationLogEvent;
    private static final FieldDescriptor onDeviceSmartReplyLogEvent;
    private static final FieldDescriptor onDeviceLanguageIdentificationLogEvent;
    private static final FieldDescriptor onDeviceTranslationLogEvent;
    /**
     * The ten cloud descriptors from here through cloudWebSearchDetectionLogEvent form the one
     * long run of consecutive tags, 8 through 17, in declaration order.
     */
    private static final FieldDescriptor cloudFaceDetectionLogEvent;
    private static final FieldDescriptor cloudCropHintDetectionLogEvent;
    private static final FieldDescriptor cloudDocumentTextDetectionLogEvent;
    private static final FieldDescriptor cloudImagePropertiesDetectionLogEvent;
    private static final FieldDescriptor cloudImageLabelDetectionLogEvent;
    private static final FieldDescriptor cloudLandmarkDetectionLogEvent;
    private static final FieldDescriptor cloudLogoDetectionLogEvent;
    private static final FieldDescriptor cloudSafeSearchDetectionLogEvent;
    private static final FieldDescriptor cloudTextDetectionLogEvent;
    private static final FieldDescriptor cloudWebSearchDetectionLogEvent;
    /**
     * Three AutoML image-labeling descriptors with tags 23, 24 and 25, in declaration order; their
     * aggregated inference form is tagged 30.
     */
    private static final FieldDescriptor automlImageLabelingCreateLogEvent;
    private static final FieldDescriptor automlImageLabelingLoadLogEvent;
    private static final FieldDescriptor automlImageLabelingInferenceLogEvent;
    /**
     * Model download status and model deletion take tags 39 and 40. Across the class, tags run
     * from 1 to 93 and no number is given to two descriptors, so a new field's tag has to be
     * checked against all of them.
     */
    private static final FieldDescriptor isModelDownloadedLogEvent;
    private static final FieldDescriptor deleteModelLogEvent;
    /**
     * The aggregated descriptors do not share one run: tags 30 to 36 cover the first seven, pose
     * and segmentation take 46 and 47, and the later aggregated fields take 73, 77, 84 and 93.
     */
    private static final FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEvent;
    private static final FieldDescriptor aggregatedCustomModelInferenceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceFaceDetectionLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceObjectInferenceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceTextDetectionLogEvent;
    private static final FieldDescriptor aggregatedOnDevicePoseDetectionLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceSegmentationLogEvent;
    /**
     * Tag 69, well above the tags of the fields declared around it; its plural name changes
     * nothing here, since encode gives it a single null like the other unfilled fields.
     */
    private static final FieldDescriptor pipelineAccelerationInferenceEvents;
    private static final FieldDescriptor remoteConfigLogEvent;
    /**
     * Tag 50. The only descriptor beyond the first two that receives Envelope data: encode passes
     * getPayload here, so whatever object the Envelope holds as payload is written under this name
     * and number.
     */
    private static final FieldDescriptor inputImageConstructionLogEvent;
    private static final FieldDescriptor leakedHandleEvent;
    private static final FieldDescriptor cameraSourceLogEvent;
    /**
     * Optional-module descriptors are spread over tags 53, 54, 60, 85 to 87, 55, 65, 66, 68, 78,
     * 80, 88 and 89 rather than kept in one block.
     */
    private static final FieldDescriptor imageLabelOptionalModuleLogEvent;
    private static final FieldDescriptor languageIdentificationOptionalModuleLogEvent;
    private static final FieldDescriptor faceDetectionOptionalModuleLogEvent;
    private static final FieldDescriptor documentDetectionOptionalModuleLogEvent;
    private static final FieldDescriptor documentCroppingOptionalModuleLogEvent;
    private static final FieldDescriptor documentEnhancementOptionalModuleLogEvent;
    private static final FieldDescriptor nlClassifierOptionalModuleLogEvent;
    private static final FieldDescriptor nlClassifierClientLibraryLogEvent;
    private static final FieldDescriptor accelerationAllowlistLogEvent;
    /**
     * Toxicity create, load and inference take 62, 63 and 64, directly after clientType's 61.
     */
    private static final FieldDescriptor toxicityDetectionCreateEvent;
    private static final FieldDescriptor toxicityDetectionLoadEvent;
    private static final FieldDescriptor toxicityDetectionInferenceEvent;
    private static final FieldDescriptor barcodeDetectionOptionalModuleLogEvent;
    private static final FieldDescriptor customImageLabelOptionalModuleLogEvent;
    private static final FieldDescriptor codeScannerScanApiEvent;
    private static final FieldDescriptor codeScannerOptionalModuleEvent;
    /**
     * Explicit-content create, load, inference and aggregated take 70 to 73, the same four-field
     * shape used by face mesh (74 to 77), image quality analysis (81 to 84) and image captioning
     * (90 to 93) below.
     */
    private static final FieldDescriptor onDeviceExplicitContentCreateLogEvent;
    private static final FieldDescriptor onDeviceExplicitContentLoadLogEvent;
    private static final FieldDescriptor onDeviceExplicitContentInferenceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceExplicitContentLogEvent;
    private static final FieldDescriptor onDeviceFaceMeshCreateLogEvent;
    private static final FieldDescriptor onDeviceFaceMeshLoadLogEvent;
    private static final FieldDescriptor onDeviceFaceMeshLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceFaceMeshLogEvent;
    private static final FieldDescriptor smartReplyOptionalModuleLogEvent;
    private static final FieldDescriptor textDetectionOptionalModuleLogEvent;
    private static final FieldDescriptor onDeviceImageQualityAnalysisCreateLogEvent;
    private static final FieldDescriptor onDeviceImageQualityAnalysisLoadLogEvent;
    private static final FieldDescriptor onDeviceImageQualityAnalysisLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceImageQualityAnalysisLogEvent;
    private static final FieldDescriptor imageQualityAnalysisOptionalModuleLogEvent;
    private static final FieldDescriptor imageCaptioningOptionalModuleLogEvent;
    private static final FieldDescriptor onDeviceImageCaptioningCreateLogEvent;
    private static final FieldDescriptor onDeviceImageCaptioningLoadLogEvent;
    private static final FieldDescriptor onDeviceImageCaptioningInferenceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceImageCaptioningInferenceLogEvent;

    static {
        // Every descriptor is built in the same three steps, shown here for tag 1: start a
        // FieldDescriptor builder with the field name, make an AtProtobuf builder and set its tag,
        // then attach the built annotation through withProperty and build the descriptor. Each
        // static final field must be assigned exactly once in this block, or the class does not
        // compile, so adding a field means adding one such group.
        FieldDescriptor.Builder systemInfoBuilder = FieldDescriptor.builder("systemInfo");
        // Only tag is set on this AtProtobuf builder, so any other property it offers stays at the
        // library's default for this and every later descriptor.
        AtProtobuf systemInfoTag = AtProtobuf.builder();
        // In protobuf wire format each value is keyed by this number, so changing a tag changes
        // which field a reader sees, even when the name string stays the same.
        systemInfoTag.tag(1);
        // The built annotation is stored on the descriptor, and the descriptor goes into the
        // static final field, which then stays fixed for the life of the class.
        systemInfo = systemInfoBuilder.withProperty(systemInfoTag.build()).build();
        FieldDescriptor.Builder eventNameBuilder = FieldDescriptor.builder("eventName");
        AtProtobuf eventNameTag = AtProtobuf.builder();
        eventNameTag.tag(2);
        eventName = eventNameBuilder.withProperty(eventNameTag.build()).build();
        // Built third but tagged 37. The static block follows the same order as the field list and
        // encode, so the three lists can be compared line by line even though the tags jump
        // around.
        FieldDescriptor.Builder isThickClientBuilder = FieldDescriptor.builder("isThickClient");
        AtProtobuf isThickClientTag = AtProtobuf.builder();
        isThickClientTag.tag(37);
        isThickClient = isThickClientBuilder.withProperty(isThickClientTag.build()).build();
        FieldDescriptor.Builder clientTypeBuilder = FieldDescriptor.builder("clientType");
        AtProtobuf clientTypeTag = AtProtobuf.builder();
        clientTypeTag.tag(61);
        clientType = clientTypeBuilder.withProperty(clientTypeTag.build()).build();
        // Tag 3 is the lowest number after the two Envelope-backed fields; the next three groups
        // jump to 20, 4 and 29.
        FieldDescriptor.Builder modelDownloadLogEventBuilder = FieldDescriptor.builder("modelDownloadLogEvent");
        AtProtobuf modelDownloadLogEventTag = AtProtobuf.builder();
        modelDownloadLogEventTag.tag(3);
        modelDownloadLogEvent = modelDownloadLogEventBuilder.withProperty(modelDownloadLogEventTag.build()).build();
        // From here on each group splits the builder call over two lines; only the layout differs
        // from the first four groups, not the steps.
        FieldDescriptor.Builder customModelLoadLogEventBuilder = FieldDescriptor
                .builder("customModelLoadLogEvent");
        AtProtobuf customModelLoadLogEventTag = AtProtobuf.builder();
        customModelLoadLogEventTag.tag(20);
        customModelLoadLogEvent = customModelLoadLogEventBuilder.withProperty(customModelLoadLogEventTag.build()).build();
        FieldDescriptor.Builder customModelInferenceLogEventBuilder = FieldDescriptor
                .builder("customModelInferenceLogEvent");
        AtProtobuf customModelInferenceLogEventTag = AtProtobuf.builder();
        customModelInferenceLogEventTag.tag(4);
        customModelInferenceLogEvent = customModelInferenceLogEventBuilder.withProperty(customModelInferenceLogEventTag.build()).build();
        FieldDescriptor.Builder customModelCreateLogEventBuilder = FieldDescriptor
                .builder("customModelCreateLogEvent");
        AtProtobuf customModelCreateLogEventTag = AtProtobuf.builder();
        customModelCreateLogEventTag.tag(29);
        customModelCreateLogEvent = customModelCreateLogEventBuilder.withProperty(customModelCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceDetectionLogEvent");
        AtProtobuf onDeviceFaceDetectionLogEventTag = AtProtobuf.builder();
        onDeviceFaceDetectionLogEventTag.tag(5);
        onDeviceFaceDetectionLogEvent = onDeviceFaceDetectionLogEventBuilder.withProperty(onDeviceFaceDetectionLogEventTag.build()).build();
        // Face load takes 59 while face detection above has 5; load fields keep no fixed offset
        // from their detection fields, as 59, 79 and 58 show.
        FieldDescriptor.Builder onDeviceFaceLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceLoadLogEvent");
        AtProtobuf onDeviceFaceLoadLogEventTag = AtProtobuf.builder();
        onDeviceFaceLoadLogEventTag.tag(59);
        onDeviceFaceLoadLogEvent = onDeviceFaceLoadLogEventBuilder.withProperty(onDeviceFaceLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceTextDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceTextDetectionLogEvent");
        AtProtobuf onDeviceTextDetectionLogEventTag = AtProtobuf.builder();
        onDeviceTextDetectionLogEventTag.tag(6);
        onDeviceTextDetectionLogEvent = onDeviceTextDetectionLogEventBuilder.withProperty(onDeviceTextDetectionLogEventTag.build()).build();
        // Tag 79 sits between the smart reply optional module (78) and the text detection optional
        // module (80), both built much later in this block.
        FieldDescriptor.Builder onDeviceTextDetectionLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceTextDetectionLoadLogEvent");
        AtProtobuf onDeviceTextDetectionLoadLogEventTag = AtProtobuf.builder();
        onDeviceTextDetectionLoadLogEventTag.tag(79);
        onDeviceTextDetectionLoadLogEvent = onDeviceTextDetectionLoadLogEventBuilder.withProperty(onDeviceTextDetectionLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceBarcodeDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceBarcodeDetectionLogEvent");
        AtProtobuf onDeviceBarcodeDetectionLogEventTag = AtProtobuf.builder();
        onDeviceBarcodeDetectionLogEventTag.tag(7);
        onDeviceBarcodeDetectionLogEvent = onDeviceBarcodeDetectionLogEventBuilder.withProperty(onDeviceBarcodeDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceBarcodeLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceBarcodeLoadLogEvent");
        AtProtobuf onDeviceBarcodeLoadLogEventTag = AtProtobuf.builder();
        onDeviceBarcodeLoadLogEventTag.tag(58);
        onDeviceBarcodeLoadLogEvent = onDeviceBarcodeLoadLogEventBuilder.withProperty(onDeviceBarcodeLoadLogEventTag.build()).build();
        // Tags 48 and 49 for image-label create and load come before the detection group's 18 in
        // build order; build order has no effect on the numbers.
        FieldDescriptor.Builder onDeviceImageLabelCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelCreateLogEvent");
        AtProtobuf onDeviceImageLabelCreateLogEventTag = AtProtobuf.builder();
        onDeviceImageLabelCreateLogEventTag.tag(48);
        onDeviceImageLabelCreateLogEvent = onDeviceImageLabelCreateLogEventBuilder.withProperty(onDeviceImageLabelCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageLabelLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelLoadLogEvent");
        AtProtobuf onDeviceImageLabelLoadLogEventTag = AtProtobuf.builder();
        onDeviceImageLabelLoadLogEventTag.tag(49);
        onDeviceImageLabelLoadLogEvent = onDeviceImageLabelLoadLogEventBuilder.withProperty(onDeviceImageLabelLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelDetectionLogEvent");
        AtProtobuf onDeviceImageLabelDetectionLogEventTag = AtProtobuf.builder();
        onDeviceImageLabelDetectionLogEventTag.tag(18);
        onDeviceImageLabelDetectionLogEvent = onDeviceImageLabelDetectionLogEventBuilder.withProperty(onDeviceImageLabelDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceObjectCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectCreateLogEvent");
        AtProtobuf onDeviceObjectCreateLogEventTag = AtProtobuf.builder();
        onDeviceObjectCreateLogEventTag.tag(26);
        onDeviceObjectCreateLogEvent = onDeviceObjectCreateLogEventBuilder.withProperty(onDeviceObjectCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceObjectLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectLoadLogEvent");
        AtProtobuf onDeviceObjectLoadLogEventTag = AtProtobuf.builder();
        onDeviceObjectLoadLogEventTag.tag(27);
        onDeviceObjectLoadLogEvent = onDeviceObjectLoadLogEventBuilder.withProperty(onDeviceObjectLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceObjectInferenceLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectInferenceLogEvent");
        AtProtobuf onDeviceObjectInferenceLogEventTag = AtProtobuf.builder();
        onDeviceObjectInferenceLogEventTag.tag(28);
        onDeviceObjectInferenceLogEvent = onDeviceObjectInferenceLogEventBuilder.withProperty(onDeviceObjectInferenceLogEventTag.build()).build();
        // Pose detection and segmentation use 44 and 45; their aggregated forms further down use
        // 46 and 47, so the four tags form one consecutive block split across two places.
        FieldDescriptor.Builder onDevicePoseDetectionLogEventBuilder = FieldDescriptor
                .builder("onDevicePoseDetectionLogEvent");
        AtProtobuf onDevicePoseDetectionLogEventTag = AtProtobuf.builder();
        onDevicePoseDetectionLogEventTag.tag(44);
        onDevicePoseDetectionLogEvent = onDevicePoseDetectionLogEventBuilder.withProperty(onDevicePoseDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceSegmentationLogEventBuilder = FieldDescriptor
                .builder("onDeviceSegmentationLogEvent");
        AtProtobuf onDeviceSegmentationLogEventTag = AtProtobuf.builder();
        onDeviceSegmentationLogEventTag.tag(45);
        onDeviceSegmentationLogEvent = onDeviceSegmentationLogEventBuilder.withProperty(onDeviceSegmentationLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceSmartReplyLogEventBuilder = FieldDescriptor
                .builder("onDeviceSmartReplyLogEvent");
        AtProtobuf onDeviceSmartReplyLogEventTag = AtProtobuf.builder();
        onDeviceSmartReplyLogEventTag.tag(19);
        onDeviceSmartReplyLogEvent = onDeviceSmartReplyLogEventBuilder.withProperty(onDeviceSmartReplyLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceLanguageIdentificationLogEventBuilder = FieldDescriptor
                .builder("onDeviceLanguageIdentificationLogEvent");
        AtProtobuf onDeviceLanguageIdentificationLogEventTag = AtProtobuf.builder();
        onDeviceLanguageIdentificationLogEventTag.tag(21);
        onDeviceLanguageIdentificationLogEvent = onDeviceLanguageIdentificationLogEventBuilder.withProperty(onDeviceLanguageIdentificationLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceTranslationLogEventBuilder = FieldDescriptor
                .builder("onDeviceTranslationLogEvent");
        AtProtobuf onDeviceTranslationLogEventTag = AtProtobuf.builder();
        onDeviceTranslationLogEventTag.tag(22);
        onDeviceTranslationLogEvent = onDeviceTranslationLogEventBuilder.withProperty(onDeviceTranslationLogEventTag.build()).build();
        // The cloud groups from here read their tags in strict sequence, 8 through 17, one per
        // builder.
        FieldDescriptor.Builder cloudFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudFaceDetectionLogEvent");
        AtProtobuf cloudFaceDetectionLogEventTag = AtProtobuf.builder();
        cloudFaceDetectionLogEventTag.tag(8);
        cloudFaceDetectionLogEvent = cloudFaceDetectionLogEventBuilder.withProperty(cloudFaceDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudCropHintDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudCropHintDetectionLogEvent");
        AtProtobuf cloudCropHintDetectionLogEventTag = AtProtobuf.builder();
        cloudCropHintDetectionLogEventTag.tag(9);
        cloudCropHintDetectionLogEvent = cloudCropHintDetectionLogEventBuilder.withProperty(cloudCropHintDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudDocumentTextDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudDocumentTextDetectionLogEvent");
        AtProtobuf cloudDocumentTextDetectionLogEventTag = AtProtobuf.builder();
        cloudDocumentTextDetectionLogEventTag.tag(10);
        cloudDocumentTextDetectionLogEvent = cloudDocumentTextDetectionLogEventBuilder.withProperty(cloudDocumentTextDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudImagePropertiesDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudImagePropertiesDetectionLogEvent");
        AtProtobuf cloudImagePropertiesDetectionLogEventTag = AtProtobuf.builder();
        cloudImagePropertiesDetectionLogEventTag.tag(11);
        cloudImagePropertiesDetectionLogEvent = cloudImagePropertiesDetectionLogEventBuilder.withProperty(cloudImagePropertiesDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudImageLabelDetectionLogEvent");
        AtProtobuf cloudImageLabelDetectionLogEventTag = AtProtobuf.builder();
        cloudImageLabelDetectionLogEventTag.tag(12);
        cloudImageLabelDetectionLogEvent = cloudImageLabelDetectionLogEventBuilder.withProperty(cloudImageLabelDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudLandmarkDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudLandmarkDetectionLogEvent");
        AtProtobuf cloudLandmarkDetectionLogEventTag = AtProtobuf.builder();
        cloudLandmarkDetectionLogEventTag.tag(13);
        cloudLandmarkDetectionLogEvent = cloudLandmarkDetectionLogEventBuilder.withProperty(cloudLandmarkDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudLogoDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudLogoDetectionLogEvent");
        AtProtobuf cloudLogoDetectionLogEventTag = AtProtobuf.builder();
        cloudLogoDetectionLogEventTag.tag(14);
        cloudLogoDetectionLogEvent = cloudLogoDetectionLogEventBuilder.withProperty(cloudLogoDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudSafeSearchDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudSafeSearchDetectionLogEvent");
        AtProtobuf cloudSafeSearchDetectionLogEventTag = AtProtobuf.builder();
        cloudSafeSearchDetectionLogEventTag.tag(15);
        cloudSafeSearchDetectionLogEvent = cloudSafeSearchDetectionLogEventBuilder.withProperty(cloudSafeSearchDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudTextDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudTextDetectionLogEvent");
        AtProtobuf cloudTextDetectionLogEventTag = AtProtobuf.builder();
        cloudTextDetectionLogEventTag.tag(16);
        cloudTextDetectionLogEvent = cloudTextDetectionLogEventBuilder.withProperty(cloudTextDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder cloudWebSearchDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudWebSearchDetectionLogEvent");
        AtProtobuf cloudWebSearchDetectionLogEventTag = AtProtobuf.builder();
        cloudWebSearchDetectionLogEventTag.tag(17);
        cloudWebSearchDetectionLogEvent = cloudWebSearchDetectionLogEventBuilder.withProperty(cloudWebSearchDetectionLogEventTag.build()).build();
        // AutoML create, load and inference take 23, 24 and 25, filling the gap between
        // translation's 22 and object create's 26.
        FieldDescriptor.Builder automlImageLabelingCreateLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingCreateLogEvent");
        AtProtobuf automlImageLabelingCreateLogEventTag = AtProtobuf.builder();
        automlImageLabelingCreateLogEventTag.tag(23);
        automlImageLabelingCreateLogEvent = automlImageLabelingCreateLogEventBuilder.withProperty(automlImageLabelingCreateLogEventTag.build()).build();
        FieldDescriptor.Builder automlImageLabelingLoadLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingLoadLogEvent");
        AtProtobuf automlImageLabelingLoadLogEventTag = AtProtobuf.builder();
        automlImageLabelingLoadLogEventTag.tag(24);
        automlImageLabelingLoadLogEvent = automlImageLabelingLoadLogEventBuilder.withProperty(automlImageLabelingLoadLogEventTag.build()).build();
        FieldDescriptor.Builder automlImageLabelingInferenceLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingInferenceLogEvent");
        AtProtobuf automlImageLabelingInferenceLogEventTag = AtProtobuf.builder();
        automlImageLabelingInferenceLogEventTag.tag(25);
        automlImageLabelingInferenceLogEvent = automlImageLabelingInferenceLogEventBuilder.withProperty(automlImageLabelingInferenceLogEventTag.build()).build();
        // Model download status and deletion take 39 and 40.
        FieldDescriptor.Builder isModelDownloadedLogEventBuilder = FieldDescriptor
                .builder("isModelDownloadedLogEvent");
        AtProtobuf isModelDownloadedLogEventTag = AtProtobuf.builder();
        isModelDownloadedLogEventTag.tag(39);
        isModelDownloadedLogEvent = isModelDownloadedLogEventBuilder.withProperty(isModelDownloadedLogEventTag.build()).build();
        FieldDescriptor.Builder deleteModelLogEventBuilder = FieldDescriptor
                .builder("deleteModelLogEvent");
        AtProtobuf deleteModelLogEventTag = AtProtobuf.builder();
        deleteModelLogEventTag.tag(40);
        deleteModelLogEvent = deleteModelLogEventBuilder.withProperty(deleteModelLogEventTag.build()).build();
        // The seven aggregated groups from here take 30 through 36 in build order, the second long
        // consecutive run after the cloud groups.
        FieldDescriptor.Builder aggregatedAutomlImageLabelingInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        AtProtobuf aggregatedAutomlImageLabelingInferenceLogEventTag = AtProtobuf.builder();
        aggregatedAutomlImageLabelingInferenceLogEventTag.tag(30);
        aggregatedAutomlImageLabelingInferenceLogEvent = aggregatedAutomlImageLabelingInferenceLogEventBuilder.withProperty(aggregatedAutomlImageLabelingInferenceLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedCustomModelInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedCustomModelInferenceLogEvent");
        AtProtobuf aggregatedCustomModelInferenceLogEventTag = AtProtobuf.builder();
        aggregatedCustomModelInferenceLogEventTag.tag(31);
        aggregatedCustomModelInferenceLogEvent = aggregatedCustomModelInferenceLogEventBuilder.withProperty(aggregatedCustomModelInferenceLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceFaceDetectionLogEvent");
        AtProtobuf aggregatedOnDeviceFaceDetectionLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceFaceDetectionLogEventTag.tag(32);
        aggregatedOnDeviceFaceDetectionLogEvent = aggregatedOnDeviceFaceDetectionLogEventBuilder.withProperty(aggregatedOnDeviceFaceDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceBarcodeDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        AtProtobuf aggregatedOnDeviceBarcodeDetectionLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceBarcodeDetectionLogEventTag.tag(33);
        aggregatedOnDeviceBarcodeDetectionLogEvent = aggregatedOnDeviceBarcodeDetectionLogEventBuilder.withProperty(aggregatedOnDeviceBarcodeDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        AtProtobuf aggregatedOnDeviceImageLabelDetectionLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceImageLabelDetectionLogEventTag.tag(34);
        aggregatedOnDeviceImageLabelDetectionLogEvent = aggregatedOnDeviceImageLabelDetectionLogEventBuilder.withProperty(aggregatedOnDeviceImageLabelDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceObjectInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceObjectInferenceLogEvent");
        AtProtobuf aggregatedOnDeviceObjectInferenceLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceObjectInferenceLogEventTag.tag(35);
        aggregatedOnDeviceObjectInferenceLogEvent = aggregatedOnDeviceObjectInferenceLogEventBuilder.withProperty(aggregatedOnDeviceObjectInferenceLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceTextDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceTextDetectionLogEvent");
        AtProtobuf aggregatedOnDeviceTextDetectionLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceTextDetectionLogEventTag.tag(36);
        aggregatedOnDeviceTextDetectionLogEvent = aggregatedOnDeviceTextDetectionLogEventBuilder.withProperty(aggregatedOnDeviceTextDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDevicePoseDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDevicePoseDetectionLogEvent");
        AtProtobuf aggregatedOnDevicePoseDetectionLogEventTag = AtProtobuf.builder();
        aggregatedOnDevicePoseDetectionLogEventTag.tag(46);
        aggregatedOnDevicePoseDetectionLogEvent = aggregatedOnDevicePoseDetectionLogEventBuilder.withProperty(aggregatedOnDevicePoseDetectionLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceSegmentationLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceSegmentationLogEvent");
        AtProtobuf aggregatedOnDeviceSegmentationLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceSegmentationLogEventTag.tag(47);
        aggregatedOnDeviceSegmentationLogEvent = aggregatedOnDeviceSegmentationLogEventBuilder.withProperty(aggregatedOnDeviceSegmentationLogEventTag.build()).build();
        // Tag 69 places this field between codeScannerOptionalModuleEvent (68) and the
        // explicit-content create event (70) by number, although it is built well before both.
        FieldDescriptor.Builder pipelineAccelerationInferenceEventsBuilder = FieldDescriptor
                .builder("pipelineAccelerationInferenceEvents");
        AtProtobuf pipelineAccelerationInferenceEventsTag = AtProtobuf.builder();
        pipelineAccelerationInferenceEventsTag.tag(69);
        pipelineAccelerationInferenceEvents = pipelineAccelerationInferenceEventsBuilder.withProperty(pipelineAccelerationInferenceEventsTag.build()).build();
        // Remote config takes tag 42.
        FieldDescriptor.Builder remoteConfigLogEventBuilder = FieldDescriptor
                .builder("remoteConfigLogEvent");
        AtProtobuf remoteConfigLogEventTag = AtProtobuf.builder();
        remoteConfigLogEventTag.tag(42);
        remoteConfigLogEvent = remoteConfigLogEventBuilder.withProperty(remoteConfigLogEventTag.build()).build();
        // Tag 50 is the number under which encode writes the Envelope payload; changing it moves
        // the payload to another protobuf field for any reader that keys fields by number.
        FieldDescriptor.Builder inputImageConstructionLogEventBuilder = FieldDescriptor
                .builder("inputImageConstructionLogEvent");
        AtProtobuf inputImageConstructionLogEventTag = AtProtobuf.builder();
        inputImageConstructionLogEventTag.tag(50);
        inputImageConstructionLogEvent = inputImageConstructionLogEventBuilder.withProperty(inputImageConstructionLogEventTag.build()).build();
        // Leaked handle (51) and camera source (52) continue the run begun by the input image
        // field at 50, which the optional modules extend with 53 and 54.
        FieldDescriptor.Builder leakedHandleEventBuilder = FieldDescriptor
                .builder("leakedHandleEvent");
        AtProtobuf leakedHandleEventTag = AtProtobuf.builder();
        leakedHandleEventTag.tag(51);
        leakedHandleEvent = leakedHandleEventBuilder.withProperty(leakedHandleEventTag.build()).build();
        FieldDescriptor.Builder cameraSourceLogEventBuilder = FieldDescriptor
                .builder("cameraSourceLogEvent");
        AtProtobuf cameraSourceLogEventTag = AtProtobuf.builder();
        cameraSourceLogEventTag.tag(52);
        cameraSourceLogEvent = cameraSourceLogEventBuilder.withProperty(cameraSourceLogEventTag.build()).build();
        FieldDescriptor.Builder imageLabelOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("imageLabelOptionalModuleLogEvent");
        AtProtobuf imageLabelOptionalModuleLogEventTag = AtProtobuf.builder();
        imageLabelOptionalModuleLogEventTag.tag(53);
        imageLabelOptionalModuleLogEvent = imageLabelOptionalModuleLogEventBuilder.withProperty(imageLabelOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder languageIdentificationOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("languageIdentificationOptionalModuleLogEvent");
        AtProtobuf languageIdentificationOptionalModuleLogEventTag = AtProtobuf.builder();
        languageIdentificationOptionalModuleLogEventTag.tag(54);
        languageIdentificationOptionalModuleLogEvent = languageIdentificationOptionalModuleLogEventBuilder.withProperty(languageIdentificationOptionalModuleLogEventTag.build()).build();
        // Face detection optional module takes 60, one below clientType's 61 and one above face
        // load's 59.
        FieldDescriptor.Builder faceDetectionOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("faceDetectionOptionalModuleLogEvent");
        AtProtobuf faceDetectionOptionalModuleLogEventTag = AtProtobuf.builder();
        faceDetectionOptionalModuleLogEventTag.tag(60);
        faceDetectionOptionalModuleLogEvent = faceDetectionOptionalModuleLogEventBuilder.withProperty(faceDetectionOptionalModuleLogEventTag.build()).build();
        // Document detection, cropping and enhancement take 85, 86 and 87, consecutive with each
        // other but not with the optional-module groups around them.
        FieldDescriptor.Builder documentDetectionOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("documentDetectionOptionalModuleLogEvent");
        AtProtobuf documentDetectionOptionalModuleLogEventTag = AtProtobuf.builder();
        documentDetectionOptionalModuleLogEventTag.tag(85);
        documentDetectionOptionalModuleLogEvent = documentDetectionOptionalModuleLogEventBuilder.withProperty(documentDetectionOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder documentCroppingOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("documentCroppingOptionalModuleLogEvent");
        AtProtobuf documentCroppingOptionalModuleLogEventTag = AtProtobuf.builder();
        documentCroppingOptionalModuleLogEventTag.tag(86);
        documentCroppingOptionalModuleLogEvent = documentCroppingOptionalModuleLogEventBuilder.withProperty(documentCroppingOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder documentEnhancementOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("documentEnhancementOptionalModuleLogEvent");
        AtProtobuf documentEnhancementOptionalModuleLogEventTag = AtProtobuf.builder();
        documentEnhancementOptionalModuleLogEventTag.tag(87);
        documentEnhancementOptionalModuleLogEvent = documentEnhancementOptionalModuleLogEventBuilder.withProperty(documentEnhancementOptionalModuleLogEventTag.build()).build();
        // NL classifier optional module (55) and client library (56) come just before the
        // acceleration allowlist at 57.
        FieldDescriptor.Builder nlClassifierOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("nlClassifierOptionalModuleLogEvent");
        AtProtobuf nlClassifierOptionalModuleLogEventTag = AtProtobuf.builder();
        nlClassifierOptionalModuleLogEventTag.tag(55);
        nlClassifierOptionalModuleLogEvent = nlClassifierOptionalModuleLogEventBuilder.withProperty(nlClassifierOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder nlClassifierClientLibraryLogEventBuilder = FieldDescriptor
                .builder("nlClassifierClientLibraryLogEvent");
        AtProtobuf nlClassifierClientLibraryLogEventTag = AtProtobuf.builder();
        nlClassifierClientLibraryLogEventTag.tag(56);
        nlClassifierClientLibraryLogEvent = nlClassifierClientLibraryLogEventBuilder.withProperty(nlClassifierClientLibraryLogEventTag.build()).build();
        FieldDescriptor.Builder accelerationAllowlistLogEventBuilder = FieldDescriptor
                .builder("accelerationAllowlistLogEvent");
        AtProtobuf accelerationAllowlistLogEventTag = AtProtobuf.builder();
        accelerationAllowlistLogEventTag.tag(57);
        accelerationAllowlistLogEvent = accelerationAllowlistLogEventBuilder.withProperty(accelerationAllowlistLogEventTag.build()).build();
        FieldDescriptor.Builder toxicityDetectionCreateEventBuilder = FieldDescriptor
                .builder("toxicityDetectionCreateEvent");
        AtProtobuf toxicityDetectionCreateEventTag = AtProtobuf.builder();
        toxicityDetectionCreateEventTag.tag(62);
        toxicityDetectionCreateEvent = toxicityDetectionCreateEventBuilder.withProperty(toxicityDetectionCreateEventTag.build()).build();
        FieldDescriptor.Builder toxicityDetectionLoadEventBuilder = FieldDescriptor
                .builder("toxicityDetectionLoadEvent");
        AtProtobuf toxicityDetectionLoadEventTag = AtProtobuf.builder();
        toxicityDetectionLoadEventTag.tag(63);
        toxicityDetectionLoadEvent = toxicityDetectionLoadEventBuilder.withProperty(toxicityDetectionLoadEventTag.build()).build();
        FieldDescriptor.Builder toxicityDetectionInferenceEventBuilder = FieldDescriptor
                .builder("toxicityDetectionInferenceEvent");
        AtProtobuf toxicityDetectionInferenceEventTag = AtProtobuf.builder();
        toxicityDetectionInferenceEventTag.tag(64);
        toxicityDetectionInferenceEvent = toxicityDetectionInferenceEventBuilder.withProperty(toxicityDetectionInferenceEventTag.build()).build();
        // Barcode optional module 65, custom image label optional module 66, code scanner scan API
        // 67 and code scanner optional module 68 run in sequence.
        FieldDescriptor.Builder barcodeDetectionOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("barcodeDetectionOptionalModuleLogEvent");
        AtProtobuf barcodeDetectionOptionalModuleLogEventTag = AtProtobuf.builder();
        barcodeDetectionOptionalModuleLogEventTag.tag(65);
        barcodeDetectionOptionalModuleLogEvent = barcodeDetectionOptionalModuleLogEventBuilder.withProperty(barcodeDetectionOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder customImageLabelOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("customImageLabelOptionalModuleLogEvent");
        AtProtobuf customImageLabelOptionalModuleLogEventTag = AtProtobuf.builder();
        customImageLabelOptionalModuleLogEventTag.tag(66);
        customImageLabelOptionalModuleLogEvent = customImageLabelOptionalModuleLogEventBuilder.withProperty(customImageLabelOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder codeScannerScanApiEventBuilder = FieldDescriptor
                .builder("codeScannerScanApiEvent");
        AtProtobuf codeScannerScanApiEventTag = AtProtobuf.builder();
        codeScannerScanApiEventTag.tag(67);
        codeScannerScanApiEvent = codeScannerScanApiEventBuilder.withProperty(codeScannerScanApiEventTag.build()).build();
        FieldDescriptor.Builder codeScannerOptionalModuleEventBuilder = FieldDescriptor
                .builder("codeScannerOptionalModuleEvent");
        AtProtobuf codeScannerOptionalModuleEventTag = AtProtobuf.builder();
        codeScannerOptionalModuleEventTag.tag(68);
        codeScannerOptionalModuleEvent = codeScannerOptionalModuleEventBuilder.withProperty(codeScannerOptionalModuleEventTag.build()).build();
        // Explicit-content create, load, inference and aggregated take 70 to 73 in build order.
        FieldDescriptor.Builder onDeviceExplicitContentCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceExplicitContentCreateLogEvent");
        AtProtobuf onDeviceExplicitContentCreateLogEventTag = AtProtobuf.builder();
        onDeviceExplicitContentCreateLogEventTag.tag(70);
        onDeviceExplicitContentCreateLogEvent = onDeviceExplicitContentCreateLogEventBuilder.withProperty(onDeviceExplicitContentCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceExplicitContentLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceExplicitContentLoadLogEvent");
        AtProtobuf onDeviceExplicitContentLoadLogEventTag = AtProtobuf.builder();
        onDeviceExplicitContentLoadLogEventTag.tag(71);
        onDeviceExplicitContentLoadLogEvent = onDeviceExplicitContentLoadLogEventBuilder.withProperty(onDeviceExplicitContentLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceExplicitContentInferenceLogEventBuilder = FieldDescriptor
                .builder("onDeviceExplicitContentInferenceLogEvent");
        AtProtobuf onDeviceExplicitContentInferenceLogEventTag = AtProtobuf.builder();
        onDeviceExplicitContentInferenceLogEventTag.tag(72);
        onDeviceExplicitContentInferenceLogEvent = onDeviceExplicitContentInferenceLogEventBuilder.withProperty(onDeviceExplicitContentInferenceLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceExplicitContentLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceExplicitContentLogEvent");
        AtProtobuf aggregatedOnDeviceExplicitContentLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceExplicitContentLogEventTag.tag(73);
        aggregatedOnDeviceExplicitContentLogEvent = aggregatedOnDeviceExplicitContentLogEventBuilder.withProperty(aggregatedOnDeviceExplicitContentLogEventTag.build()).build();
        // Face mesh create, load, event and aggregated take 74 to 77 in build order.
        FieldDescriptor.Builder onDeviceFaceMeshCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceMeshCreateLogEvent");
        AtProtobuf onDeviceFaceMeshCreateLogEventTag = AtProtobuf.builder();
        onDeviceFaceMeshCreateLogEventTag.tag(74);
        onDeviceFaceMeshCreateLogEvent = onDeviceFaceMeshCreateLogEventBuilder.withProperty(onDeviceFaceMeshCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceFaceMeshLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceMeshLoadLogEvent");
        AtProtobuf onDeviceFaceMeshLoadLogEventTag = AtProtobuf.builder();
        onDeviceFaceMeshLoadLogEventTag.tag(75);
        onDeviceFaceMeshLoadLogEvent = onDeviceFaceMeshLoadLogEventBuilder.withProperty(onDeviceFaceMeshLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceFaceMeshLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceMeshLogEvent");
        AtProtobuf onDeviceFaceMeshLogEventTag = AtProtobuf.builder();
        onDeviceFaceMeshLogEventTag.tag(76);
        onDeviceFaceMeshLogEvent = onDeviceFaceMeshLogEventBuilder.withProperty(onDeviceFaceMeshLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceFaceMeshLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceFaceMeshLogEvent");
        AtProtobuf aggregatedOnDeviceFaceMeshLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceFaceMeshLogEventTag.tag(77);
        aggregatedOnDeviceFaceMeshLogEvent = aggregatedOnDeviceFaceMeshLogEventBuilder.withProperty(aggregatedOnDeviceFaceMeshLogEventTag.build()).build();
        // Smart reply optional module takes 78 and text detection optional module 80; 79 belongs
        // to the text detection load field built much earlier.
        FieldDescriptor.Builder smartReplyOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("smartReplyOptionalModuleLogEvent");
        AtProtobuf smartReplyOptionalModuleLogEventTag = AtProtobuf.builder();
        smartReplyOptionalModuleLogEventTag.tag(78);
        smartReplyOptionalModuleLogEvent = smartReplyOptionalModuleLogEventBuilder.withProperty(smartReplyOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder textDetectionOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("textDetectionOptionalModuleLogEvent");
        AtProtobuf textDetectionOptionalModuleLogEventTag = AtProtobuf.builder();
        textDetectionOptionalModuleLogEventTag.tag(80);
        textDetectionOptionalModuleLogEvent = textDetectionOptionalModuleLogEventBuilder.withProperty(textDetectionOptionalModuleLogEventTag.build()).build();
        // Image quality analysis create, load, event and aggregated take 81 to 84 in build order.
        FieldDescriptor.Builder onDeviceImageQualityAnalysisCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageQualityAnalysisCreateLogEvent");
        AtProtobuf onDeviceImageQualityAnalysisCreateLogEventTag = AtProtobuf.builder();
        onDeviceImageQualityAnalysisCreateLogEventTag.tag(81);
        onDeviceImageQualityAnalysisCreateLogEvent = onDeviceImageQualityAnalysisCreateLogEventBuilder.withProperty(onDeviceImageQualityAnalysisCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageQualityAnalysisLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageQualityAnalysisLoadLogEvent");
        AtProtobuf onDeviceImageQualityAnalysisLoadLogEventTag = AtProtobuf.builder();
        onDeviceImageQualityAnalysisLoadLogEventTag.tag(82);
        onDeviceImageQualityAnalysisLoadLogEvent = onDeviceImageQualityAnalysisLoadLogEventBuilder.withProperty(onDeviceImageQualityAnalysisLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageQualityAnalysisLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageQualityAnalysisLogEvent");
        AtProtobuf onDeviceImageQualityAnalysisLogEventTag = AtProtobuf.builder();
        onDeviceImageQualityAnalysisLogEventTag.tag(83);
        onDeviceImageQualityAnalysisLogEvent = onDeviceImageQualityAnalysisLogEventBuilder.withProperty(onDeviceImageQualityAnalysisLogEventTag.build()).build();
        FieldDescriptor.Builder aggregatedOnDeviceImageQualityAnalysisLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceImageQualityAnalysisLogEvent");
        AtProtobuf aggregatedOnDeviceImageQualityAnalysisLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceImageQualityAnalysisLogEventTag.tag(84);
        aggregatedOnDeviceImageQualityAnalysisLogEvent = aggregatedOnDeviceImageQualityAnalysisLogEventBuilder.withProperty(aggregatedOnDeviceImageQualityAnalysisLogEventTag.build()).build();
        // Image quality analysis optional module (88) and image captioning optional module (89)
        // follow the document group's 85 to 87 by number.
        FieldDescriptor.Builder imageQualityAnalysisOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("imageQualityAnalysisOptionalModuleLogEvent");
        AtProtobuf imageQualityAnalysisOptionalModuleLogEventTag = AtProtobuf.builder();
        imageQualityAnalysisOptionalModuleLogEventTag.tag(88);
        imageQualityAnalysisOptionalModuleLogEvent = imageQualityAnalysisOptionalModuleLogEventBuilder.withProperty(imageQualityAnalysisOptionalModuleLogEventTag.build()).build();
        FieldDescriptor.Builder imageCaptioningOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("imageCaptioningOptionalModuleLogEvent");
        AtProtobuf imageCaptioningOptionalModuleLogEventTag = AtProtobuf.builder();
        imageCaptioningOptionalModuleLogEventTag.tag(89);
        imageCaptioningOptionalModuleLogEvent = imageCaptioningOptionalModuleLogEventBuilder.withProperty(imageCaptioningOptionalModuleLogEventTag.build()).build();
        // Image captioning create, load, inference and aggregated take 90 to 93 in build order.
        FieldDescriptor.Builder onDeviceImageCaptioningCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageCaptioningCreateLogEvent");
        AtProtobuf onDeviceImageCaptioningCreateLogEventTag = AtProtobuf.builder();
        onDeviceImageCaptioningCreateLogEventTag.tag(90);
        onDeviceImageCaptioningCreateLogEvent = onDeviceImageCaptioningCreateLogEventBuilder.withProperty(onDeviceImageCaptioningCreateLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageCaptioningLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageCaptioningLoadLogEvent");
        AtProtobuf onDeviceImageCaptioningLoadLogEventTag = AtProtobuf.builder();
        onDeviceImageCaptioningLoadLogEventTag.tag(91);
        onDeviceImageCaptioningLoadLogEvent = onDeviceImageCaptioningLoadLogEventBuilder.withProperty(onDeviceImageCaptioningLoadLogEventTag.build()).build();
        FieldDescriptor.Builder onDeviceImageCaptioningInferenceLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageCaptioningInferenceLogEvent");
        AtProtobuf onDeviceImageCaptioningInferenceLogEventTag = AtProtobuf.builder();
        onDeviceImageCaptioningInferenceLogEventTag.tag(92);
        onDeviceImageCaptioningInferenceLogEvent = onDeviceImageCaptioningInferenceLogEventBuilder.withProperty(onDeviceImageCaptioningInferenceLogEventTag.build()).build();
        // Tag 93 is the highest in the class; once this assignment runs every final field is set,
        // class initialization completes, and encode can read every descriptor.
        FieldDescriptor.Builder aggregatedOnDeviceImageCaptioningInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceImageCaptioningInferenceLogEvent");
        AtProtobuf aggregatedOnDeviceImageCaptioningInferenceLogEventTag = AtProtobuf.builder();
        aggregatedOnDeviceImageCaptioningInferenceLogEventTag.tag(93);
        aggregatedOnDeviceImageCaptioningInferenceLogEvent = aggregatedOnDeviceImageCaptioningInferenceLogEventBuilder.withProperty(aggregatedOnDeviceImageCaptioningInferenceLogEventTag.build()).build();
    }

    /**
     * Private and empty: nothing outside this class can make another encoder, and because it reads
     * no descriptor it can run before the static block, as it does for INSTANCE.
     */
    private LogEventEncoder() {
    }

    // Only system info, event name and the input image construction event carry values; all other fields are written as null.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casting to Envelope throws ClassCastException for any other type before any field is
        // added. A null value passes the cast, but the getter call in the first add argument then
        // throws NullPointerException, so no add call happens at all.
        Envelope logEvent = (Envelope) value;
        // The context must be an ObjectEncoderContext, because every field is written
        // through its add method. Any other type fails the cast before anything is written.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // The first add runs only after both casts succeed. Java evaluates arguments before
        // entering add, so a getter that throws leaves this field and every later one unwritten.
        encoderContext.add(systemInfo, logEvent.getClientInfo());
        // If any add throws IOException, encode leaves at that call and the later fields are never
        // added, because the calls run in sequence with no catch.
        encoderContext.add(eventName, logEvent.getEventName());
        // From here on a null literal selects a reference-typed overload of add, since null cannot
        // bind to a primitive parameter; how the context handles a null value decides how these
        // fields appear in the output.
        encoderContext.add(isThickClient, null);
        encoderContext.add(clientType, null);
        // The add calls follow declaration order, not tag order: this fifth call writes tag 3
        // after tags 1, 2, 37 and 61. A new descriptor needs both an assignment in the static
        // block and a call here, or encode never adds it.
        encoderContext.add(modelDownloadLogEvent, null);
        encoderContext.add(customModelLoadLogEvent, null);
        encoderContext.add(customModelInferenceLogEvent, null);
        encoderContext.add(customModelCreateLogEvent, null);
        encoderContext.add(onDeviceFaceDetectionLogEvent, null);
        encoderContext.add(onDeviceFaceLoadLogEvent, null);
        encoderContext.add(onDeviceTextDetectionLogEvent, null);
        encoderContext.add(onDeviceTextDetectionLoadLogEvent, null);
        encoderContext.add(onDeviceBarcodeDetectionLogEvent, null);
        encoderContext.add(onDeviceBarcodeLoadLogEvent, null);
        encoderContext.add(onDeviceImageLabelCreateLogEvent, null);
        encoderContext.add(onDeviceImageLabelLoadLogEvent, null);
        encoderContext.add(onDeviceImageLabelDetectionLogEvent, null);
        encoderContext.add(onDeviceObjectCreateLogEvent, null);
        encoderContext.add(onDeviceObjectLoadLogEvent, null);
        encoderContext.add(onDeviceObjectInferenceLogEvent, null);
        encoderContext.add(onDevicePoseDetectionLogEvent, null);
        encoderContext.add(onDeviceSegmentationLogEvent, null);
        encoderContext.add(onDeviceSmartReplyLogEvent, null);
        encoderContext.add(onDeviceLanguageIdentificationLogEvent, null);
        encoderContext.add(onDeviceTranslationLogEvent, null);
        // The cloud calls, 26th through 35th, are the stretch where call order and tag order
        // agree, 8 through 17.
        encoderContext.add(cloudFaceDetectionLogEvent, null);
        encoderContext.add(cloudCropHintDetectionLogEvent, null);
        encoderContext.add(cloudDocumentTextDetectionLogEvent, null);
        encoderContext.add(cloudImagePropertiesDetectionLogEvent, null);
        encoderContext.add(cloudImageLabelDetectionLogEvent, null);
        encoderContext.add(cloudLandmarkDetectionLogEvent, null);
        encoderContext.add(cloudLogoDetectionLogEvent, null);
        encoderContext.add(cloudSafeSearchDetectionLogEvent, null);
        encoderContext.add(cloudTextDetectionLogEvent, null);
        encoderContext.add(cloudWebSearchDetectionLogEvent, null);
        // Calls 36 to 38 cover the AutoML tags 23, 24 and 25, followed by 39 and 40 for model
        // status and deletion.
        encoderContext.add(automlImageLabelingCreateLogEvent, null);
        encoderContext.add(automlImageLabelingLoadLogEvent, null);
        encoderContext.add(automlImageLabelingInferenceLogEvent, null);
        encoderContext.add(isModelDownloadedLogEvent, null);
        encoderContext.add(deleteModelLogEvent, null);
        // Calls 41 to 47 add the aggregated tags 30 to 36 in rising order; the pose and
        // segmentation aggregates (46, 47) come right after.
        encoderContext.add(aggregatedAutomlImageLabelingInferenceLogEvent, null);
        encoderContext.add(aggregatedCustomModelInferenceLogEvent, null);
        encoderContext.add(aggregatedOnDeviceFaceDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceObjectInferenceLogEvent, null);
        encoderContext.add(aggregatedOnDeviceTextDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDevicePoseDetectionLogEvent, null);
        encoderContext.add(aggregatedOnDeviceSegmentationLogEvent, null);
        encoderContext.add(pipelineAccelerationInferenceEvents, null);
        encoderContext.add(remoteConfigLogEvent, null);
        // The 52nd call, tag 50. For an Envelope with client info C, name N and payload P, encode
        // passes C under tag 1, N under tag 2, P here, and null to each of the other 87
        // descriptors.
        encoderContext.add(inputImageConstructionLogEvent, logEvent.getPayload());
        // Leaked handle (51) and camera source (52) follow, so tags 50 to 52 stay adjacent in call
        // order as well.
        encoderContext.add(leakedHandleEvent, null);
        encoderContext.add(cameraSourceLogEvent, null);
        encoderContext.add(imageLabelOptionalModuleLogEvent, null);
        encoderContext.add(languageIdentificationOptionalModuleLogEvent, null);
        encoderContext.add(faceDetectionOptionalModuleLogEvent, null);
        encoderContext.add(documentDetectionOptionalModuleLogEvent, null);
        encoderContext.add(documentCroppingOptionalModuleLogEvent, null);
        encoderContext.add(documentEnhancementOptionalModuleLogEvent, null);
        encoderContext.add(nlClassifierOptionalModuleLogEvent, null);
        encoderContext.add(nlClassifierClientLibraryLogEvent, null);
        encoderContext.add(accelerationAllowlistLogEvent, null);
        // Toxicity calls add tags 62 to 64, then the barcode, custom image label and code scanner
        // calls add 65 to 68.
        encoderContext.add(toxicityDetectionCreateEvent, null);
        encoderContext.add(toxicityDetectionLoadEvent, null);
        encoderContext.add(toxicityDetectionInferenceEvent, null);
        encoderContext.add(barcodeDetectionOptionalModuleLogEvent, null);
        encoderContext.add(customImageLabelOptionalModuleLogEvent, null);
        encoderContext.add(codeScannerScanApiEvent, null);
        encoderContext.add(codeScannerOptionalModuleEvent, null);
        // Explicit-content and face mesh calls add tags 70 through 77 in rising order, eight calls
        // in a row.
        encoderContext.add(onDeviceExplicitContentCreateLogEvent, null);
        encoderContext.add(onDeviceExplicitContentLoadLogEvent, null);
        encoderContext.add(onDeviceExplicitContentInferenceLogEvent, null);
        encoderContext.add(aggregatedOnDeviceExplicitContentLogEvent, null);
        encoderContext.add(onDeviceFaceMeshCreateLogEvent, null);
        encoderContext.add(onDeviceFaceMeshLoadLogEvent, null);
        encoderContext.add(onDeviceFaceMeshLogEvent, null);
        encoderContext.add(aggregatedOnDeviceFaceMeshLogEvent, null);
        encoderContext.add(smartReplyOptionalModuleLogEvent, null);
        encoderContext.add(textDetectionOptionalModuleLogEvent, null);
        // Image quality analysis calls add 81 to 84, then its optional module 88 and the
        // captioning optional module 89.
        encoderContext.add(onDeviceImageQualityAnalysisCreateLogEvent, null);
        encoderContext.add(onDeviceImageQualityAnalysisLoadLogEvent, null);
        encoderContext.add(onDeviceImageQualityAnalysisLogEvent, null);
        encoderContext.add(aggregatedOnDeviceImageQualityAnalysisLogEvent, null);
        encoderContext.add(imageQualityAnalysisOptionalModuleLogEvent, null);
        encoderContext.add(imageCaptioningOptionalModuleLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningCreateLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningLoadLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningInferenceLogEvent, null);
        // The 90th and last call, tag 93. Each descriptor appears in exactly one add call in this
        // method, so no field is added twice and none is skipped.
        encoderContext.add(aggregatedOnDeviceImageCaptioningInferenceLogEvent, null);
    }
}
