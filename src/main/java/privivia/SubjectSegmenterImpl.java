/*
 * Runs subject segmentation through a remote module loaded with DynamiteModule and turns its
 * output into a SegmentationResult, logging every load, inference and close. initialize must
 * succeed before segment, because segment requires the remote segmenter it creates; onRelease
 * drops that segmenter, so the next use needs initialize again. If the optional feature is not
 * installed, initialize requests its download once per instance and throws UNAVAILABLE until it is
 * present. remoteSegmenter, firstRun and downloadRequested are shared across calls and touched
 * only in synchronized methods; process reaches them through the synchronized segment.
 */
package privivia;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zztz;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuf;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuh;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuj;
import com.google.mlkit.common.MlKitException;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import vision.image.convert.ImageInfoHelper;
import com.google.mlkit.vision.common.internal.CommonConvertUtils;

import app.core.FeatureHolder;
import app.core.MlHandler;
import app.core.MlKitContext;
import app.core.Processor;
import app.core.Request2;

import telemetry.encoders.Header;
import telemetry.encoders.IntOptionsBuilder;
import telemetry.encoders.KeyType;
import telemetry.encoders.KeyedCounterBuilder;
import telemetry.encoders.LogEventImpl;
import telemetry.encoders.LogEventSource;
import telemetry.encoders.ModelKey;
import telemetry.encoders.ModelLogger;
import telemetry.encoders.ModelOptionsBuilder;
import telemetry.encoders.ModelRawSizeBuilder;
import telemetry.encoders.ModelRequestOptionsBuilder;
import telemetry.encoders.Policy;
import telemetry.encoders.PolicyLimitBuilder;
import telemetry.encoders.RemoteSegmenter;
import telemetry.encoders.ResultRequestBuilder;
import telemetry.encoders.SubjectSegmenterCreatorStub;
import telemetry.encoders.TelemetryLogger;

import com.google.android.gms.dynamic.ObjectWrapper;

import app.segment.ConfidenceMask;
import app.segment.SegmentationResult;
import app.segment.SubjectSegmenterOptions;
import com.google.common.collect.ImmutableList;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.mlkit.vision.common.InputImage;

/**
 * Task for detecting and segmenting subjects in a given image. This class is thread safe.
 */
public final class SubjectSegmenterImpl extends Processor {

  /**
   * The single optional feature whose availability gates initialize.
   */
  private static final Feature[] requiredFeatures = new Feature[] {FeatureHolder.SUBJECT_SEGMENTATION};

  private static final ImageInfoHelper converter = ImageInfoHelper.getInstance();

  private final ModelLogger eventLogger;
  private final TelemetryLogger metricsLogger;
  private final Context context;
  private final SubjectSegmenterOptions options;
  /**
   * True until an inference succeeds; reset by onRelease, and passed into logInference as the
   * cold-call flag.
   */
  private boolean firstRun = true;
  /**
   * Null before the first successful creation and after onRelease; segment refuses to run while it
   * is null.
   */
  private RemoteSegmenter remoteSegmenter;
  /**
   * Ensures the download request is sent at most once per instance, even though initialize keeps
   * failing until the module arrives.
   */
  private boolean downloadRequested;

  /** Instantiates a {@link SubjectSegmenterImpl}. */
  SubjectSegmenterImpl(
      MlKitContext mlKitContext,
      SubjectSegmenterOptions options,
      ModelLogger eventLogger,
      TelemetryLogger metricsLogger) {
    Preconditions.checkNotNull(mlKitContext, "MlKitContext can not be null");
    Preconditions.checkNotNull(options, "SubjectSegmenterOptions can not be null");
    // Only the application context is kept, and it is used for the feature checks, module loading
    // and the remote segmenter.
    this.context = mlKitContext.getApplicationContext();
    this.options = options;
    this.eventLogger = eventLogger;
    this.metricsLogger = metricsLogger;
  }

  /**
   * Null passes straight through, so a missing mask becomes a null buffer. Otherwise the values
   * are copied and the buffer is rewound to position 0 so readers start at the first value; three
   * values give capacity 3, and the position goes to 3 after put and back to 0.
   */
  private static final FloatBuffer toFloatBuffer(float[] values) {
    if (values == null) {
      return null;
    }
    FloatBuffer floatBuffer = FloatBuffer.allocate(values.length);
    floatBuffer.put(values);
    ((Buffer) floatBuffer).rewind();
    return floatBuffer;
  }

  @Override
  public synchronized void initialize() throws MlKitException {
    // Skip loading the remote model if model download is required and not yet completed.
    long startMs = SystemClock.elapsedRealtime();
    // Checked on every initialize call, so a later call succeeds once the module has been
    // installed.
    if (!FeatureHolder.isAvailable(context, requiredFeatures)) {
      if (!downloadRequested) {
        FeatureHolder.requestDownload(context, requiredFeatures);
        downloadRequested = true;
      }
      // The failure is logged before throwing, so each waiting attempt appears in the load logs.
      logLoad(Policy.OPTIONAL_MODULE_NOT_AVAILABLE, startMs);
      throw new MlKitException(
          "Waiting for the subject segmentation optional module to be downloaded. Please wait.",
          MlKitException.UNAVAILABLE);
    }

    try {
      // An existing remote segmenter is reused across initialize calls and is recreated only after
      // onRelease has cleared it.
      if (remoteSegmenter == null) {
        DynamiteModule.VersionPolicy loadingPolicy = DynamiteModule.PREFER_REMOTE;
        String s = "com.google.android.gms.mlkit_subject_segmentation";

        IBinder binder = DynamiteModule.load(context, loadingPolicy, s).instantiate("com.google.android.gms.mlkit.segmentation.subject.SubjectSegmenterCreator");
        // The five option flags are passed in this fixed order: confidence mask, foreground
        // bitmap, multiple subjects, their confidence masks, their bitmaps.
        remoteSegmenter = SubjectSegmenterCreatorStub.asInterface(binder)
            .createSubjectSegmenter(ObjectWrapper.wrap(context),
                new zzuj(options.isConfidenceMask(), options.isForegroundBitmap(),
                    options.isMultipleSubjects(), options.isMultipleSubjectsConfidenceMask(), options.isMultipleSubjectsBitmap()));
      }
    } catch (Exception e) {
      // Catches any failure of loading, instantiation or creation; remoteSegmenter then stays
      // null, and the error is wrapped with code 13.
      logLoad(Policy.OPTIONAL_MODULE_CREATE_ERROR, startMs);
      throw new MlKitException("Failed to load subject segmentation module", 13, e);
    }

    try {
      // init runs on every initialize, including when the remote segmenter was reused.
      remoteSegmenter.init();
    } catch (RemoteException e) {
      logLoad(Policy.OPTIONAL_MODULE_INIT_ERROR, startMs);
      throw new MlKitException("Failed to init module subject segmenter", 13, e);
    }

    // Success is logged only after both creation and init have completed.
    logLoad(Policy.NO_ERROR, startMs);
  }

  @Override
  public synchronized void onRelease() {
    try {
      if (remoteSegmenter != null) {
        remoteSegmenter.release();
      }
    } catch (RemoteException e) {
      // A failed release is logged and swallowed, so onRelease itself never throws a
      // RemoteException.
      Log.e("SubjectSegmenterTask", "Failed to release subject segmenter");
    } finally {
      // Cleared even when release failed, forcing the next initialize to create a fresh remote
      // segmenter.
      remoteSegmenter = null;
    }

    // Resets the cold flag; the close event comes from the shared registrar, which carries only a
    // header.
    firstRun = true;
    eventLogger.logThrottled(
        SubjectSegmenterRegistrar.INSTANCE, ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_CLOSE);
  }

  @Override
  public Object process(Request2 request2) throws MlKitException {
    // The request must be an InputImage, otherwise the cast throws ClassCastException.
    return this.segment((InputImage) request2);
  }

  final void logLoad(Policy policy, long startMs) {
    // Elapsed time is read inside the lambda, so the recorded duration runs until the logger
    // builds the event rather than until logLoad was called.
    eventLogger.logThrottled(
      () ->
        LogEventImpl.proto((new ResultRequestBuilder())
          .setHeader(Header.TYPE_THIN)
          .setRequest((new ModelRawSizeBuilder())
            .setSubjectSegmenterOptions(options.toClientOptions())
            .setErrorCode(policy)
            .setRawSize(SystemClock.elapsedRealtime() - startMs)
            .build())), ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_LOAD);
  }

  private void logInference(Policy status, long startMs, boolean firstRun, InputImage input, zzuh thinSegmentation) {
    // Latency is fixed here and captured by the lambda and the executor task, so all three log
    // paths report the same value.
    long latency = SystemClock.elapsedRealtime() - startMs;
    LogEventSource source = () -> {
      ModelRequestOptionsBuilder requestBuilder = new ModelRequestOptionsBuilder();
      PolicyLimitBuilder commonEventBuilder = new PolicyLimitBuilder();
      commonEventBuilder.setLimit(latency);
      commonEventBuilder.setPolicy(status);
      commonEventBuilder.setEnabled(firstRun);
      requestBuilder.setInferenceCommonLogEvent(commonEventBuilder.build());
      int imageFormat = input.getFormat();
      int imageSize = converter.getImageSize(input);
      KeyedCounterBuilder imageInfoBuilder = new KeyedCounterBuilder();
      // Maps -1 to BITMAP, 35 to YUV_420_888, 842094169 to YV12, 16 to NV16, 17 to NV21 and
      // anything else to UNKNOWN_FORMAT. The format comes straight from the InputImage.
      KeyType frameFormat = (imageFormat != -1) ?
          (imageFormat != 35) ?
              (imageFormat != 842094169) ?
                  (imageFormat != 16) ?
                      (imageFormat != 17) ? KeyType.UNKNOWN_FORMAT :
                          KeyType.NV21 :
                      KeyType.NV16 :
                  KeyType.YV12 :
              KeyType.YUV_420_888 :
          KeyType.BITMAP;
      imageInfoBuilder.setKey(frameFormat);
      imageInfoBuilder.setCount(imageSize);
      requestBuilder.setImageInfo(imageInfoBuilder.build());
      requestBuilder.setSegmenterOptions(options.toClientOptions());
      // Null on the failure path, so failed inferences log only timing, status, image info and
      // options.
      if (thinSegmentation != null) {
        requestBuilder.setQualityScores(ImmutableList.copyOf(thinSegmentation.getOutputFormats()));
        List subjects = thinSegmentation.getSubjects();
        // Subject infos are left out entirely when there are no subjects, instead of being sent as
        // an empty list.
        if (!subjects.isEmpty()) {
          ImmutableList.Builder subjectInfosBuilder = ImmutableList.builder();
          for (Object item : subjects) {
            zzuf thinMaskDataframe = (zzuf) item;
            IntOptionsBuilder dataframeBuilder = new IntOptionsBuilder();
            // Each subject contributes its start x, start y, width and height, in that order.
            dataframeBuilder.setIntOne(thinMaskDataframe.getStartX());
            dataframeBuilder.setIntTwo(thinMaskDataframe.getStartY());
            dataframeBuilder.setIntThree(thinMaskDataframe.getWidth());
            dataframeBuilder.setIntFour(thinMaskDataframe.getHeight());
            subjectInfosBuilder.add(dataframeBuilder.build());
          }
          requestBuilder.setSubjectInfos(subjectInfosBuilder.build());
        }
      }
      return LogEventImpl.proto((new ResultRequestBuilder())
        .setHeader(Header.TYPE_THIN)
        .setFooter(requestBuilder.build()));
    };
    eventLogger.logThrottled(source, ModelKey.ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE);

    // The aggregated stats use the firstRun parameter, which is the value segment passed in before
    // clearing the field.
    Object stats = (new ModelOptionsBuilder())
      .setSubjectSegmenterOptions(options.toClientOptions())
      .setPolicy(status)
      .setColdCall(firstRun)
      .build();
    Executor executor = MlHandler.getExecutor();
    SubjectSegmenterHolder holder = SubjectSegmenterHolder.INSTANCE;
    ModelLogger logger = eventLogger;
    ModelKey key = ModelKey.AGGREGATED_ON_DEVICE_SUBJECT_SEGMENTATION_INFERENCE;
    executor.execute(() -> logger.recordLatency(key, stats, latency,
        holder));

    long endMs = System.currentTimeMillis();
    long startTime = endMs - latency;
    // Wall-clock window derived from the latency; with latency 25 and endMs 1025, startTime is
    // 1000.
    metricsLogger.sendTelemetry(24336, status.getNumber(), startTime, endMs);
  }

  public synchronized SegmentationResult segment(InputImage input)
      throws MlKitException {
    Preconditions.checkNotNull(input, "Input image can not be null");
    long startMs = SystemClock.elapsedRealtime();
    // Fails unless initialize has succeeded since construction or since the last onRelease.
    RemoteSegmenter thinSegmenter = Preconditions.checkNotNull(remoteSegmenter);
    // Frame metadata sent with the image: format, size, rotation converted by CommonConvertUtils,
    // and the current monotonic time.
    zztz dataFrame = new zztz(input.getFormat(),
        input.getWidth(), input.getHeight(),
        CommonConvertUtils.convertToMVRotation(input.getRotationDegrees()),
        SystemClock.elapsedRealtime());
    IObjectWrapper imageWrapper = ImageInfoHelper
        .getInstance().createInputImage(input);
    try {
      zzuh thinSegmentation = thinSegmenter.segment(imageWrapper, dataFrame);
      List list = new ArrayList();
      // Per-subject masks are built only when multiple subjects are enabled; otherwise the
      // result's subject list is empty.
      if (options.isMultipleSubjects()) {
        Iterator iterator = thinSegmentation.getSubjects().iterator();
        while (iterator.hasNext()) {
          zzuf thinSubjectMask = (zzuf) iterator.next();
          // The subject's width is passed as both the third and the fifth argument, with 0 as the
          // last one; a null confidence mask stays null.
          ConfidenceMask subjectMask = new ConfidenceMask(
              toFloatBuffer(thinSubjectMask.getConfidenceMask()),
              thinSubjectMask.getBitmap(),
              thinSubjectMask.getWidth(),
              thinSubjectMask.getHeight(),
              thinSubjectMask.getWidth(),
              0
          );
          list.add(subjectMask);
        }
      }
      // Logged before firstRun is cleared, so the first successful call is reported as cold.
      logInference(Policy.NO_ERROR, startMs, firstRun, input, thinSegmentation);
      firstRun = false;
      return new SegmentationResult(list,
          toFloatBuffer(thinSegmentation.getForegroundConfidenceMask()),
          thinSegmentation.getForegroundBitmap());
    } catch (RemoteException e) {
      // Only RemoteException is logged as an inference error. firstRun stays set, and the
      // exception is wrapped with code 13.
      logInference(Policy.OPTIONAL_MODULE_INFERENCE_ERROR, startMs, firstRun, input, null);
      throw new MlKitException("Failed to run thin subject segmenter.", 13, e);
    }
  }
}
