/*
 * Serializes a LogContext record into a fixed set of 76 named, protobuf-tagged fields through the
 * Firebase encoders API. The static block builds one immutable FieldDescriptor per field, pairing
 * a field name with an AtProtobuf tag number. The shared INSTANCE then uses those descriptors in
 * encode. encode casts its two arguments to LogContext and ObjectEncoderContext and makes one add
 * call per descriptor. Four of those values are read from the record and the rest are passed as
 * literal nulls. How names, tags and nulls turn into output bytes is up to the encoder context
 * that drives this class; the class itself only supplies descriptor–value pairs.
 */
package app.logging.encode;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

/**
 * Holds no per-instance state; everything it needs lives in the static descriptors, so the single
 * INSTANCE can serve every encode call. The private constructor means that instance is the only
 * one. The class implements the raw ObjectEncoder type, so encode receives plain Object parameters
 * and must do its own casts.
 */
final class LogEventEncoder implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance is created before the static
     * block below assigns any descriptor. While the constructor runs, every descriptor field is
     * still null. This only works because the constructor does nothing.
     */
    static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * Tag 1, filled in encode from LogContext.getConfig. Each of the 76 descriptor fields is
     * assigned exactly once in the static block and never again. That is why they can be static
     * final and shared by every encode call without coordination.
     */
    private static final FieldDescriptor systemInfo;
    /**
     * Tag 2, filled from getSettings. The runtime type of that value is decided by LogContext, not
     * by this descriptor, because a FieldDescriptor carries only a name and properties.
     */
    private static final FieldDescriptor eventName;
    /**
     * Tag 37; encode passes a literal null here, so nothing from the record ever reaches this
     * field.
     */
    private static final FieldDescriptor isThickClient;
    /**
     * Tag 61, the highest-numbered of the four fields that receive real values; encode feeds it
     * from getDetectorType.
     */
    private static final FieldDescriptor clientType;
    /**
     * Tag 3. This and nearly every descriptor after it gets a literal null in encode. Only
     * onDeviceLanguageIdentificationLogEvent, further down, is read from the record.
     */
    private static final FieldDescriptor modelDownloadLogEvent;
    private static final FieldDescriptor customModelLoadLogEvent;
    private static final FieldDescriptor customModelInferenceLogEvent;
    private static final FieldDescriptor customModelCreateLogEvent;
    private static final FieldDescriptor onDeviceFaceDetectionLogEvent;
    private static final FieldDescriptor onDeviceFaceLoadLogEvent;
    private static final FieldDescriptor onDeviceTextDetectionLogEvent;
    private static final FieldDescriptor onDeviceTextDetectionLoadLogEvent;
    private static final FieldDescriptor onDeviceBarcodeDetectionLogEvent;
    private static final FieldDescriptor onDeviceBarcodeLoadLogEvent;
    private static final FieldDescriptor onDeviceImageLabelCreateLogEvent;
    private static final FieldDescriptor onDeviceImageLabelLoadLogEvent;
    private static final FieldDescriptor onDeviceImageLabelDetectionLogEvent;
    private static final FieldDescriptor onDeviceObjectCreateLogEvent;
    private static final FieldDescriptor onDeviceObjectLoadLogEvent;
    private static final FieldDescriptor onDeviceObjectInferenceLogEvent;
    private static final FieldDescriptor onDevicePoseDetectionLogEvent;
    private static final FieldDescriptor onDeviceSegmentationLogEvent;
    private static final FieldDescriptor onDeviceSmartReplyLogEvent;
    /**
     * Tag 21, the only descriptor of this long event run that encode fills from the record, via
     * getThirdConfig.
     */
    private static final FieldDescriptor onDeviceLanguageIdentificationLogEvent;
    private static final FieldDescriptor onDeviceTranslationLogEvent;
    /**
     * The ten cloud descriptors are tagged consecutively from 8 through 17, the one stretch where
     * declaration order and tag order line up.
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
    private static final FieldDescriptor automlImageLabelingCreateLogEvent;
    private static final FieldDescriptor automlImageLabelingLoadLogEvent;
    private static final FieldDescriptor automlImageLabelingInferenceLogEvent;
    private static final FieldDescriptor isModelDownloadedLogEvent;
    private static final FieldDescriptor deleteModelLogEvent;
    /**
     * The nine aggregated descriptors use tags 30 to 36, then jump to 46 and 47; declaration order
     * is no guide to tag numbers anywhere in this class.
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
     * Tag 69, declared among much lower tags. Any new field must be checked against every existing
     * tag, not just its neighbours.
     */
    private static final FieldDescriptor pipelineAccelerationInferenceEvents;
    private static final FieldDescriptor remoteConfigLogEvent;
    private static final FieldDescriptor inputImageConstructionLogEvent;
    private static final FieldDescriptor leakedHandleEvent;
    private static final FieldDescriptor cameraSourceLogEvent;
    private static final FieldDescriptor imageLabelOptionalModuleLogEvent;
    private static final FieldDescriptor languageIdentificationOptionalModuleLogEvent;
    private static final FieldDescriptor faceDetectionOptionalModuleLogEvent;
    /**
     * Declared ahead of nlClassifierOptionalModuleLogEvent, yet the static block builds tag 55
     * (optional module) before tag 56 (this one), and encode adds them in that same 55-then-56
     * order.
     */
    private static final FieldDescriptor nlClassifierClientLibraryLogEvent;
    private static final FieldDescriptor nlClassifierOptionalModuleLogEvent;
    private static final FieldDescriptor accelerationAllowlistLogEvent;
    private static final FieldDescriptor toxicityDetectionCreateEvent;
    private static final FieldDescriptor toxicityDetectionLoadEvent;
    private static final FieldDescriptor toxicityDetectionInferenceEvent;
    private static final FieldDescriptor barcodeDetectionOptionalModuleLogEvent;
    private static final FieldDescriptor customImageLabelOptionalModuleLogEvent;
    private static final FieldDescriptor codeScannerScanApiEvent;
    private static final FieldDescriptor codeScannerOptionalModuleEvent;
    private static final FieldDescriptor onDeviceExplicitContentCreateLogEvent;
    private static final FieldDescriptor onDeviceExplicitContentLoadLogEvent;
    private static final FieldDescriptor onDeviceExplicitContentInferenceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceExplicitContentLogEvent;
    private static final FieldDescriptor onDeviceSelfieFaceCreateLogEvent;
    private static final FieldDescriptor onDeviceSelfieFaceLoadLogEvent;
    private static final FieldDescriptor onDeviceSelfieFaceLogEvent;
    private static final FieldDescriptor aggregatedOnDeviceSelfieFaceLogEvent;
    /**
     * Tag 78. Checked across the static block, the tags in use cover 1 to 79 with 38, 41 and 43
     * absent, and no two descriptors share a number. A new descriptor needs an unused tag, or two
     * fields would collide on the same number.
     */
    private static final FieldDescriptor smartReplyOptionalModuleLogEvent;

    /**
     * Must stay free of any use of the descriptors, because it runs while they are all still
     * unassigned.
     */
    private LogEventEncoder() {
    }

    // Only system info, event name, client type and the language identification event carry values; every other field is written as null.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Throws ClassCastException for anything that is not a LogContext. A null value passes the
        // cast but then fails with NullPointerException at the first getter below, before any
        // field has been added to the context.
        LogContext logEventRecord = (LogContext) value;
        // The second argument must likewise be an ObjectEncoderContext, which is what the Firebase
        // encoders hand to object encoders. Every add call below goes to this one context.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The calls are issued in this fixed sequence, which is not tag order: tags 1, 2, 37 and
        // 61 come first, then 3. Fields are identified by the descriptor passed, not by position,
        // so moving a line changes only the order the context sees. Pairing a getter with a
        // different descriptor changes what the field means.
        objectEncoderContext.add(systemInfo, logEventRecord.getConfig());
        // Second of the four record-backed values: whatever getSettings returns lands on tag 2.
        objectEncoderContext.add(eventName, logEventRecord.getSettings());
        // This null comes from the method itself rather than from the record. The field can only
        // carry data if this line is changed to read something from LogContext.
        objectEncoderContext.add(isThickClient, (Object) null);
        // Third record-backed value: getDetectorType feeds tag 61.
        objectEncoderContext.add(clientType, logEventRecord.getDetectorType());
        // From here on, every add except the one for tag 21 passes a literal null. Whether a null
        // is dropped or written out is decided by the encoder context, not by this class.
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
        // The fourth and last record-backed value, from getThirdConfig. If that getter returns
        // null, this method treats it the same as the literal nulls around it.
        objectEncoderContext.add(onDeviceLanguageIdentificationLogEvent, logEventRecord.getThirdConfig());
        objectEncoderContext.add(onDeviceTranslationLogEvent, (Object) null);
        // The ten cloud calls, tags 8 through 17, are all null; none of them reads the record.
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
        // Tags 23 to 25, then 39 and 40 for the model-downloaded and delete-model calls; all five
        // are null.
        objectEncoderContext.add(automlImageLabelingCreateLogEvent, (Object) null);
        objectEncoderContext.add(automlImageLabelingLoadLogEvent, (Object) null);
        objectEncoderContext.add(automlImageLabelingInferenceLogEvent, (Object) null);
        objectEncoderContext.add(isModelDownloadedLogEvent, (Object) null);
        objectEncoderContext.add(deleteModelLogEvent, (Object) null);
        // The nine aggregated calls follow the declaration order of their fields (tags 30–36, 46,
        // 47), and every one passes null.
        objectEncoderContext.add(aggregatedAutomlImageLabelingInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedCustomModelInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceFaceDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceObjectInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceTextDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDevicePoseDetectionLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceSegmentationLogEvent, (Object) null);
        // Tag 69 is added here, between tag 47 and tag 42, again showing that call order does not
        // follow tag numbers.
        objectEncoderContext.add(pipelineAccelerationInferenceEvents, (Object) null);
        objectEncoderContext.add(remoteConfigLogEvent, (Object) null);
        objectEncoderContext.add(inputImageConstructionLogEvent, (Object) null);
        objectEncoderContext.add(leakedHandleEvent, (Object) null);
        objectEncoderContext.add(cameraSourceLogEvent, (Object) null);
        objectEncoderContext.add(imageLabelOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(languageIdentificationOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(faceDetectionOptionalModuleLogEvent, (Object) null);
        // Tag 55 is added before tag 56, the reverse of the field declarations but the same order
        // the static block builds them in.
        objectEncoderContext.add(nlClassifierOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(nlClassifierClientLibraryLogEvent, (Object) null);
        objectEncoderContext.add(accelerationAllowlistLogEvent, (Object) null);
        // Tags 62 to 64, all null.
        objectEncoderContext.add(toxicityDetectionCreateEvent, (Object) null);
        objectEncoderContext.add(toxicityDetectionLoadEvent, (Object) null);
        objectEncoderContext.add(toxicityDetectionInferenceEvent, (Object) null);
        // Tags 65 to 68 cover the barcode, custom image label and code scanner entries; all four
        // are null.
        objectEncoderContext.add(barcodeDetectionOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(customImageLabelOptionalModuleLogEvent, (Object) null);
        objectEncoderContext.add(codeScannerScanApiEvent, (Object) null);
        objectEncoderContext.add(codeScannerOptionalModuleEvent, (Object) null);
        // Tags 70 to 73, then 74 to 77 in the next block; all eight are null.
        objectEncoderContext.add(onDeviceExplicitContentCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceExplicitContentLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceExplicitContentInferenceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceExplicitContentLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceCreateLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceLoadLogEvent, (Object) null);
        objectEncoderContext.add(onDeviceSelfieFaceLogEvent, (Object) null);
        objectEncoderContext.add(aggregatedOnDeviceSelfieFaceLogEvent, (Object) null);
        // Final add, for tag 78. The method then returns without flushing or closing the context,
        // so finishing the encoded output is left to whoever invoked encode.
        objectEncoderContext.add(smartReplyOptionalModuleLogEvent, (Object) null);
    }

    static {
        // Each descriptor is built in the same four steps: a named builder, a fresh AtProtobuf,
        // the tag number, then withProperty(...).build() to attach the tag annotation and produce
        // the immutable descriptor. The name is the key a name-based encoder would use; a protobuf
        // encoder goes by the attached tag.
        FieldDescriptor.Builder descriptorBuilder = FieldDescriptor.builder("systemInfo");
        // A new AtProtobuf for every field keeps one field's tag from carrying over into the next.
        // Reusing a single builder would depend on every block remembering to set the tag again.
        AtProtobuf tagBuilder = new AtProtobuf();
        // Only the tag is set, so every other AtProtobuf setting stays at its default for all 76
        // fields in this class.
        tagBuilder.tag(1);
        // tagBuilder.build() produces the annotation holding tag 1. withProperty attaches it to
        // the named builder, and the outer build() yields the final FieldDescriptor stored in the
        // static field.
        systemInfo = descriptorBuilder.withProperty(tagBuilder.build()).build();
        // Both locals are reassigned for every field. When copying a block, the name string, the
        // tag number and the target field must all be changed together; a missed edit would
        // silently give two descriptors the same name or tag.
        descriptorBuilder = FieldDescriptor.builder("eventName");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(2);
        eventName = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("isThickClient");
        tagBuilder = new AtProtobuf();
        // Tag 37 is built third even though it is far from tags 1 and 2. Each block only assigns
        // its own field, so the order of blocks here has no effect on the result.
        tagBuilder.tag(37);
        isThickClient = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("clientType");
        tagBuilder = new AtProtobuf();
        // Tag 61 completes the four descriptors that encode fills from the record (tags 1, 2, 61
        // and 21).
        tagBuilder.tag(61);
        clientType = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("modelDownloadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(3);
        modelDownloadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("customModelLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(20);
        customModelLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("customModelInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(4);
        customModelInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("customModelCreateLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(29);
        customModelCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceFaceDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(5);
        onDeviceFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceFaceLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(59);
        onDeviceFaceLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceTextDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(6);
        onDeviceTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceTextDetectionLoadLogEvent");
        tagBuilder = new AtProtobuf();
        // Tag 79, the largest number assigned anywhere in this block; the next free tag above the
        // current range is 80.
        tagBuilder.tag(79);
        onDeviceTextDetectionLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceBarcodeDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(7);
        onDeviceBarcodeDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceBarcodeLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(58);
        onDeviceBarcodeLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceImageLabelCreateLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(48);
        onDeviceImageLabelCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(49);
        onDeviceImageLabelLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(18);
        onDeviceImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceObjectCreateLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(26);
        onDeviceObjectCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceObjectLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(27);
        onDeviceObjectLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceObjectInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(28);
        onDeviceObjectInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDevicePoseDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(44);
        onDevicePoseDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceSegmentationLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(45);
        onDeviceSegmentationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceSmartReplyLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(19);
        onDeviceSmartReplyLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceLanguageIdentificationLogEvent");
        tagBuilder = new AtProtobuf();
        // Tag 21, the descriptor that receives getThirdConfig in encode.
        tagBuilder.tag(21);
        onDeviceLanguageIdentificationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceTranslationLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(22);
        onDeviceTranslationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudFaceDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(8);
        cloudFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudCropHintDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(9);
        cloudCropHintDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudDocumentTextDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(10);
        cloudDocumentTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudImagePropertiesDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(11);
        cloudImagePropertiesDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudImageLabelDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(12);
        cloudImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudLandmarkDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(13);
        cloudLandmarkDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudLogoDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(14);
        cloudLogoDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudSafeSearchDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(15);
        cloudSafeSearchDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudTextDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(16);
        cloudTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cloudWebSearchDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(17);
        cloudWebSearchDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("automlImageLabelingCreateLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(23);
        automlImageLabelingCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("automlImageLabelingLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(24);
        automlImageLabelingLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("automlImageLabelingInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(25);
        automlImageLabelingInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("isModelDownloadedLogEvent");
        tagBuilder = new AtProtobuf();
        // Tags 39 and 40 are assigned here; 38, just below them, is one of the three numbers in
        // 1–79 that no descriptor uses.
        tagBuilder.tag(39);
        isModelDownloadedLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("deleteModelLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(40);
        deleteModelLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(30);
        aggregatedAutomlImageLabelingInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedCustomModelInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(31);
        aggregatedCustomModelInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceFaceDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(32);
        aggregatedOnDeviceFaceDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(33);
        aggregatedOnDeviceBarcodeDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(34);
        aggregatedOnDeviceImageLabelDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceObjectInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(35);
        aggregatedOnDeviceObjectInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceTextDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(36);
        aggregatedOnDeviceTextDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDevicePoseDetectionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(46);
        aggregatedOnDevicePoseDetectionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceSegmentationLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(47);
        aggregatedOnDeviceSegmentationLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("pipelineAccelerationInferenceEvents");
        tagBuilder = new AtProtobuf();
        // Tag 69 is built here, well before tags 62–68, which are built further down the block.
        tagBuilder.tag(69);
        pipelineAccelerationInferenceEvents = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("remoteConfigLogEvent");
        tagBuilder = new AtProtobuf();
        // Tag 42; 41 and 43 on either side of it are unused by any descriptor in this class.
        tagBuilder.tag(42);
        remoteConfigLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("inputImageConstructionLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(50);
        inputImageConstructionLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("leakedHandleEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(51);
        leakedHandleEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("cameraSourceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(52);
        cameraSourceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("imageLabelOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(53);
        imageLabelOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("languageIdentificationOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(54);
        languageIdentificationOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("faceDetectionOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        // Tag 60 is built between 54 and 55, matching the position of its field declaration rather
        // than tag order.
        tagBuilder.tag(60);
        faceDetectionOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("nlClassifierOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(55);
        nlClassifierOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("nlClassifierClientLibraryLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(56);
        nlClassifierClientLibraryLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("accelerationAllowlistLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(57);
        accelerationAllowlistLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("toxicityDetectionCreateEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(62);
        toxicityDetectionCreateEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("toxicityDetectionLoadEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(63);
        toxicityDetectionLoadEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("toxicityDetectionInferenceEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(64);
        toxicityDetectionInferenceEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("barcodeDetectionOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(65);
        barcodeDetectionOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("customImageLabelOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(66);
        customImageLabelOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("codeScannerScanApiEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(67);
        codeScannerScanApiEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("codeScannerOptionalModuleEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(68);
        codeScannerOptionalModuleEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceExplicitContentCreateLogEvent");
        tagBuilder = new AtProtobuf();
        // Tags 70 through 78 are built consecutively from here to the end of the block, in the
        // same order encode adds them.
        tagBuilder.tag(70);
        onDeviceExplicitContentCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceExplicitContentLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(71);
        onDeviceExplicitContentLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceExplicitContentInferenceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(72);
        onDeviceExplicitContentInferenceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceExplicitContentLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(73);
        aggregatedOnDeviceExplicitContentLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceSelfieFaceCreateLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(74);
        onDeviceSelfieFaceCreateLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceSelfieFaceLoadLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(75);
        onDeviceSelfieFaceLoadLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("onDeviceSelfieFaceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(76);
        onDeviceSelfieFaceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        descriptorBuilder = FieldDescriptor.builder("aggregatedOnDeviceSelfieFaceLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(77);
        aggregatedOnDeviceSelfieFaceLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
        // Last descriptor built, tag 78. All 76 static finals are assigned once this block
        // completes, and only then can encode run against a fully initialized class.
        descriptorBuilder = FieldDescriptor.builder("smartReplyOptionalModuleLogEvent");
        tagBuilder = new AtProtobuf();
        tagBuilder.tag(78);
        smartReplyOptionalModuleLogEvent = descriptorBuilder.withProperty(tagBuilder.build()).build();
    }
}
