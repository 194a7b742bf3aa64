/*
 * Registers an object encoder for each listed model class on whatever EncoderConfig it is given,
 * so the encoder built from that config can serialize instances of those classes. The stateless
 * singleton INSTANCE is the Configurator to pass along. Its configure method is its only behavior:
 * a flat run of registerEncoder calls with no branching. Every encoder used here is read from a
 * static field of its class, so registration hands over existing objects rather than creating new
 * ones. Configuration has to run before encoding starts, because lookups at encode time only find
 * the classes that configure put into the config.
 */
package acceleration.benchmark;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Holds no fields, so one shared instance serves every caller, and the private constructor keeps
 * INSTANCE the only one.
 */
public final class BenchmarkEncoderRegistry implements Configurator {
    /**
     * Typed as Configurator, so callers see only the configure contract.
     */
    public static final Configurator INSTANCE = new BenchmarkEncoderRegistry();

    private BenchmarkEncoderRegistry() {
    }

    /**
     * Invoked by the owner of the EncoderConfig when it applies this configurator. Each call binds
     * a class key to the encoder for objects of that class. The key and the encoder's name follow
     * no naming rule, as ModelOptions bound to AppInfoEncoder shows, so read each pairing from its
     * own line rather than from the names.
     */
    @Override
    public final void configure(EncoderConfig encoderConfig) {
        // The calls are independent of each other. The config keeps one encoder per class, so a
        // second call for a class already listed would replace the earlier binding instead of
        // adding another. Order matters only in that case.
        encoderConfig.registerEncoder(Config.class, ConfigEncoder.INSTANCE);
        encoderConfig.registerEncoder(ModelOptions.class, AppInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(OptionBase.class, DownloadEventSchema.INSTANCE);
        encoderConfig.registerEncoder(WrapperBase.class, ModelUpdateSchema.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseA.class, ModelInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(CodecBase.class, ModelConditionsEncoder.INSTANCE);
        // QuantizationParams, TensorMetadata and ShapeDescriptor are empty abstract classes in
        // this package and serve purely as lookup keys.
        encoderConfig.registerEncoder(QuantizationParams.class, ModelOptionsEncoder2.INSTANCE);
        encoderConfig.registerEncoder(TensorMetadata.class, InferenceLogEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(DetectorOptions.class, ModelEventSchema.INSTANCE);
        encoderConfig.registerEncoder(LocaleSetBuilder2.class, ErrorSpaceEncoder.INSTANCE);
        encoderConfig.registerEncoder(ShapeDescriptor.class, TensorInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(BackendOption.class, OptionsErrorEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotG.class, FaceDetectionEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseEvent.class, FaceDetectorConfigEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelFilter.class, ImageInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(RecordBase.class, FaceDetectorOptionsEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotI.class, ErrorCodeOnlyEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseLoader.class, RecognizerEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseEncoder.class, LanguageOptionEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotAA.class, ErrorCodeEncoder4.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotC.class, BarcodeScanEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseResponse.class, FormatEncoder.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseN.class, ErrorStatusEncoder.INSTANCE);
        encoderConfig.registerEncoder(Score.class, LabelerOptionsEncoder.INSTANCE);
        encoderConfig.registerEncoder(Spec.class, DetectorStatsEncoder.INSTANCE);
        encoderConfig.registerEncoder(Model.class, ImageLabelEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotO.class, DetectorErrorLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotV.class, InitializationLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotQ.class, ObjectDetectionLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotA.class, LabelEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotR.class, SessionLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotS.class, DetectorConfigEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotU.class, DetectorModeEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotZ.class, SmartReplyEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSession.class, ConfidenceEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotM.class, LanguageIdentifyLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(EntryBase.class, ConfidenceThresholdSchema.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotL.class, IdentifiedLanguageEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotJ.class, LanguageConfidenceEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotK.class, IdentifiedLanguagesEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotAB.class, TranslateEventEncoder.INSTANCE);
        // LanguagePairCodec, whose descriptors are sourceLanguage at tag 1 and targetLanguage at
        // tag 2, is bound to BaseParser.
        encoderConfig.registerEncoder(BaseParser.class, LanguagePairCodec.INSTANCE);
        encoderConfig.registerEncoder(PipelineIdentifier.class, InferenceEventAltEncoder.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseH.class, ModelTypeEncoder.INSTANCE);
        encoderConfig.registerEncoder(NnapiInfo.class, InferenceEventEncoder2.INSTANCE);
        // BenchmarkStatus, BenchmarkAction and AcceptedConfigurations are empty abstract classes
        // in this package, so these three keys contribute no fields of their own. Their serialized
        // form is decided entirely by the bound encoder.
        encoderConfig.registerEncoder(BenchmarkStatus.class, InferenceEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(BenchmarkAction.class, InferenceEventSchemaA.INSTANCE);
        encoderConfig.registerEncoder(AcceptedConfigurations.class, InferenceEventThirdEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequestBuilder.class, InferenceEventSchemaB.INSTANCE);
        encoderConfig.registerEncoder(CustomErrors.class, InferenceEventSchemaC.INSTANCE);
        encoderConfig.registerEncoder(TimestampSample.class, InferenceEventSchemaF.INSTANCE);
        encoderConfig.registerEncoder(ValidationTestResult.class, InferenceEventSchemaD.INSTANCE);
        encoderConfig.registerEncoder(ModelConfig.class, InferenceEventSchemaE.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseTwelve.class, ErrorCodeEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseThirteen.class, ModelOptionsEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseFourteen.class, ConfidenceModelSchema.INSTANCE);
        encoderConfig.registerEncoder(TagBase.class, ModelInfoSchema.INSTANCE);
        // Some encoders expose their object through a static field named instance rather than
        // INSTANCE; the registration call is otherwise the same.
        encoderConfig.registerEncoder(EmptyBaseE.class, InferenceEventDescriptor.instance);
        encoderConfig.registerEncoder(EmptyBaseL.class, LabelDescriptor.instance);
        // TimingData is the type that TimingStatsBuilder.build returns, so timing statistics
        // gathered through that builder are serialized by LatencyStatsEncoder.
        encoderConfig.registerEncoder(TimingData.class, LatencyStatsEncoder.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseD.class, InferenceEventLogDescriptor.instance);
        encoderConfig.registerEncoder(EmptyBaseF.class, ModelDescriptor.instance);
        encoderConfig.registerEncoder(LabelBaseFive.class, InferenceStatsSchema.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseThree.class, FaceDetectionSchema.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseB.class, InferenceEventSummaryDescriptor.instance);
        encoderConfig.registerEncoder(EmptyBaseO.class, BarcodeScanSchema.INSTANCE);
        encoderConfig.registerEncoder(LabelRequest.class, InferenceStatsEncoder.INSTANCE);
        encoderConfig.registerEncoder(RequestOptions.class, DetectionEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseEight.class, InferenceStatsSchemaAlt.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseSeven.class, ErrorEventWithResultSchema.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseFifteen.class, LogEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(ImageLabelerApi.class, ResultEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseNine.class, InferenceStatsEncoder2.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseSixteen.class, DetectionStubEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseSeventeen.class, InferenceStatsSchemaCompact.INSTANCE);
        encoderConfig.registerEncoder(SearchAction.class, ErrorEventSchema.INSTANCE);
        // BenchmarkResultCodec, whose twelve descriptors run from deviceInfo at tag 1 to elapsedUs
        // at tag 12, is bound to BaseDispatcher.
        encoderConfig.registerEncoder(BaseDispatcher.class, BenchmarkResultCodec.INSTANCE);
        encoderConfig.registerEncoder(BaseBuilder.class, DeviceInfoEncoder.INSTANCE);
        // DeviceInfoEncoder and DeviceInfoEncoder2 are bound to BaseBuilder and BaseCallback; the
        // DeviceInfo class in this package has no binding in this list.
        encoderConfig.registerEncoder(BaseCallback.class, DeviceInfoEncoder2.INSTANCE);
        encoderConfig.registerEncoder(BaseProcessor.class, ModelInfoEncoder2.INSTANCE);
        encoderConfig.registerEncoder(BaseHandler.class, GpuInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSerializer.class, ClientLibraryInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseResolver.class, MiniBenchmarkEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseRequest.class, StageDeviceEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseListener.class, SourceErrorSchema.INSTANCE);
        // ResultStatusCodec, with result at tag 1 and ok at tag 2, is bound to BaseTracker.
        encoderConfig.registerEncoder(BaseTracker.class, ResultStatusCodec.INSTANCE);
        encoderConfig.registerEncoder(BaseCache.class, MetricSummaryEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseStore.class, MetricResultEncoder.INSTANCE);
        encoderConfig.registerEncoder(LibraryOptionsImpl.class, ExecutionStatsEncoder.INSTANCE);
        encoderConfig.registerEncoder(SourceBase.class, ImageEventSchema.INSTANCE);
        // GpuInfo is bound to PreviewEventSchema, not to GpuInfoEncoder, which handles BaseHandler
        // above; match encoders by the class key on each line.
        encoderConfig.registerEncoder(GpuInfo.class, PreviewEventSchema.INSTANCE);
        encoderConfig.registerEncoder(SpecBase.class, DetectorEventEncoder2.INSTANCE);
        encoderConfig.registerEncoder(NodeBase.class, EventSchema.INSTANCE);
        encoderConfig.registerEncoder(HolderBase.class, OptionsEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotB.class, EventErrorEncoder.INSTANCE);
        encoderConfig.registerEncoder(ActionBase.class, ErrorEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(EmptyBaseK.class, MetricsDescriptor.instance);
        encoderConfig.registerEncoder(BaseReader.class, LanguageErrorEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseProvider.class, LanguageDurationEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseWriter.class, LanguageInferenceEncoder.INSTANCE);
        encoderConfig.registerEncoder(UnitBase.class, DetectorErrorEncoder.INSTANCE);
        // RuntimeOptions and ElapsedTime are also empty abstract classes here, so the bound
        // schemas alone define what is written for them.
        encoderConfig.registerEncoder(RuntimeOptions.class, DetectionResultSchema.INSTANCE);
        encoderConfig.registerEncoder(ElapsedTime.class, DetectionEventSchema.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotF.class, ErrorCodeEncoder2.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotE.class, ErrorDurationEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotD.class, ImageInfoEncoder2.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseOne.class, InferenceEventStatsDescriptor.instance);
        encoderConfig.registerEncoder(LabelBaseTwo.class, BarcodeErrorSchema.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotW.class, ErrorCodeEncoder3.INSTANCE);
        encoderConfig.registerEncoder(BaseModel.class, FaceMeshEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotX.class, DetectorLogEncoder.INSTANCE);
        encoderConfig.registerEncoder(BaseSlotY.class, ImageDetectionEncoder.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseTen.class, InferenceStatsSchemaLegacy.INSTANCE);
        encoderConfig.registerEncoder(LabelBaseEleven.class, FaceDetectorErrorSchema.INSTANCE);
        encoderConfig.registerEncoder(BaseDecoder.class, OptionsEncoder.INSTANCE);
        // Last binding. configure validates nothing, so a class missing from this list is only
        // noticed when something tries to encode an object of that class through the built
        // encoder.
        encoderConfig.registerEncoder(BaseFactory.class, ModelLanguageEncoder.INSTANCE);
    }
}
