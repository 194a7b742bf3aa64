package app.logging.encode;

import java.io.IOException;

/**
 * Encodes a LogEventRecord as a message with one descriptor per possible sub-event. Each
 * descriptor carries a protobuf tag, and the tag, not the Java field order, identifies the field
 * on the wire.
 */
final class LogEventEncoder implements Encoders.ObjectEncoder {
    /**
     * This is created before the static block below assigns the descriptors. That works only
     * because the constructor touches none of them, so it must stay empty of descriptor use.
     */
    static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * Every descriptor is assigned exactly once in the static block, and each gets a distinct tag.
     * Two descriptors sharing a number would make their values indistinguishable to a reader.
     */
    private static final Encoders.FieldDescriptor systemInfo;
    private static final Encoders.FieldDescriptor eventName;
    private static final Encoders.FieldDescriptor isThickClient;
    private static final Encoders.FieldDescriptor clientType;
    private static final Encoders.FieldDescriptor modelDownloadLogEvent;
    private static final Encoders.FieldDescriptor customModelLoadLogEvent;
    private static final Encoders.FieldDescriptor customModelInferenceLogEvent;
    private static final Encoders.FieldDescriptor customModelCreateLogEvent;
    private static final Encoders.FieldDescriptor onDeviceFaceDetectionLogEvent;
    private static final Encoders.FieldDescriptor onDeviceFaceLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceTextDetectionLogEvent;
    private static final Encoders.FieldDescriptor onDeviceTextDetectionLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceBarcodeDetectionLogEvent;
    private static final Encoders.FieldDescriptor onDeviceBarcodeLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceImageLabelCreateLogEvent;
    private static final Encoders.FieldDescriptor onDeviceImageLabelLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceImageLabelDetectionLogEvent;
    private static final Encoders.FieldDescriptor onDeviceObjectCreateLogEvent;
    private static final Encoders.FieldDescriptor onDeviceObjectLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceObjectInferenceLogEvent;
    private static final Encoders.FieldDescriptor onDevicePoseDetectionLogEvent;
    private static final Encoders.FieldDescriptor onDeviceSegmentationLogEvent;
    private static final Encoders.FieldDescriptor onDeviceSmartReplyLogEvent;
    private static final Encoders.FieldDescriptor onDeviceLanguageIdentificationLogEvent;
    private static final Encoders.FieldDescriptor onDeviceTranslationLogEvent;
    private static final Encoders.FieldDescriptor cloudFaceDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudCropHintDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudDocumentTextDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudImagePropertiesDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudImageLabelDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudLandmarkDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudLogoDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudSafeSearchDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudTextDetectionLogEvent;
    private static final Encoders.FieldDescriptor cloudWebSearchDetectionLogEvent;
    private static final Encoders.FieldDescriptor automlImageLabelingCreateLogEvent;
    private static final Encoders.FieldDescriptor automlImageLabelingLoadLogEvent;
    private static final Encoders.FieldDescriptor automlImageLabelingInferenceLogEvent;
    private static final Encoders.FieldDescriptor isModelDownloadedLogEvent;
    private static final Encoders.FieldDescriptor deleteModelLogEvent;
    private static final Encoders.FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEvent;
    private static final Encoders.FieldDescriptor aggregatedCustomModelInferenceLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceFaceDetectionLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceObjectInferenceLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceTextDetectionLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDevicePoseDetectionLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceSegmentationLogEvent;
    private static final Encoders.FieldDescriptor pipelineAccelerationInferenceEvents;
    private static final Encoders.FieldDescriptor remoteConfigLogEvent;
    private static final Encoders.FieldDescriptor inputImageConstructionLogEvent;
    private static final Encoders.FieldDescriptor leakedHandleEvent;
    private static final Encoders.FieldDescriptor cameraSourceLogEvent;
    private static final Encoders.FieldDescriptor imageLabelOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor languageIdentificationOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor faceDetectionOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor nlClassifierClientLibraryLogEvent;
    private static final Encoders.FieldDescriptor nlClassifierOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor accelerationAllowlistLogEvent;
    private static final Encoders.FieldDescriptor toxicityDetectionCreateEvent;
    private static final Encoders.FieldDescriptor toxicityDetectionLoadEvent;
    private static final Encoders.FieldDescriptor toxicityDetectionInferenceEvent;
    private static final Encoders.FieldDescriptor barcodeDetectionOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor customImageLabelOptionalModuleLogEvent;
    private static final Encoders.FieldDescriptor codeScannerScanApiEvent;
    private static final Encoders.FieldDescriptor codeScannerOptionalModuleEvent;
    private static final Encoders.FieldDescriptor onDeviceExplicitContentCreateLogEvent;
    private static final Encoders.FieldDescriptor onDeviceExplicitContentLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceExplicitContentInferenceLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceExplicitContentLogEvent;
    private static final Encoders.FieldDescriptor onDeviceSelfieFaceCreateLogEvent;
    private static final Encoders.FieldDescriptor onDeviceSelfieFaceLoadLogEvent;
    private static final Encoders.FieldDescriptor onDeviceSelfieFaceLogEvent;
    private static final Encoders.FieldDescriptor aggregatedOnDeviceSelfieFaceLogEvent;
    private static final Encoders.FieldDescriptor smartReplyOptionalModuleLogEvent;

    /**
     * Private so INSTANCE is the only encoder. The class keeps no per-call state, so sharing the
     * one instance is enough.
     */
    private LogEventEncoder() {
    }

    // Only system info, event name, client type and the language identification event carry values; every other field is written as null.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casts without checking, so a value of any other type fails here with ClassCastException
        // before anything is written.
        LogEventRecord logEventRecord = (LogEventRecord) value;
        // The context must be an ObjectEncoderContext. As with the value, a wrong type fails on
        // the cast before any field is added.
        Encoders.ObjectEncoderContext objectEncoderContext = (Encoders.ObjectEncoderContext) context;
        // Fields are added in the order listed here, which is neither tag order nor declaration
        // order. A reader matches fields by tag, so reordering these calls does not change which
        // field a value lands in.
        objectEncoderContext.add(systemInfo, logEventRecord.getSystemInfo());
        objectEncoderContext.add(eventName, logEventRecord.getEventName());
        // Fields with no source in LogEventRecord are still added, each with an explicit null.
        // Whether a null field is omitted or written is decided by the context, not here.
        objectEncoderContext.add(isThickClient, (Object) null);
        objectEncoderContext.add(clientType, logEventRecord.getClientType());
        objectEncoderContext.add(modelDownloadLogEvent, (Object) null);
        objectEncoderContext.add(customModelLoadLogEvent, (Object) null);
        objectEncoderContext.add(customModelInferenceLogEvent, (Object) null);
        objectEncoderContext.add(customModelCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceFaceDetectionLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceFaceLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceTextDetectionLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceTextDetectionLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceBarcodeDetectionLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceBarcodeLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceImageLabelCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceImageLabelLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceImageLabelDetectionLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceObjectCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceObjectLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceObjectInferenceLogEvent, (Object) null);
        objectEncoderContext.add(onDevicePoseDetectionLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSegmentationLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSmartReplyLogEvent, (Object) null);
        // This is the only sub-event taken from the record. It is written under tag 21, whatever
        // slot it holds in this call list.
        objectEncoderContext.add(onDeviceLanguageIdentificationLogEvent, logEventRecord.getOnDeviceLanguageIdentificationLogEvent());
        objectEncoderContext.add(onDeviceTranslationLogEvent, (Object) null);
        objectEncoderContext.add(cloudFaceDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudCropHintDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudDocumentTextDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudImagePropertiesDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudImageLabelDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudLandmarkDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudLogoDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudSafeSearchDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudTextDetectionLogEvent, (Object) null);
        objectEncoderContext.add(cloudWebSearchDetectionLogEvent, (Object) null);
        objectEncoderContext.add(automlImageLabelingCreateLogEvent, (Object) null);
        objectEncoderContext.add(automlImageLabelingLoadLogEvent, (Object) null);
        objectEncoderContext.add(automlImageLabelingInferenceLogEvent, (Object) null);
        objectEncoderContext.add(isModelDownloadedLogEvent, (Object) null);
        objectEncoderContext.add(deleteModelLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedAutomlImageLabelingInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedCustomModelInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceFaceDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceObjectInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceTextDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDevicePoseDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceSegmentationLogEvent, (Object) null);
        objectEncoderContext.add(pipelineAccelerationInferenceEvents, (Object) null);
        objectEncoderContext.add(remoteConfigLogEvent, (Object) null);
        objectEncoderContext.add(inputImageConstructionLogEvent, (Object) null);
        objectEncoderContext.add(leakedHandleEvent, (Object) null);
        objectEncoderContext.add(cameraSourceLogEvent, (Object) null);
        objectEncoderContext.add(imageLabelOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(languageIdentificationOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(faceDetectionOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(nlClassifierOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(nlClassifierClientLibraryLogEvent, (Object) null);
        objectEncoderContext.add(accelerationAllowlistLogEvent, (Object) null);
        objectEncoderContext.add(toxicityDetectionCreateEvent, (Object) null);
        objectEncoderContext.add(toxicityDetectionLoadEvent, (Object) null);
        objectEncoderContext.add(toxicityDetectionInferenceEvent, (Object) null);
        objectEncoderContext.add(barcodeDetectionOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(customImageLabelOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(codeScannerScanApiEvent, (Object) null);
        objectEncoderContext.add(codeScannerOptionalModuleEvent, (Object) null);
        objectEncoderContext.add(onDeviceExplicitContentCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceExplicitContentLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceExplicitContentInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceExplicitContentLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceSelfieFaceLogEvent, (Object) null);
        objectEncoderContext.add(smartReplyOptionalModuleLogEvent, (Object) null);
    }

    static {
        // Each descriptor pairs a field name with a protobuf tag. Changing a tag number changes
        // the wire format, so data encoded before the change would be read into a different field.
        Encoders.FieldDescriptor.Builder descriptorBuilder = Encoders.FieldDescriptor.of("systemInfo");
        // A fresh tag builder is made for every field. This keeps one field's tag from being
        // carried into the next descriptor.
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(1);
        systemInfo = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("eventName");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(2);
        eventName = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("isThickClient");
        tagBuilder = new ProtobufTagBuilder();
        // Tags are not contiguous with the declaration order: here, 37 follows 2. Tags 38, 41 and
        // 43 are assigned to no field in this class.
        tagBuilder.tag(37);
        isThickClient = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("clientType");
        tagBuilder = new ProtobufTagBuilder();
        // clientType is written third in encode but carries tag 61.
        tagBuilder.tag(61);
        clientType = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("modelDownloadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(3);
        modelDownloadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("customModelLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(20);
        customModelLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("customModelInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(4);
        customModelInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("customModelCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(29);
        customModelCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceFaceDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(5);
        onDeviceFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceFaceLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(59);
        onDeviceFaceLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceTextDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(6);
        onDeviceTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceTextDetectionLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        // At 79 this is the highest tag used in this class, even though the field is declared near
        // the top.
        tagBuilder.tag(79);
        onDeviceTextDetectionLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceBarcodeDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(7);
        onDeviceBarcodeDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceBarcodeLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(58);
        onDeviceBarcodeLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceImageLabelCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(48);
        onDeviceImageLabelCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceImageLabelLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(49);
        onDeviceImageLabelLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceImageLabelDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(18);
        onDeviceImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceObjectCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(26);
        onDeviceObjectCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceObjectLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(27);
        onDeviceObjectLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceObjectInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(28);
        onDeviceObjectInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDevicePoseDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(44);
        onDevicePoseDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceSegmentationLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(45);
        onDeviceSegmentationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceSmartReplyLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(19);
        onDeviceSmartReplyLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceLanguageIdentificationLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(21);
        onDeviceLanguageIdentificationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceTranslationLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(22);
        onDeviceTranslationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudFaceDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(8);
        cloudFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudCropHintDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(9);
        cloudCropHintDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudDocumentTextDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(10);
        cloudDocumentTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudImagePropertiesDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(11);
        cloudImagePropertiesDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudImageLabelDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(12);
        cloudImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudLandmarkDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(13);
        cloudLandmarkDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudLogoDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(14);
        cloudLogoDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudSafeSearchDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(15);
        cloudSafeSearchDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudTextDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(16);
        cloudTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cloudWebSearchDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(17);
        cloudWebSearchDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("automlImageLabelingCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(23);
        automlImageLabelingCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("automlImageLabelingLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(24);
        automlImageLabelingLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("automlImageLabelingInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(25);
        automlImageLabelingInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("isModelDownloadedLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(39);
        isModelDownloadedLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("deleteModelLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(40);
        deleteModelLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedAutomlImageLabelingInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(30);
        aggregatedAutomlImageLabelingInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedCustomModelInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(31);
        aggregatedCustomModelInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceFaceDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(32);
        aggregatedOnDeviceFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceBarcodeDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(33);
        aggregatedOnDeviceBarcodeDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceImageLabelDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(34);
        aggregatedOnDeviceImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceObjectInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(35);
        aggregatedOnDeviceObjectInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceTextDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(36);
        aggregatedOnDeviceTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDevicePoseDetectionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(46);
        aggregatedOnDevicePoseDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceSegmentationLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(47);
        aggregatedOnDeviceSegmentationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("pipelineAccelerationInferenceEvents");
        tagBuilder = new ProtobufTagBuilder();
        // pipelineAccelerationInferenceEvents takes tag 69, between 68 and 70, although it sits
        // among the 40s in both the declarations and encode.
        tagBuilder.tag(69);
        pipelineAccelerationInferenceEvents = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("remoteConfigLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(42);
        remoteConfigLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("inputImageConstructionLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(50);
        inputImageConstructionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("leakedHandleEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(51);
        leakedHandleEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("cameraSourceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(52);
        cameraSourceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("imageLabelOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(53);
        imageLabelOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("languageIdentificationOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(54);
        languageIdentificationOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("faceDetectionOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(60);
        faceDetectionOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        // The optional-module field gets 55 and the client-library field gets 56. This is the
        // reverse of their declaration order, and encode adds them in the tag order.
        descriptorBuilder = Encoders.FieldDescriptor.of("nlClassifierOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(55);
        nlClassifierOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("nlClassifierClientLibraryLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(56);
        nlClassifierClientLibraryLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("accelerationAllowlistLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(57);
        accelerationAllowlistLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("toxicityDetectionCreateEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(62);
        toxicityDetectionCreateEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("toxicityDetectionLoadEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(63);
        toxicityDetectionLoadEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("toxicityDetectionInferenceEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(64);
        toxicityDetectionInferenceEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("barcodeDetectionOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(65);
        barcodeDetectionOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("customImageLabelOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(66);
        customImageLabelOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("codeScannerScanApiEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(67);
        codeScannerScanApiEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("codeScannerOptionalModuleEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(68);
        codeScannerOptionalModuleEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceExplicitContentCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(70);
        onDeviceExplicitContentCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceExplicitContentLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(71);
        onDeviceExplicitContentLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceExplicitContentInferenceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(72);
        onDeviceExplicitContentInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceExplicitContentLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(73);
        aggregatedOnDeviceExplicitContentLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceSelfieFaceCreateLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(74);
        onDeviceSelfieFaceCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceSelfieFaceLoadLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(75);
        onDeviceSelfieFaceLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("onDeviceSelfieFaceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(76);
        onDeviceSelfieFaceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = Encoders.FieldDescriptor.of("aggregatedOnDeviceSelfieFaceLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(77);
        aggregatedOnDeviceSelfieFaceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        // Each name string passed to of matches its Java field name. Only the tag, however, takes
        // part in protobuf matching, so renaming a field leaves the wire format unchanged as long
        // as its tag stays the same.
        descriptorBuilder = Encoders.FieldDescriptor.of("smartReplyOptionalModuleLogEvent");
        tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag(78);
        smartReplyOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
    }
}
