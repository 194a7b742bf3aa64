package vision.logging;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;


/**
 * Maps each logged payload class to the encoder that writes it. configure fills the given registry
 * in one pass.
 */
public final class ProtoEncodingConfig implements Configurator {
    private ProtoEncodingConfig() {
    }

    /**
     * Stateless, so a single shared instance serves every registry.
     */
    public static final Configurator INSTANCE = new ProtoEncodingConfig();

    @Override
    public final void configure(EncoderConfig encoderRegistry) {
        // Each call pairs a class with one encoder singleton. Adding a payload type means adding a
        // line here, or the registry has no encoder for it.
        encoderRegistry.registerEncoder(LogEvent.class, LogEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FirelogEvent.class, CommonLogEncoder.INSTANCE);
        // The class and encoder names differ here; the pairing is what counts, not the names.
        encoderRegistry.registerEncoder(StringUtils2.class, DownloadEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelDownload.class, ModelDownloadEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(Conditions.class, ConditionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelOptionsPayload.class, ModelOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InferenceEvent.class, InferenceEventSchema.INSTANCE);
        // The key is the abstract base class AbstractLogRecord, not a concrete subtype.
        encoderRegistry.registerEncoder(AbstractLogRecord.class, AccelerationEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ResourceModel.class, ResourceEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TensorInfo.class, TensorInfoSchema.INSTANCE);
        encoderRegistry.registerEncoder(OptionsResult.class, OptionsResultCodec.INSTANCE);
        encoderRegistry.registerEncoder(FaceDetection2.class, FaceDetectionEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(FaceOptions.class, FaceOptionsCodec.INSTANCE);
        encoderRegistry.registerEncoder(ImageInfo.class, ImageInfoCodec.INSTANCE);
        encoderRegistry.registerEncoder(FaceDetectorOptions.class, FaceDetectorOptionsCodec.INSTANCE);
        encoderRegistry.registerEncoder(ErrorCodeOnly2.class, ErrorCodeOnlyEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(ImageRecognitionEvent.class, ImageRecognitionEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SdkOptions.class, SdkOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ErrorCode3.class, ErrorCodeEncoder3.INSTANCE);
        encoderRegistry.registerEncoder(BarcodeDetection.class, BarcodeDetectionEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ImageFormat.class, ImageFormatSchema.INSTANCE);
        encoderRegistry.registerEncoder(ErrorCode.class, ErrorCodeEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DetectorError.class, DetectorErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LabelerOptions.class, LabelerOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InitializationEvent.class, InitializationEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ImageLabelEvent.class, ImageLabelEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DetectorError2.class, DetectorErrorEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(DetectorOptions2.class, DetectorOptionsEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(InitializationError.class, InitializationErrorEvent.INSTANCE);
        encoderRegistry.registerEncoder(ObjectDetection.class, ObjectDetectionEvent.INSTANCE);
        encoderRegistry.registerEncoder(Classification.class, ClassificationEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DetectorSession.class, DetectorSessionEvent.INSTANCE);
        encoderRegistry.registerEncoder(DetectorConfig.class, DetectorConfigEvent.INSTANCE);
        encoderRegistry.registerEncoder(ImageDetection.class, ImageDetectionEvent.INSTANCE);
        encoderRegistry.registerEncoder(StreamDetector.class, StreamDetectorConfig.INSTANCE);
        encoderRegistry.registerEncoder(SmartReply.class, SmartReplyEvent.INSTANCE);
        encoderRegistry.registerEncoder(ConfidenceThresholdValue.class, ConfidenceThreshold.INSTANCE);
        encoderRegistry.registerEncoder(LanguageIdEvent.class, LanguageIdEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LanguageIdOptions.class, LanguageIdOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(IdentifiedLanguage.class, IdentifiedLanguageEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LanguageConfidence.class, LanguageConfidenceEncoder.INSTANCE);
        encoderRegistry.registerEncoder(IdentifiedLanguages.class, IdentifiedLanguagesEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TranslateEvent.class, TranslateEventEncoder.INSTANCE);
        // LanguagePairEncoder writes sourceLanguage under tag 1 and targetLanguage under tag 2.
        encoderRegistry.registerEncoder(LanguagePair.class, LanguagePairEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogB.class, InferenceLogSpecB.INSTANCE);
        encoderRegistry.registerEncoder(ModelOptions.class, ModelOptionsSpec.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogA.class, InferenceLogSpecA.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogF.class, InferenceLogSpecF.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogC.class, InferenceLogSpecC.INSTANCE);
        // AbstractLogPayload is paired with InferenceLogSpecD; the names do not line up.
        encoderRegistry.registerEncoder(AbstractLogPayload.class, InferenceLogSpecD.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogE.class, InferenceLogSpecE.INSTANCE);
        encoderRegistry.registerEncoder(InferenceLogG.class, InferenceLogSpecG.INSTANCE);
        encoderRegistry.registerEncoder(ErrorStats.class, ErrorStatsEncoder.INSTANCE);
        // ModelConfigBase is paired with InferenceLogSpecH.
        encoderRegistry.registerEncoder(ModelConfigBase.class, InferenceLogSpecH.INSTANCE);
        encoderRegistry.registerEncoder(ScanRequest.class, ScanRequestCodec.INSTANCE);
        encoderRegistry.registerEncoder(LanguageError.class, LanguageErrorEncoder.INSTANCE);
        // EncoderConfig is paired with ScanEventSchema.
        encoderRegistry.registerEncoder(EncoderConfig.class, ScanEventSchema.INSTANCE);
        encoderRegistry.registerEncoder(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(OptionsResult2.class, OptionsResultCodec2.INSTANCE);
        encoderRegistry.registerEncoder(TensorInfo2.class, TensorInfoSchema2.INSTANCE);
        encoderRegistry.registerEncoder(InferenceEvent2.class, InferenceEventSchema2.INSTANCE);
        encoderRegistry.registerEncoder(ModelData.class, ModelDataEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelOptionsPayload2.class, ModelOptionsEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(StageInfo.class, StageInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(UseCase.class, UseCaseEncoder.INSTANCE);
        // DetectionEncoder writes errorCode, isColdCall, imageInfo and detectorOptions under tags
        // 1 to 4.
        encoderRegistry.registerEncoder(Detection.class, DetectionEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DetectorEvent.class, DetectorEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(OptionsEvent.class, OptionsEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(EventError.class, EventErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ApiCall.class, ApiCallEncoder.INSTANCE);
        encoderRegistry.registerEncoder(RendererInfo.class, RendererInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DurationStats.class, DurationStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LogSource.class, LogSourceEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
        encoderRegistry.registerEncoder(Metadata.class, MetadataEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ModelType.class, ModelTypeEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ResourceInfo.class, ResourceInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SamplingInfo.class, SamplingInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TimingInfo.class, TimingInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ErrorStats2.class, ErrorStatsEncoder2.INSTANCE);
        encoderRegistry.registerEncoder(DetectionRecord.class, DetectionRecordEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ImageRecord.class, ImageRecordEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LogEventRecord.class, LogEventRecordEncoder.INSTANCE);
        // ResultEncoder, SampledMetricsEncoder, MetricResultEncoder and DetectionEncoder end in a
        // NullPointerException when encode is called. Registering them only makes them reachable;
        // it does not make encoding succeed.
        encoderRegistry.registerEncoder(Result.class, ResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SampledMetrics.class, SampledMetricsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(MetricResult.class, MetricResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(MetricsEvent.class, MetricsEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DownloadStatus.class, DownloadStatusEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DownloadOptions.class, DownloadOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DeleteEvent.class, DeleteEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FaceLandmark.class, FaceLandmarkEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LoadEvent.class, LoadEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ContourInfo.class, ContourInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(AccelerationInfo.class, AccelerationInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(DelegateInfo.class, DelegateInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ValidationResult.class, ValidationResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(BarcodeOptions.class, BarcodeOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(BarcodeResult.class, BarcodeResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(CameraInfo.class, CameraInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TranslationStats.class, TranslationStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TranslationOptions.class, TranslationOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TranslationError.class, TranslationErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(CustomModelInfo.class, CustomModelInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(CustomModelStats.class, CustomModelStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InputInfo.class, InputInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FaceStats.class, FaceStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FaceEvent.class, FaceEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(FaceResult.class, FaceResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SegmentationEvent.class, SegmentationEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(SegmentationOptions.class, SegmentationOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(PoseEvent.class, PoseEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(PoseOptions.class, PoseOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TextEvent.class, TextEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TextOptions.class, TextOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InkEvent.class, InkEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(InkOptions.class, InkOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(EntityEvent.class, EntityEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(EntityOptions.class, EntityOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(EntityResult.class, EntityResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(EntityError.class, EntityErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LabelEvent.class, LabelEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LabelResult.class, LabelResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LabelStats.class, LabelStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LabelError.class, LabelErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ScannerEvent.class, ScannerEventEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ScannerOptions.class, ScannerOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ContourOptions.class, ContourOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(LandmarkOptions.class, LandmarkOptionsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TextResult.class, TextResultEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TextError.class, TextErrorEncoder.INSTANCE);
        encoderRegistry.registerEncoder(TextStats.class, TextStatsEncoder.INSTANCE);
        encoderRegistry.registerEncoder(ScannerResult.class, ScannerResultEncoder.INSTANCE);
        // Last registration. The order of calls sets no tags; tags come from each encoder's own
        // descriptors.
        encoderRegistry.registerEncoder(ScannerError.class, ScannerErrorEncoder.INSTANCE);
    }
}
