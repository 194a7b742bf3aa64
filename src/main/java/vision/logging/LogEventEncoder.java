package vision.logging;

import java.io.IOException;

/**
 * Encodes a LogEvent field by field through EncoderCore. Each field is identified by the name
 * given to its descriptor and by the tag number attached in the static block. Changing either for
 * an existing field changes what that field looks like to whatever reads the encoded output.
 */
final class LogEventEncoder implements EncoderCore.ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private. The encoder keeps no per-call
     * state, because all descriptors are static and final, so one instance can be shared by every
     * caller.
     */
    static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * The descriptor fields are declared in the same order that encode writes them. That order
     * does not follow tag numbers, so reordering these declarations changes nothing on the wire,
     * but reordering the add calls changes the output order.
     */
    private static final EncoderCore.FieldDescriptor systemInfo;
    private static final EncoderCore.FieldDescriptor eventName;
    private static final EncoderCore.FieldDescriptor isThickClient;
    private static final EncoderCore.FieldDescriptor clientType;
    private static final EncoderCore.FieldDescriptor modelDownloadLogEvent;
    private static final EncoderCore.FieldDescriptor customModelLoadLogEvent;
    private static final EncoderCore.FieldDescriptor customModelInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor customModelCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceFaceDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceFaceLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceTextDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceTextDetectionLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceBarcodeDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceBarcodeLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageLabelCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageLabelLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageLabelDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceObjectCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceObjectLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceObjectInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor onDevicePoseDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceSegmentationLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceSmartReplyLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceLanguageIdentificationLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceTranslationLogEvent;
    private static final EncoderCore.FieldDescriptor cloudFaceDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudCropHintDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudDocumentTextDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudImagePropertiesDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudImageLabelDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudLandmarkDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudLogoDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudSafeSearchDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudTextDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor cloudWebSearchDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor automlImageLabelingCreateLogEvent;
    private static final EncoderCore.FieldDescriptor automlImageLabelingLoadLogEvent;
    private static final EncoderCore.FieldDescriptor automlImageLabelingInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor isModelDownloadedLogEvent;
    private static final EncoderCore.FieldDescriptor deleteModelLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedCustomModelInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceFaceDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceObjectInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceTextDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDevicePoseDetectionLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceSegmentationLogEvent;
    private static final EncoderCore.FieldDescriptor pipelineAccelerationInferenceEvents;
    private static final EncoderCore.FieldDescriptor remoteConfigLogEvent;
    private static final EncoderCore.FieldDescriptor inputImageConstructionLogEvent;
    private static final EncoderCore.FieldDescriptor leakedHandleEvent;
    private static final EncoderCore.FieldDescriptor cameraSourceLogEvent;
    private static final EncoderCore.FieldDescriptor imageLabelOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor languageIdentificationOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor faceDetectionOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor documentDetectionOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor documentCroppingOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor documentEnhancementOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor nlClassifierOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor nlClassifierClientLibraryLogEvent;
    private static final EncoderCore.FieldDescriptor accelerationAllowlistLogEvent;
    private static final EncoderCore.FieldDescriptor toxicityDetectionCreateEvent;
    private static final EncoderCore.FieldDescriptor toxicityDetectionLoadEvent;
    private static final EncoderCore.FieldDescriptor toxicityDetectionInferenceEvent;
    private static final EncoderCore.FieldDescriptor barcodeDetectionOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor customImageLabelOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor codeScannerScanApiEvent;
    private static final EncoderCore.FieldDescriptor codeScannerOptionalModuleEvent;
    private static final EncoderCore.FieldDescriptor onDeviceExplicitContentCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceExplicitContentLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceExplicitContentInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceExplicitContentLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceFaceMeshCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceFaceMeshLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceFaceMeshLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceFaceMeshLogEvent;
    private static final EncoderCore.FieldDescriptor smartReplyOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor textDetectionOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageQualityAnalysisCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageQualityAnalysisLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageQualityAnalysisLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceImageQualityAnalysisLogEvent;
    private static final EncoderCore.FieldDescriptor imageQualityAnalysisOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor imageCaptioningOptionalModuleLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageCaptioningCreateLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageCaptioningLoadLogEvent;
    private static final EncoderCore.FieldDescriptor onDeviceImageCaptioningInferenceLogEvent;
    private static final EncoderCore.FieldDescriptor aggregatedOnDeviceImageCaptioningInferenceLogEvent;

    static {
        // Every descriptor is built the same way: a builder keyed by the field name, and a
        // FieldTagBuilder that sets the tag number. That tag is attached as a property before the
        // descriptor is built. A new field must follow this pattern and pick a tag that no other
        // descriptor in this block already uses, because two fields sharing one tag could not be
        // told apart.
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder systemInfoBuilder = EncoderCore.FieldDescriptor.builder("systemInfo");
        FieldTagBuilder systemInfoTag = new FieldTagBuilder();
        // Tag numbers here are not contiguous or ordered by declaration. For example,
        // isThickClient is 37 and clientType is 61, even though both sit right after eventName
        // (2). Each number must stay fixed to its name rather than be renumbered to follow the
        // list.
        systemInfoTag.tag(1);
        systemInfo = systemInfoBuilder.withProperty(systemInfoTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder eventNameBuilder = EncoderCore.FieldDescriptor.builder("eventName");
        FieldTagBuilder eventNameTag = new FieldTagBuilder();
        eventNameTag.tag(2);
        eventName = eventNameBuilder.withProperty(eventNameTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder isThickClientBuilder = EncoderCore.FieldDescriptor.builder("isThickClient");
        FieldTagBuilder isThickClientTag = new FieldTagBuilder();
        // Tag 37 belongs to isThickClient even though the neighbouring fields use 1, 2 and 3. Keep
        // this number as it is when inserting fields nearby.
        isThickClientTag.tag(37);
        isThickClient = isThickClientBuilder.withProperty(isThickClientTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder clientTypeBuilder = EncoderCore.FieldDescriptor.builder("clientType");
        FieldTagBuilder clientTypeTag = new FieldTagBuilder();
        clientTypeTag.tag(61);
        clientType = clientTypeBuilder.withProperty(clientTypeTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder modelDownloadLogEventBuilder = EncoderCore.FieldDescriptor.builder("modelDownloadLogEvent");
        FieldTagBuilder modelDownloadLogEventTag = new FieldTagBuilder();
        // From here, tags 3 through 36 are mostly assigned to the model, on-device, cloud and
        // aggregated events. The declaration order still mixes in later numbers such as 20, 29, 59
        // and 79.
        modelDownloadLogEventTag.tag(3);
        modelDownloadLogEvent = modelDownloadLogEventBuilder.withProperty(modelDownloadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder customModelLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("customModelLoadLogEvent");
        FieldTagBuilder customModelLoadLogEventTag = new FieldTagBuilder();
        customModelLoadLogEventTag.tag(20);
        customModelLoadLogEvent = customModelLoadLogEventBuilder.withProperty(customModelLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder customModelInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("customModelInferenceLogEvent");
        FieldTagBuilder customModelInferenceLogEventTag = new FieldTagBuilder();
        customModelInferenceLogEventTag.tag(4);
        customModelInferenceLogEvent = customModelInferenceLogEventBuilder.withProperty(customModelInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder customModelCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("customModelCreateLogEvent");
        FieldTagBuilder customModelCreateLogEventTag = new FieldTagBuilder();
        customModelCreateLogEventTag.tag(29);
        customModelCreateLogEvent = customModelCreateLogEventBuilder.withProperty(customModelCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceFaceDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceFaceDetectionLogEvent");
        FieldTagBuilder onDeviceFaceDetectionLogEventTag = new FieldTagBuilder();
        onDeviceFaceDetectionLogEventTag.tag(5);
        onDeviceFaceDetectionLogEvent = onDeviceFaceDetectionLogEventBuilder.withProperty(onDeviceFaceDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceFaceLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceFaceLoadLogEvent");
        FieldTagBuilder onDeviceFaceLoadLogEventTag = new FieldTagBuilder();
        // Load events for face (59), barcode (58) and text detection (79) carry much higher tags
        // than their matching detection events (5, 7, 6). The pairing is by name only, not by
        // adjacent numbers.
        onDeviceFaceLoadLogEventTag.tag(59);
        onDeviceFaceLoadLogEvent = onDeviceFaceLoadLogEventBuilder.withProperty(onDeviceFaceLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceTextDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceTextDetectionLogEvent");
        FieldTagBuilder onDeviceTextDetectionLogEventTag = new FieldTagBuilder();
        onDeviceTextDetectionLogEventTag.tag(6);
        onDeviceTextDetectionLogEvent = onDeviceTextDetectionLogEventBuilder.withProperty(onDeviceTextDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceTextDetectionLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceTextDetectionLoadLogEvent");
        FieldTagBuilder onDeviceTextDetectionLoadLogEventTag = new FieldTagBuilder();
        onDeviceTextDetectionLoadLogEventTag.tag(79);
        onDeviceTextDetectionLoadLogEvent = onDeviceTextDetectionLoadLogEventBuilder.withProperty(onDeviceTextDetectionLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceBarcodeDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceBarcodeDetectionLogEvent");
        FieldTagBuilder onDeviceBarcodeDetectionLogEventTag = new FieldTagBuilder();
        onDeviceBarcodeDetectionLogEventTag.tag(7);
        onDeviceBarcodeDetectionLogEvent = onDeviceBarcodeDetectionLogEventBuilder.withProperty(onDeviceBarcodeDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceBarcodeLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceBarcodeLoadLogEvent");
        FieldTagBuilder onDeviceBarcodeLoadLogEventTag = new FieldTagBuilder();
        onDeviceBarcodeLoadLogEventTag.tag(58);
        onDeviceBarcodeLoadLogEvent = onDeviceBarcodeLoadLogEventBuilder.withProperty(onDeviceBarcodeLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageLabelCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageLabelCreateLogEvent");
        FieldTagBuilder onDeviceImageLabelCreateLogEventTag = new FieldTagBuilder();
        onDeviceImageLabelCreateLogEventTag.tag(48);
        onDeviceImageLabelCreateLogEvent = onDeviceImageLabelCreateLogEventBuilder.withProperty(onDeviceImageLabelCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageLabelLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageLabelLoadLogEvent");
        FieldTagBuilder onDeviceImageLabelLoadLogEventTag = new FieldTagBuilder();
        onDeviceImageLabelLoadLogEventTag.tag(49);
        onDeviceImageLabelLoadLogEvent = onDeviceImageLabelLoadLogEventBuilder.withProperty(onDeviceImageLabelLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageLabelDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageLabelDetectionLogEvent");
        FieldTagBuilder onDeviceImageLabelDetectionLogEventTag = new FieldTagBuilder();
        onDeviceImageLabelDetectionLogEventTag.tag(18);
        onDeviceImageLabelDetectionLogEvent = onDeviceImageLabelDetectionLogEventBuilder.withProperty(onDeviceImageLabelDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceObjectCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceObjectCreateLogEvent");
        FieldTagBuilder onDeviceObjectCreateLogEventTag = new FieldTagBuilder();
        onDeviceObjectCreateLogEventTag.tag(26);
        onDeviceObjectCreateLogEvent = onDeviceObjectCreateLogEventBuilder.withProperty(onDeviceObjectCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceObjectLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceObjectLoadLogEvent");
        FieldTagBuilder onDeviceObjectLoadLogEventTag = new FieldTagBuilder();
        onDeviceObjectLoadLogEventTag.tag(27);
        onDeviceObjectLoadLogEvent = onDeviceObjectLoadLogEventBuilder.withProperty(onDeviceObjectLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceObjectInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceObjectInferenceLogEvent");
        FieldTagBuilder onDeviceObjectInferenceLogEventTag = new FieldTagBuilder();
        onDeviceObjectInferenceLogEventTag.tag(28);
        onDeviceObjectInferenceLogEvent = onDeviceObjectInferenceLogEventBuilder.withProperty(onDeviceObjectInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDevicePoseDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDevicePoseDetectionLogEvent");
        FieldTagBuilder onDevicePoseDetectionLogEventTag = new FieldTagBuilder();
        onDevicePoseDetectionLogEventTag.tag(44);
        onDevicePoseDetectionLogEvent = onDevicePoseDetectionLogEventBuilder.withProperty(onDevicePoseDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceSegmentationLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceSegmentationLogEvent");
        FieldTagBuilder onDeviceSegmentationLogEventTag = new FieldTagBuilder();
        onDeviceSegmentationLogEventTag.tag(45);
        onDeviceSegmentationLogEvent = onDeviceSegmentationLogEventBuilder.withProperty(onDeviceSegmentationLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceSmartReplyLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceSmartReplyLogEvent");
        FieldTagBuilder onDeviceSmartReplyLogEventTag = new FieldTagBuilder();
        onDeviceSmartReplyLogEventTag.tag(19);
        onDeviceSmartReplyLogEvent = onDeviceSmartReplyLogEventBuilder.withProperty(onDeviceSmartReplyLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceLanguageIdentificationLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceLanguageIdentificationLogEvent");
        FieldTagBuilder onDeviceLanguageIdentificationLogEventTag = new FieldTagBuilder();
        onDeviceLanguageIdentificationLogEventTag.tag(21);
        onDeviceLanguageIdentificationLogEvent = onDeviceLanguageIdentificationLogEventBuilder.withProperty(onDeviceLanguageIdentificationLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceTranslationLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceTranslationLogEvent");
        FieldTagBuilder onDeviceTranslationLogEventTag = new FieldTagBuilder();
        onDeviceTranslationLogEventTag.tag(22);
        onDeviceTranslationLogEvent = onDeviceTranslationLogEventBuilder.withProperty(onDeviceTranslationLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudFaceDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudFaceDetectionLogEvent");
        FieldTagBuilder cloudFaceDetectionLogEventTag = new FieldTagBuilder();
        cloudFaceDetectionLogEventTag.tag(8);
        cloudFaceDetectionLogEvent = cloudFaceDetectionLogEventBuilder.withProperty(cloudFaceDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudCropHintDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudCropHintDetectionLogEvent");
        FieldTagBuilder cloudCropHintDetectionLogEventTag = new FieldTagBuilder();
        cloudCropHintDetectionLogEventTag.tag(9);
        cloudCropHintDetectionLogEvent = cloudCropHintDetectionLogEventBuilder.withProperty(cloudCropHintDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudDocumentTextDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudDocumentTextDetectionLogEvent");
        FieldTagBuilder cloudDocumentTextDetectionLogEventTag = new FieldTagBuilder();
        cloudDocumentTextDetectionLogEventTag.tag(10);
        cloudDocumentTextDetectionLogEvent = cloudDocumentTextDetectionLogEventBuilder.withProperty(cloudDocumentTextDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudImagePropertiesDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudImagePropertiesDetectionLogEvent");
        FieldTagBuilder cloudImagePropertiesDetectionLogEventTag = new FieldTagBuilder();
        cloudImagePropertiesDetectionLogEventTag.tag(11);
        cloudImagePropertiesDetectionLogEvent = cloudImagePropertiesDetectionLogEventBuilder.withProperty(cloudImagePropertiesDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudImageLabelDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudImageLabelDetectionLogEvent");
        FieldTagBuilder cloudImageLabelDetectionLogEventTag = new FieldTagBuilder();
        cloudImageLabelDetectionLogEventTag.tag(12);
        cloudImageLabelDetectionLogEvent = cloudImageLabelDetectionLogEventBuilder.withProperty(cloudImageLabelDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudLandmarkDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudLandmarkDetectionLogEvent");
        FieldTagBuilder cloudLandmarkDetectionLogEventTag = new FieldTagBuilder();
        cloudLandmarkDetectionLogEventTag.tag(13);
        cloudLandmarkDetectionLogEvent = cloudLandmarkDetectionLogEventBuilder.withProperty(cloudLandmarkDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudLogoDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudLogoDetectionLogEvent");
        FieldTagBuilder cloudLogoDetectionLogEventTag = new FieldTagBuilder();
        cloudLogoDetectionLogEventTag.tag(14);
        cloudLogoDetectionLogEvent = cloudLogoDetectionLogEventBuilder.withProperty(cloudLogoDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudSafeSearchDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudSafeSearchDetectionLogEvent");
        FieldTagBuilder cloudSafeSearchDetectionLogEventTag = new FieldTagBuilder();
        cloudSafeSearchDetectionLogEventTag.tag(15);
        cloudSafeSearchDetectionLogEvent = cloudSafeSearchDetectionLogEventBuilder.withProperty(cloudSafeSearchDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudTextDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudTextDetectionLogEvent");
        FieldTagBuilder cloudTextDetectionLogEventTag = new FieldTagBuilder();
        cloudTextDetectionLogEventTag.tag(16);
        cloudTextDetectionLogEvent = cloudTextDetectionLogEventBuilder.withProperty(cloudTextDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cloudWebSearchDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cloudWebSearchDetectionLogEvent");
        FieldTagBuilder cloudWebSearchDetectionLogEventTag = new FieldTagBuilder();
        cloudWebSearchDetectionLogEventTag.tag(17);
        cloudWebSearchDetectionLogEvent = cloudWebSearchDetectionLogEventBuilder.withProperty(cloudWebSearchDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder automlImageLabelingCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("automlImageLabelingCreateLogEvent");
        FieldTagBuilder automlImageLabelingCreateLogEventTag = new FieldTagBuilder();
        automlImageLabelingCreateLogEventTag.tag(23);
        automlImageLabelingCreateLogEvent = automlImageLabelingCreateLogEventBuilder.withProperty(automlImageLabelingCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder automlImageLabelingLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("automlImageLabelingLoadLogEvent");
        FieldTagBuilder automlImageLabelingLoadLogEventTag = new FieldTagBuilder();
        automlImageLabelingLoadLogEventTag.tag(24);
        automlImageLabelingLoadLogEvent = automlImageLabelingLoadLogEventBuilder.withProperty(automlImageLabelingLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder automlImageLabelingInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("automlImageLabelingInferenceLogEvent");
        FieldTagBuilder automlImageLabelingInferenceLogEventTag = new FieldTagBuilder();
        automlImageLabelingInferenceLogEventTag.tag(25);
        automlImageLabelingInferenceLogEvent = automlImageLabelingInferenceLogEventBuilder.withProperty(automlImageLabelingInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder isModelDownloadedLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("isModelDownloadedLogEvent");
        FieldTagBuilder isModelDownloadedLogEventTag = new FieldTagBuilder();
        // Tags 38, 41 and 43 are used by no descriptor in this block, while 39, 40 and 42 are. A
        // gap is not proof that a number is free to reuse.
        isModelDownloadedLogEventTag.tag(39);
        isModelDownloadedLogEvent = isModelDownloadedLogEventBuilder.withProperty(isModelDownloadedLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder deleteModelLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("deleteModelLogEvent");
        FieldTagBuilder deleteModelLogEventTag = new FieldTagBuilder();
        deleteModelLogEventTag.tag(40);
        deleteModelLogEvent = deleteModelLogEventBuilder.withProperty(deleteModelLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedAutomlImageLabelingInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        FieldTagBuilder aggregatedAutomlImageLabelingInferenceLogEventTag = new FieldTagBuilder();
        aggregatedAutomlImageLabelingInferenceLogEventTag.tag(30);
        aggregatedAutomlImageLabelingInferenceLogEvent = aggregatedAutomlImageLabelingInferenceLogEventBuilder.withProperty(aggregatedAutomlImageLabelingInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedCustomModelInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedCustomModelInferenceLogEvent");
        FieldTagBuilder aggregatedCustomModelInferenceLogEventTag = new FieldTagBuilder();
        aggregatedCustomModelInferenceLogEventTag.tag(31);
        aggregatedCustomModelInferenceLogEvent = aggregatedCustomModelInferenceLogEventBuilder.withProperty(aggregatedCustomModelInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceFaceDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceFaceDetectionLogEvent");
        FieldTagBuilder aggregatedOnDeviceFaceDetectionLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceFaceDetectionLogEventTag.tag(32);
        aggregatedOnDeviceFaceDetectionLogEvent = aggregatedOnDeviceFaceDetectionLogEventBuilder.withProperty(aggregatedOnDeviceFaceDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceBarcodeDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        FieldTagBuilder aggregatedOnDeviceBarcodeDetectionLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceBarcodeDetectionLogEventTag.tag(33);
        aggregatedOnDeviceBarcodeDetectionLogEvent = aggregatedOnDeviceBarcodeDetectionLogEventBuilder.withProperty(aggregatedOnDeviceBarcodeDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceImageLabelDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        FieldTagBuilder aggregatedOnDeviceImageLabelDetectionLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceImageLabelDetectionLogEventTag.tag(34);
        aggregatedOnDeviceImageLabelDetectionLogEvent = aggregatedOnDeviceImageLabelDetectionLogEventBuilder.withProperty(aggregatedOnDeviceImageLabelDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceObjectInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceObjectInferenceLogEvent");
        FieldTagBuilder aggregatedOnDeviceObjectInferenceLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceObjectInferenceLogEventTag.tag(35);
        aggregatedOnDeviceObjectInferenceLogEvent = aggregatedOnDeviceObjectInferenceLogEventBuilder.withProperty(aggregatedOnDeviceObjectInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceTextDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceTextDetectionLogEvent");
        FieldTagBuilder aggregatedOnDeviceTextDetectionLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceTextDetectionLogEventTag.tag(36);
        aggregatedOnDeviceTextDetectionLogEvent = aggregatedOnDeviceTextDetectionLogEventBuilder.withProperty(aggregatedOnDeviceTextDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDevicePoseDetectionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDevicePoseDetectionLogEvent");
        FieldTagBuilder aggregatedOnDevicePoseDetectionLogEventTag = new FieldTagBuilder();
        aggregatedOnDevicePoseDetectionLogEventTag.tag(46);
        aggregatedOnDevicePoseDetectionLogEvent = aggregatedOnDevicePoseDetectionLogEventBuilder.withProperty(aggregatedOnDevicePoseDetectionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceSegmentationLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceSegmentationLogEvent");
        FieldTagBuilder aggregatedOnDeviceSegmentationLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceSegmentationLogEventTag.tag(47);
        aggregatedOnDeviceSegmentationLogEvent = aggregatedOnDeviceSegmentationLogEventBuilder.withProperty(aggregatedOnDeviceSegmentationLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder pipelineAccelerationInferenceEventsBuilder = EncoderCore.FieldDescriptor
                .builder("pipelineAccelerationInferenceEvents");
        FieldTagBuilder pipelineAccelerationInferenceEventsTag = new FieldTagBuilder();
        // pipelineAccelerationInferenceEvents takes 69, which is out of step with the 42 to 57 run
        // around it. The next used number after 68 is this field, not
        // onDeviceExplicitContentCreateLogEvent (70).
        pipelineAccelerationInferenceEventsTag.tag(69);
        pipelineAccelerationInferenceEvents = pipelineAccelerationInferenceEventsBuilder.withProperty(pipelineAccelerationInferenceEventsTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder remoteConfigLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("remoteConfigLogEvent");
        FieldTagBuilder remoteConfigLogEventTag = new FieldTagBuilder();
        remoteConfigLogEventTag.tag(42);
        remoteConfigLogEvent = remoteConfigLogEventBuilder.withProperty(remoteConfigLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder inputImageConstructionLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("inputImageConstructionLogEvent");
        FieldTagBuilder inputImageConstructionLogEventTag = new FieldTagBuilder();
        inputImageConstructionLogEventTag.tag(50);
        inputImageConstructionLogEvent = inputImageConstructionLogEventBuilder.withProperty(inputImageConstructionLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder leakedHandleEventBuilder = EncoderCore.FieldDescriptor
                .builder("leakedHandleEvent");
        FieldTagBuilder leakedHandleEventTag = new FieldTagBuilder();
        leakedHandleEventTag.tag(51);
        leakedHandleEvent = leakedHandleEventBuilder.withProperty(leakedHandleEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder cameraSourceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("cameraSourceLogEvent");
        FieldTagBuilder cameraSourceLogEventTag = new FieldTagBuilder();
        cameraSourceLogEventTag.tag(52);
        cameraSourceLogEvent = cameraSourceLogEventBuilder.withProperty(cameraSourceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageLabelOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("imageLabelOptionalModuleLogEvent");
        FieldTagBuilder imageLabelOptionalModuleLogEventTag = new FieldTagBuilder();
        imageLabelOptionalModuleLogEventTag.tag(53);
        imageLabelOptionalModuleLogEvent = imageLabelOptionalModuleLogEventBuilder.withProperty(imageLabelOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder languageIdentificationOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("languageIdentificationOptionalModuleLogEvent");
        FieldTagBuilder languageIdentificationOptionalModuleLogEventTag = new FieldTagBuilder();
        languageIdentificationOptionalModuleLogEventTag.tag(54);
        languageIdentificationOptionalModuleLogEvent = languageIdentificationOptionalModuleLogEventBuilder.withProperty(languageIdentificationOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder faceDetectionOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("faceDetectionOptionalModuleLogEvent");
        FieldTagBuilder faceDetectionOptionalModuleLogEventTag = new FieldTagBuilder();
        faceDetectionOptionalModuleLogEventTag.tag(60);
        faceDetectionOptionalModuleLogEvent = faceDetectionOptionalModuleLogEventBuilder.withProperty(faceDetectionOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder documentDetectionOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("documentDetectionOptionalModuleLogEvent");
        FieldTagBuilder documentDetectionOptionalModuleLogEventTag = new FieldTagBuilder();
        // The document module fields use tags 85 to 87, which fall after the face-mesh and
        // image-quality tags declared later in this block. Declaration order here is not tag
        // order.
        documentDetectionOptionalModuleLogEventTag.tag(85);
        documentDetectionOptionalModuleLogEvent = documentDetectionOptionalModuleLogEventBuilder.withProperty(documentDetectionOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder documentCroppingOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("documentCroppingOptionalModuleLogEvent");
        FieldTagBuilder documentCroppingOptionalModuleLogEventTag = new FieldTagBuilder();
        documentCroppingOptionalModuleLogEventTag.tag(86);
        documentCroppingOptionalModuleLogEvent = documentCroppingOptionalModuleLogEventBuilder.withProperty(documentCroppingOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder documentEnhancementOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("documentEnhancementOptionalModuleLogEvent");
        FieldTagBuilder documentEnhancementOptionalModuleLogEventTag = new FieldTagBuilder();
        documentEnhancementOptionalModuleLogEventTag.tag(87);
        documentEnhancementOptionalModuleLogEvent = documentEnhancementOptionalModuleLogEventBuilder.withProperty(documentEnhancementOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder nlClassifierOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("nlClassifierOptionalModuleLogEvent");
        FieldTagBuilder nlClassifierOptionalModuleLogEventTag = new FieldTagBuilder();
        nlClassifierOptionalModuleLogEventTag.tag(55);
        nlClassifierOptionalModuleLogEvent = nlClassifierOptionalModuleLogEventBuilder.withProperty(nlClassifierOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder nlClassifierClientLibraryLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("nlClassifierClientLibraryLogEvent");
        FieldTagBuilder nlClassifierClientLibraryLogEventTag = new FieldTagBuilder();
        nlClassifierClientLibraryLogEventTag.tag(56);
        nlClassifierClientLibraryLogEvent = nlClassifierClientLibraryLogEventBuilder.withProperty(nlClassifierClientLibraryLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder accelerationAllowlistLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("accelerationAllowlistLogEvent");
        FieldTagBuilder accelerationAllowlistLogEventTag = new FieldTagBuilder();
        accelerationAllowlistLogEventTag.tag(57);
        accelerationAllowlistLogEvent = accelerationAllowlistLogEventBuilder.withProperty(accelerationAllowlistLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder toxicityDetectionCreateEventBuilder = EncoderCore.FieldDescriptor
                .builder("toxicityDetectionCreateEvent");
        FieldTagBuilder toxicityDetectionCreateEventTag = new FieldTagBuilder();
        toxicityDetectionCreateEventTag.tag(62);
        toxicityDetectionCreateEvent = toxicityDetectionCreateEventBuilder.withProperty(toxicityDetectionCreateEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder toxicityDetectionLoadEventBuilder = EncoderCore.FieldDescriptor
                .builder("toxicityDetectionLoadEvent");
        FieldTagBuilder toxicityDetectionLoadEventTag = new FieldTagBuilder();
        toxicityDetectionLoadEventTag.tag(63);
        toxicityDetectionLoadEvent = toxicityDetectionLoadEventBuilder.withProperty(toxicityDetectionLoadEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder toxicityDetectionInferenceEventBuilder = EncoderCore.FieldDescriptor
                .builder("toxicityDetectionInferenceEvent");
        FieldTagBuilder toxicityDetectionInferenceEventTag = new FieldTagBuilder();
        toxicityDetectionInferenceEventTag.tag(64);
        toxicityDetectionInferenceEvent = toxicityDetectionInferenceEventBuilder.withProperty(toxicityDetectionInferenceEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder barcodeDetectionOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("barcodeDetectionOptionalModuleLogEvent");
        FieldTagBuilder barcodeDetectionOptionalModuleLogEventTag = new FieldTagBuilder();
        barcodeDetectionOptionalModuleLogEventTag.tag(65);
        barcodeDetectionOptionalModuleLogEvent = barcodeDetectionOptionalModuleLogEventBuilder.withProperty(barcodeDetectionOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder customImageLabelOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("customImageLabelOptionalModuleLogEvent");
        FieldTagBuilder customImageLabelOptionalModuleLogEventTag = new FieldTagBuilder();
        customImageLabelOptionalModuleLogEventTag.tag(66);
        customImageLabelOptionalModuleLogEvent = customImageLabelOptionalModuleLogEventBuilder.withProperty(customImageLabelOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder codeScannerScanApiEventBuilder = EncoderCore.FieldDescriptor
                .builder("codeScannerScanApiEvent");
        FieldTagBuilder codeScannerScanApiEventTag = new FieldTagBuilder();
        codeScannerScanApiEventTag.tag(67);
        codeScannerScanApiEvent = codeScannerScanApiEventBuilder.withProperty(codeScannerScanApiEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder codeScannerOptionalModuleEventBuilder = EncoderCore.FieldDescriptor
                .builder("codeScannerOptionalModuleEvent");
        FieldTagBuilder codeScannerOptionalModuleEventTag = new FieldTagBuilder();
        codeScannerOptionalModuleEventTag.tag(68);
        codeScannerOptionalModuleEvent = codeScannerOptionalModuleEventBuilder.withProperty(codeScannerOptionalModuleEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceExplicitContentCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceExplicitContentCreateLogEvent");
        FieldTagBuilder onDeviceExplicitContentCreateLogEventTag = new FieldTagBuilder();
        onDeviceExplicitContentCreateLogEventTag.tag(70);
        onDeviceExplicitContentCreateLogEvent = onDeviceExplicitContentCreateLogEventBuilder.withProperty(onDeviceExplicitContentCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceExplicitContentLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceExplicitContentLoadLogEvent");
        FieldTagBuilder onDeviceExplicitContentLoadLogEventTag = new FieldTagBuilder();
        onDeviceExplicitContentLoadLogEventTag.tag(71);
        onDeviceExplicitContentLoadLogEvent = onDeviceExplicitContentLoadLogEventBuilder.withProperty(onDeviceExplicitContentLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceExplicitContentInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceExplicitContentInferenceLogEvent");
        FieldTagBuilder onDeviceExplicitContentInferenceLogEventTag = new FieldTagBuilder();
        onDeviceExplicitContentInferenceLogEventTag.tag(72);
        onDeviceExplicitContentInferenceLogEvent = onDeviceExplicitContentInferenceLogEventBuilder.withProperty(onDeviceExplicitContentInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceExplicitContentLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceExplicitContentLogEvent");
        FieldTagBuilder aggregatedOnDeviceExplicitContentLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceExplicitContentLogEventTag.tag(73);
        aggregatedOnDeviceExplicitContentLogEvent = aggregatedOnDeviceExplicitContentLogEventBuilder.withProperty(aggregatedOnDeviceExplicitContentLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceFaceMeshCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceFaceMeshCreateLogEvent");
        FieldTagBuilder onDeviceFaceMeshCreateLogEventTag = new FieldTagBuilder();
        onDeviceFaceMeshCreateLogEventTag.tag(74);
        onDeviceFaceMeshCreateLogEvent = onDeviceFaceMeshCreateLogEventBuilder.withProperty(onDeviceFaceMeshCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceFaceMeshLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceFaceMeshLoadLogEvent");
        FieldTagBuilder onDeviceFaceMeshLoadLogEventTag = new FieldTagBuilder();
        onDeviceFaceMeshLoadLogEventTag.tag(75);
        onDeviceFaceMeshLoadLogEvent = onDeviceFaceMeshLoadLogEventBuilder.withProperty(onDeviceFaceMeshLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceFaceMeshLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceFaceMeshLogEvent");
        FieldTagBuilder onDeviceFaceMeshLogEventTag = new FieldTagBuilder();
        onDeviceFaceMeshLogEventTag.tag(76);
        onDeviceFaceMeshLogEvent = onDeviceFaceMeshLogEventBuilder.withProperty(onDeviceFaceMeshLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceFaceMeshLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceFaceMeshLogEvent");
        FieldTagBuilder aggregatedOnDeviceFaceMeshLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceFaceMeshLogEventTag.tag(77);
        aggregatedOnDeviceFaceMeshLogEvent = aggregatedOnDeviceFaceMeshLogEventBuilder.withProperty(aggregatedOnDeviceFaceMeshLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder smartReplyOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("smartReplyOptionalModuleLogEvent");
        FieldTagBuilder smartReplyOptionalModuleLogEventTag = new FieldTagBuilder();
        smartReplyOptionalModuleLogEventTag.tag(78);
        smartReplyOptionalModuleLogEvent = smartReplyOptionalModuleLogEventBuilder.withProperty(smartReplyOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder textDetectionOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("textDetectionOptionalModuleLogEvent");
        FieldTagBuilder textDetectionOptionalModuleLogEventTag = new FieldTagBuilder();
        // Tag 79 is taken by onDeviceTextDetectionLoadLogEvent far above, so this optional module
        // field skips it and uses 80.
        textDetectionOptionalModuleLogEventTag.tag(80);
        textDetectionOptionalModuleLogEvent = textDetectionOptionalModuleLogEventBuilder.withProperty(textDetectionOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageQualityAnalysisCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageQualityAnalysisCreateLogEvent");
        FieldTagBuilder onDeviceImageQualityAnalysisCreateLogEventTag = new FieldTagBuilder();
        onDeviceImageQualityAnalysisCreateLogEventTag.tag(81);
        onDeviceImageQualityAnalysisCreateLogEvent = onDeviceImageQualityAnalysisCreateLogEventBuilder.withProperty(onDeviceImageQualityAnalysisCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageQualityAnalysisLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageQualityAnalysisLoadLogEvent");
        FieldTagBuilder onDeviceImageQualityAnalysisLoadLogEventTag = new FieldTagBuilder();
        onDeviceImageQualityAnalysisLoadLogEventTag.tag(82);
        onDeviceImageQualityAnalysisLoadLogEvent = onDeviceImageQualityAnalysisLoadLogEventBuilder.withProperty(onDeviceImageQualityAnalysisLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageQualityAnalysisLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageQualityAnalysisLogEvent");
        FieldTagBuilder onDeviceImageQualityAnalysisLogEventTag = new FieldTagBuilder();
        onDeviceImageQualityAnalysisLogEventTag.tag(83);
        onDeviceImageQualityAnalysisLogEvent = onDeviceImageQualityAnalysisLogEventBuilder.withProperty(onDeviceImageQualityAnalysisLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceImageQualityAnalysisLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceImageQualityAnalysisLogEvent");
        FieldTagBuilder aggregatedOnDeviceImageQualityAnalysisLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceImageQualityAnalysisLogEventTag.tag(84);
        aggregatedOnDeviceImageQualityAnalysisLogEvent = aggregatedOnDeviceImageQualityAnalysisLogEventBuilder.withProperty(aggregatedOnDeviceImageQualityAnalysisLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageQualityAnalysisOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("imageQualityAnalysisOptionalModuleLogEvent");
        FieldTagBuilder imageQualityAnalysisOptionalModuleLogEventTag = new FieldTagBuilder();
        // Tag 88 follows the document module fields (85 to 87), not the aggregated image-quality
        // field (84) just above. After this, tags run 89 to 93 without gaps to the end of the
        // block.
        imageQualityAnalysisOptionalModuleLogEventTag.tag(88);
        imageQualityAnalysisOptionalModuleLogEvent = imageQualityAnalysisOptionalModuleLogEventBuilder.withProperty(imageQualityAnalysisOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder imageCaptioningOptionalModuleLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("imageCaptioningOptionalModuleLogEvent");
        FieldTagBuilder imageCaptioningOptionalModuleLogEventTag = new FieldTagBuilder();
        imageCaptioningOptionalModuleLogEventTag.tag(89);
        imageCaptioningOptionalModuleLogEvent = imageCaptioningOptionalModuleLogEventBuilder.withProperty(imageCaptioningOptionalModuleLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageCaptioningCreateLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageCaptioningCreateLogEvent");
        FieldTagBuilder onDeviceImageCaptioningCreateLogEventTag = new FieldTagBuilder();
        onDeviceImageCaptioningCreateLogEventTag.tag(90);
        onDeviceImageCaptioningCreateLogEvent = onDeviceImageCaptioningCreateLogEventBuilder.withProperty(onDeviceImageCaptioningCreateLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageCaptioningLoadLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageCaptioningLoadLogEvent");
        FieldTagBuilder onDeviceImageCaptioningLoadLogEventTag = new FieldTagBuilder();
        onDeviceImageCaptioningLoadLogEventTag.tag(91);
        onDeviceImageCaptioningLoadLogEvent = onDeviceImageCaptioningLoadLogEventBuilder.withProperty(onDeviceImageCaptioningLoadLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder onDeviceImageCaptioningInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("onDeviceImageCaptioningInferenceLogEvent");
        FieldTagBuilder onDeviceImageCaptioningInferenceLogEventTag = new FieldTagBuilder();
        onDeviceImageCaptioningInferenceLogEventTag.tag(92);
        onDeviceImageCaptioningInferenceLogEvent = onDeviceImageCaptioningInferenceLogEventBuilder.withProperty(onDeviceImageCaptioningInferenceLogEventTag.build()).build();
        EncoderCore.FieldDescriptor.FieldDescriptorBuilder aggregatedOnDeviceImageCaptioningInferenceLogEventBuilder = EncoderCore.FieldDescriptor
                .builder("aggregatedOnDeviceImageCaptioningInferenceLogEvent");
        FieldTagBuilder aggregatedOnDeviceImageCaptioningInferenceLogEventTag = new FieldTagBuilder();
        aggregatedOnDeviceImageCaptioningInferenceLogEventTag.tag(93);
        aggregatedOnDeviceImageCaptioningInferenceLogEvent = aggregatedOnDeviceImageCaptioningInferenceLogEventBuilder.withProperty(aggregatedOnDeviceImageCaptioningInferenceLogEventTag.build()).build();
    }

    /**
     * Private so that INSTANCE remains the only encoder. The static block has already built every
     * descriptor before any instance exists.
     */
    private LogEventEncoder() {
    }

    // Only system info, event name and the input image construction event carry values; all other fields are written as null.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException if value is not a LogEvent. This encoder must only be
        // registered for that type.
        LogEvent logEvent = (LogEvent) value;
        // The context must be an EncoderCore.ObjectEncoderContext, because every field is written
        // through its add method. Any other type fails the cast before anything is written.
        EncoderCore.ObjectEncoderContext encoderContext = (EncoderCore.ObjectEncoderContext) context;
        // The values for systemInfo and eventName are passed on exactly as the getters return
        // them. Whether a null from a getter is skipped or written depends on the context's add,
        // not on this method.
        encoderContext.add(systemInfo, logEvent.getSystemInfo());
        encoderContext.add(eventName, logEvent.getEventName());
        // Every field without a getter is still passed to add, with an explicit null. This keeps
        // the call list complete and in declaration order. To start emitting one of these fields,
        // replace its null with a value instead of adding a second call for the same descriptor.
        encoderContext.add(isThickClient, null);
        encoderContext.add(clientType, null);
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
        encoderContext.add(automlImageLabelingCreateLogEvent, null);
        encoderContext.add(automlImageLabelingLoadLogEvent, null);
        encoderContext.add(automlImageLabelingInferenceLogEvent, null);
        encoderContext.add(isModelDownloadedLogEvent, null);
        encoderContext.add(deleteModelLogEvent, null);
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
        // This is the only event field filled from the LogEvent. It sits in the middle of the
        // sequence, at its declared position, rather than next to systemInfo and eventName. It
        // carries tag 50.
        encoderContext.add(inputImageConstructionLogEvent, logEvent.getInputImageConstructionLogEvent());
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
        encoderContext.add(toxicityDetectionCreateEvent, null);
        encoderContext.add(toxicityDetectionLoadEvent, null);
        encoderContext.add(toxicityDetectionInferenceEvent, null);
        encoderContext.add(barcodeDetectionOptionalModuleLogEvent, null);
        encoderContext.add(customImageLabelOptionalModuleLogEvent, null);
        encoderContext.add(codeScannerScanApiEvent, null);
        encoderContext.add(codeScannerOptionalModuleEvent, null);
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
        encoderContext.add(onDeviceImageQualityAnalysisCreateLogEvent, null);
        encoderContext.add(onDeviceImageQualityAnalysisLoadLogEvent, null);
        encoderContext.add(onDeviceImageQualityAnalysisLogEvent, null);
        encoderContext.add(aggregatedOnDeviceImageQualityAnalysisLogEvent, null);
        encoderContext.add(imageQualityAnalysisOptionalModuleLogEvent, null);
        encoderContext.add(imageCaptioningOptionalModuleLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningCreateLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningLoadLogEvent, null);
        encoderContext.add(onDeviceImageCaptioningInferenceLogEvent, null);
        // This is the last field written. A new descriptor needs a static field, a build step with
        // an unused tag, and an add call here. Omitting the add call means the field is never
        // written, even though it is declared.
        encoderContext.add(aggregatedOnDeviceImageCaptioningInferenceLogEvent, null);
    }
}
